/*
 * Reads fields by reflection. The static block looks up three declared methods of Class once.
 * getDeclaredField invokes them to load a class by name and fetch its declared field, and
 * getFieldValue reads that field or returns a default. The second getFieldValue overload looks the
 * field up on the instance's runtime class instead.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.pangle.reflect.cache.DirectReflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {
    private static Method  classLookupMethod;
    private static Method  methodLookupMethod;
    private static Method  fieldLookupMethod;

    static {
        // If any lookup fails, the remaining fields stay null and isAvailable returns false, so
        // getDeclaredField returns null.
        try {
            classLookupMethod = Class.class.getDeclaredMethod(ooO0OOoO.ooO0OOoO(new byte[]{}, 241), String.class);
            methodLookupMethod = Class.class.getDeclaredMethod(O.ooO0OOoO(new byte[]{}, 254), String.class, Class[].class);
            fieldLookupMethod = Class.class.getDeclaredMethod(O.ooO0OOoO(new byte[]{}, 1), String.class);
        } catch (NoSuchMethodException ignored) {
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * instance may be null for a static field. Returns def when the field is not found or cannot
     * be accessed; other exceptions from Field.get are not caught.
     */
    public static Object getFieldValue(Object instance, String clazz,
                                        String name, Object def) {
        try {
            Field field = getDeclaredField(clazz, name);
            if (field == null) {
                return def;
            }

            field.setAccessible(true);
            return field.get(instance);
        } catch (IllegalAccessException ignored) {
            return def;
        }
    }

    // A field of the instance's own class (or a superclass) by name, null when there is none
    public static Object getFieldValue(Object instance, String name) {
        Field field = DirectReflection.findField(instance.getClass(), name);
        try {
            return field == null ? null : field.get(instance);
        } catch (IllegalAccessException ignored) {
            return null;
        }
    }

    public static Field getDeclaredField(String clazz, String name) {
        if (!isAvailable()) {
            return null;
        }

        try {
            // The first looked-up method is invoked statically with the class name, and its Class
            // result becomes the receiver for the field lookup.
            Class declaredClass = (Class) classLookupMethod.invoke(null, clazz);
            Field field = null;

            try {
                field = (Field) fieldLookupMethod.invoke(declaredClass,
                        name);
            } catch (Throwable ignored) {
                // field is still null here, so a failed field lookup returns null.
                return field;
            }

            try {
                // A failure to make the field accessible is ignored, and the field is returned
                // anyway.
                field.setAccessible(true);
            } catch (Throwable ignored) {
                //ignored
            }

            return field;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static boolean isAvailable() {
        return classLookupMethod != null && methodLookupMethod != null
                && fieldLookupMethod != null;
    }

}
