/*
 * Finds a field or method by name, trying the class first and then each superclass until one
 * declares it, and finds a constructor on the class alone. Any member found is made accessible,
 * and a miss returns null.
 */
package com.bytedance.pangle.reflect.cache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Looks members up the class chain, whatever their access, and makes them accessible
public class DirectReflection {
    public static Field findField(Class<?> clazz, String name) {
        // Stops at the first class that declares the name, so a subclass member hides one of the
        // same name higher up; interfaces are not searched.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                // Parameter types must match the declared ones exactly; getDeclaredMethod does no
                // widening or boxing.
                Method m = c.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /**
     * Constructors aren't inherited, so only the class itself is searched.
     */
    public static Constructor<?> findConstructor(Class<?> clazz, Class<?>... parameterTypes) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor(parameterTypes);
            c.setAccessible(true);
            return c;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
