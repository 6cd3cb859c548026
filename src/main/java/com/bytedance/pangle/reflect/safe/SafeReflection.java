/*
 * Resolves fields, methods and constructors by invoking Method handles for members of Class that
 * were fetched once in the static initializer, so each request goes through Method.invoke. When a
 * handle is missing, the invoke throws, or it yields null, the request falls back to ReflectCache,
 * which does its own lookup and caches the result. Members found through the handles are not put
 * into ReflectCache's maps, so only the fallback path is cached.
 */
package com.bytedance.pangle.reflect.safe;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.reflect.cache.ReflectCache;
import com.guard.text.codec.StringDecoder;

import guard.strings.codec.text.decode.StringDecryptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Looks up members through reflectively obtained {@link Class} methods and falls back to {@link ReflectCache}.
 */
@SuppressWarnings("all")
public class SafeReflection {

    private static Method getDeclaredFieldMethod;

    private static Method getDeclaredMethodMethod;

    private static Method getDeclaredConstructorMethod;

    private static Method getDeclaredClassMethod;

    static {
        // The four lookups share one try, so if one throws, it and every handle after it stay null
        // and the matching find methods go straight to the ReflectCache fallback.
        try {
            getDeclaredFieldMethod = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 233), String.class);
            getDeclaredMethodMethod = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 160), String.class, Class[].class);
            getDeclaredConstructorMethod = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 45), Class[].class);
            getDeclaredClassMethod = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 144), String.class);
        } catch (Throwable e) {
            ZeusLogger.errReport(StringDecryptor.decrypt(new byte[]{}, 4), StringDecryptor.decrypt(new byte[]{}, 48), e);
        }
    }

    public static Field findField(Class<?> clazz, String fieldName) {
        Field field = null;
        if (getDeclaredFieldMethod != null) {
            try {
                // clazz is the receiver of the invoke; a failure inside the called method arrives
                // as a Throwable and is logged here, not rethrown.
                field = (Field) getDeclaredFieldMethod.invoke(clazz, fieldName);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 60), new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 95)).append(String.format(StringDecryptor.decrypt(new byte[]{}, 130), clazz.getName(), fieldName)).toString(), e);
            }
        }

        if (field != null) {
            return field;
        }

        // Reached when no handle exists, the invoke failed or it returned null; the fallback
        // result may still be null.
        return ReflectCache.getField(clazz, fieldName);
    }

    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        if (getDeclaredMethodMethod != null) {
            try {
                // methodName and parameterTypes are passed as the two arguments of the handle,
                // which takes a String and a Class array.
                method = (Method) getDeclaredMethodMethod.invoke(clazz, methodName, parameterTypes);
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 125), new StringBuilder(StringDecoder.decode(new byte[]{}, 95)).append(String.format(StringDecryptor.decrypt(new byte[]{}, 162), clazz.getName(), methodName)).toString(), e);
            }
        }
        if (method != null) {
            return method;
        }
        return ReflectCache.getMethod(clazz, methodName, parameterTypes);
    }

    public static Constructor findConstructor(Class<?> clazz, Class<?>... parameterTypes) {
        Constructor constructor = null;
        if (getDeclaredConstructorMethod != null) {
            try {
                // The array is wrapped in an Object[] so invoke passes it as the single Class
                // array argument instead of spreading its elements as separate arguments.
                constructor = (Constructor) getDeclaredConstructorMethod.invoke(clazz, new Object[]{parameterTypes});
            } catch (Throwable e) {
                // The log reports the parameter count, using 0 when parameterTypes is null.
                ZeusLogger.w(StringDecryptor.decrypt(new byte[]{}, 69), new StringBuilder(StringDecoder.decode(new byte[]{}, 9)).append(String.format(StringDecoder.decode(new byte[]{}, 149), clazz.getName(), parameterTypes != null ? parameterTypes.length : 0)).toString(), e);
            }
        }
        if (constructor != null) {
            return constructor;
        }
        return ReflectCache.getConstructor(clazz, parameterTypes);
    }
}
