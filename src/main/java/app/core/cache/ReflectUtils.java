/*
 * Creates an object by reflection. With no arguments it uses the no-argument constructor.
 * Otherwise it scans the public constructors for one whose parameter types fit the arguments'
 * runtime classes, treating boxed and primitive types as matches. Failures are logged and give a
 * null result instead of an exception.
 */
package app.core.cache;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.text.codec.decoder.StringDecoder;

import java.lang.reflect.Constructor;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ReflectUtils {

    public static Object newInstance(@NonNull Class<?> clazz,
                                     @Nullable Object... parameters) {
        try {
            // A null parameters array is read as one null argument, so it can only match a
            // one-parameter constructor with a reference type.
            final Object[] parameter = parameters == null ? new Object[]{null} : parameters;
            Logger2.defaultLogger.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{
            }, 237), clazz.getSimpleName(), parameter.length);
            if (parameter.length == 0) {
                // Class.newInstance needs an accessible no-argument constructor. Anything it
                // throws is caught below and ends in a null return.
                return clazz.newInstance();
            }
            // Uses the first public constructor whose parameter types accept the arguments.
            for (Constructor<?> Ctr : clazz.getConstructors()) {
                Class<?>[] types = Ctr.getParameterTypes();
                boolean same = true;
                if (types.length == parameter.length) {
                    for (int i = 0; i < types.length; i++) {
                        Class<?> type = types[i];
                        Class<?> clazz2 = (parameter[i] == null ? null
                                : parameter[i].getClass());
                        if (clazz2 == null) {
                            // A null argument fits any reference parameter type but no primitive
                            // one.
                            if (type.isPrimitive()) {
                                same = false;
                                break;
                            }
                        } else if (type != clazz2
                                && !type.isAssignableFrom(clazz2)
                                && toPrimitive(type) != toPrimitive(clazz2)) {
                            same = false;
                            break;
                        }
                    }
                } else {
                    same = false;
                }

                if (same) {
                    // getConstructors returns its array in no set order, so when several
                    // constructors fit, which one is used is not fixed.
                    return Ctr.newInstance(parameter);
                }
            }
            Logger2.defaultLogger.error(StringDecoder.decode(new byte[]{
            }, 164), clazz);
        } catch (Exception e) {
            Logger2.defaultLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{
            }, 152), clazz, e);
        }
        return null;
    }

    /**
     * Maps each of the eight wrapper classes to its primitive type. Every other class, primitives
     * included, is returned unchanged.
     */
    public static Class<?> toPrimitive(Class<?> Class) {
        if (Class == Byte.class) {
            return byte.class;
        } else if (Class == Short.class) {
            return short.class;
        } else if (Class == Integer.class) {
            return int.class;
        } else if (Class == Long.class) {
            return long.class;
        } else if (Class == Float.class) {
            return float.class;
        } else if (Class == Double.class) {
            return double.class;
        } else if (Class == Character.class) {
            return char.class;
        } else if (Class == Boolean.class) {
            return boolean.class;
        }
        return Class;
    }
}
