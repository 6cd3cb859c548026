/*
 * Memoizes reflective lookups of fields, methods and constructors in static maps keyed by strings
 * built from the class name, member name and parameter type names. Each public getter reads its
 * map under that map's lock, asks DirectReflection on a miss, and stores any non-null result. The
 * lock covers only the single get or put, so two threads missing on one key can both look up, and
 * the later put replaces the earlier. Failures are logged and become null, and null results are
 * never stored, so a missing member is searched for again on every call.
 */
package com.bytedance.pangle.reflect.cache;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FieldUtils;
import com.guard.text.codec.StringDecoder;

import guard.strings.builder.text.TextBuilder;
import guard.strings.codec.text.decode.StringDecryptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class ReflectCache {

    /**
     * Keys come from fieldKey; the stored Field objects are handed to every caller, so a change to
     * one caller's Field accessibility is seen by all.
     */
    private static Map<String, Field> fieldCache = new HashMap<>();

    private static Map<String, java.lang.reflect.Method> methodCache = new HashMap<>();

    private static Map<String, Constructor> constructorCache = new HashMap<>();

    private static Map<String, Class> classCache = new HashMap<>();

    static {
        // Clears a static field of the direct reflection helper
        try {
            FieldUtils.writeField(DirectReflection.class, StringDecryptor.decrypt(new byte[]{}, 232), null);
            ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 97), StringDecryptor.decrypt(new byte[]{}, 200));
        } catch (Exception e) {
            // A failure here is only reported, so class initialization still completes and the
            // caches remain usable.
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 213), e);
        }
    }

    /**
     * Joins the class name with fieldName through TextBuilder.appendAndBuild, which returns the
     * finished key string.
     */
    private static String fieldKey(Class<?> clazz, String fieldName) {
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getName());
        return TextBuilder.appendAndBuild(new byte[]{35}, 56, sb, fieldName);
    }

    public static Field getField(Class<?> clazz, String fieldName) {
        Field field = null;
        String key = fieldKey(clazz, fieldName);
        // Only the map read is locked; the slower reflective lookup below runs outside the lock.
        synchronized (fieldCache) {
            field = fieldCache.get(key);
        }

        if (field != null) {
            // Re-applied on each hit because the shared cached Field may have been made
            // inaccessible by another caller after it was stored.
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }
        try {
            // A null result is returned without being cached, so the next call for the same key
            // repeats this lookup.
            field = DirectReflection.findField(clazz, fieldName);
            if (field != null) {
                synchronized (fieldCache) {
                    fieldCache.put(key, field);
                }
            }
            return field;
        } catch (Throwable e) {
            // Any Throwable, errors included, is logged with the class and field name and then
            // mapped to the null returned below.
            ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 147), new StringBuilder(StringDecoder.decode(new byte[]{}, 160)).append(String.format(StringDecryptor.decrypt(new byte[]{}, 90), clazz.getName(), fieldName)).toString(), e);
        }
        return null;
    }

    /**
     * Builds the key as class name, then methodName via TextBuilder.append, then each parameter
     * type name followed by a separator. Null and empty parameterTypes both append the Void class
     * name, so getMethod(Foo.class, "run") and getMethod(Foo.class, "run", (Class[]) null) share
     * one entry.
     */
    private static String methodKey(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getName());
        TextBuilder.append(new byte[]{85}, 99, sb, methodName);
        if (parameterTypes != null && parameterTypes.length > 0) {
            for (Class<?> parameterType : parameterTypes) {
                sb.append(parameterType.getName());
                sb.append(StringDecryptor.decrypt(new byte[]{}, 26));
            }
        } else {
            sb.append(Void.class.getName());
        }
        return sb.toString();
    }

    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        String key = methodKey(clazz, methodName, parameterTypes);
        synchronized (methodCache) {
            method = methodCache.get(key);
        }

        if (method != null) {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return method;
        }
        try {
            method = DirectReflection.findMethod(clazz, methodName, parameterTypes);
            if (method != null) {
                synchronized (methodCache) {
                    methodCache.put(key, method);
                }
            }
            return method;
        } catch (Throwable e) {
            ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 232), new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 41)).append(String.format(StringDecryptor.decrypt(new byte[]{}, 184), clazz.getName(), methodName)).toString(), e);
        }

        return null;
    }

    public static Constructor getConstructor(Class<?> clazz, Class<?>... parameterTypes) {
        Constructor constructor = null;
        // Reuses methodKey with a fixed name in place of a method name; these keys live in
        // constructorCache, so they cannot collide with entries in methodCache.
        String key = methodKey(clazz, StringDecryptor.decrypt(new byte[]{}, 136), parameterTypes);
        synchronized (constructorCache) {
            constructor = constructorCache.get(key);
        }

        if (constructor != null) {
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }

            return constructor;
        }

        try {
            constructor = DirectReflection.findConstructor(clazz, parameterTypes);
            if (constructor != null) {
                synchronized (constructorCache) {
                    constructorCache.put(key, constructor);
                }
            }
            return constructor;
        } catch (Throwable e) {
            ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 206), new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 76)).append(String.format(StringDecoder.decode(new byte[]{}, 170), clazz.getName())).toString(), e);
        }
        return null;
    }

}
