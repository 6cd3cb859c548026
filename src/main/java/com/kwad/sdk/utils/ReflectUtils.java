/*
 * Looks up classes, constructors, methods and fields by name and calls or reads them, turning
 * every lookup or call failure into null or a silent no-op. Constructors and methods are chosen by
 * matches, which compares the argument count and the boxed parameter types with the runtime types
 * of the arguments. Method and field lookups start at the runtime class and walk up the superclass
 * chain, so subclass members win over inherited ones. The paired names (invoke/callMethod,
 * readField/getField, writeField/setFieldValue and others) only forward to one shared
 * implementation.
 */
package com.kwad.sdk.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers: methods and constructors are matched by name and argument count and types.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * Class.forName here also initializes the class, running its static initializers; loadClass
     * below passes false and does not.
     */
    public static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Class<?> loadClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean classExists(String name) {
        return forName(name) != null;
    }

    public static Object createInstance(String className) {
        return constructByName(className);
    }

    public static Object newInstance(Class<?> type) {
        return construct(type);
    }

    public static Object constructByName(String className, Object... args) {
        Class<?> type = forName(className);
        return type == null ? null : construct(type, args);
    }

    /**
     * Constructors are tried in the order the runtime lists them. When a matching one throws, the
     * next match is tried, and null comes back only when none succeeds.
     */
    public static Object construct(Class<?> type, Object... args) {
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (matches(c.getParameterTypes(), args)) {
                try {
                    c.setAccessible(true);
                    return c.newInstance(args);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    /** Calls the method on the object, or the static method when the target is a class. */
    public static Object callMethod(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(receiver, args);
                    } catch (Throwable t) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public static Object invoke(Object target, String name, Object... args) {
        return callMethod(target, name, args);
    }

    public static Object callStaticMethod(Class<?> type, String name, Object... args) {
        return callMethod(type, name, args);
    }

    public static Object invokeStaticMethod(String className, String name, Object... args) {
        Class<?> type = forName(className);
        return type == null ? null : callMethod(type, name, args);
    }

    /** The running application, read from the framework's activity thread. */
    public static Context getAppContext() {
        // currentApplication is static, so callMethod invokes it with a null receiver. Any result
        // that isn't a Context becomes null.
        Object app = invokeStaticMethod("android.app.ActivityThread", "currentApplication");
        return app instanceof Context ? (Context) app : null;
    }

    /**
     * The target must be non-null; the field search starts from its runtime class.
     */
    public static Object getField(Object target, String name) {
        Field f = findField(target.getClass(), name);
        return f == null ? null : get(f, target);
    }

    public static Object readField(Object target, String name) {
        return getField(target, name);
    }

    /** The field declared by the named class, read from the object. */
    public static Object getFieldValue(Object target, String className, String name) {
        return com.bytedance.sdk.openadsdk.core.device2.ReflectUtils.getFieldValue(target, className, name, null);
    }

    public static Object readValue(Object target, String className, String name) {
        return getFieldValue(target, className, name);
    }

    /**
     * Does nothing when no class in the chain declares the field, or when the set throws, for
     * example on a value of the wrong type.
     */
    public static void setFieldValue(Object target, String name, Object value) {
        Field f = findField(target.getClass(), name);
        if (f != null) {
            try {
                f.set(target, value);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void writeField(Object target, String name, Object value) {
        setFieldValue(target, name, value);
    }

    private static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The first declaring class found from the bottom wins, so a subclass field shadows a
     * same-named superclass field. The field is made accessible before it is returned, so private
     * fields can be read and written.
     */
    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /**
     * A null argument matches any parameter type, even a primitive one. Example: parameters (int,
     * String) with arguments (5, null) match, because Integer accepts 5 and null is skipped. A
     * null for the int would still match here but then fail when invoked, and that failure is
     * caught as null.
     */
    private static boolean matches(Class<?>[] params, Object[] args) {
        int n = args == null ? 0 : args.length;
        if (params.length != n) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            if (args[i] != null && !wrap(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Arguments arrive boxed, so a primitive parameter is compared against its wrapper. char is
     * the only primitive left after the seven tested above.
     */
    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }
}
