// Stand-in for Zeus's reflection on fields: read an instance field, write a static one, up the class chain.
package com.bytedance.pangle.util;

import java.lang.reflect.Field;

public class FieldUtils {
    public static Object readField(Object target, String name) throws IllegalAccessException {
        return find(target.getClass(), name).get(target);
    }

    public static void writeField(Class<?> cls, String name, Object value) throws IllegalAccessException {
        find(cls, name).set(null, value);
    }

    private static Field find(Class<?> cls, String name) throws IllegalAccessException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalAccessException(name);
    }
}
