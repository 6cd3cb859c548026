/*
 * Reads typed values by reflectively calling methods of a class loaded by a decoded name. The
 * constructor resolves the class and its String getter up front and records success in available.
 * The int, long and boolean getters are resolved on first use through findMethod and cached in
 * their fields. Every call goes through invokeMethod, which turns a missing method or a failed
 * invocation into null, and the public numeric and boolean getters then map null to 0 or false.
 */
package com.bytedance.sdk.openadsdk.ats.provider;

import com.bytedance.sdk.component.props.ServiceInterface;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.support.strings.util.StringDecoder;

import java.lang.reflect.Method;

import shared.text.codec.decode.core.StringCodec;

public class ReflectAtsProvider implements ServiceInterface {

    private Method getStringMethod;
    private Method getIntMethod;
    private Method getLongMethod;
    private Method getBooleanMethod;

    private Class targetClass;
    /**
     * True only when both the class and the String getter were found.
     */
    private boolean available;

    public ReflectAtsProvider() {
        try {
            targetClass = getClass().getClassLoader()
                    .loadClass(StringDecoder.decode(new byte[]{}, 63));
            getStringMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 11), String.class);
            getStringMethod.setAccessible(true);
            available = true;
        } catch (Exception e) {
            // Left null on failure. findMethod then hits a NullPointerException, and its catch
            // turns that into null.
            targetClass = null;
            available = false;
        }
    }

    private Method findMethod(String methodName, Class<?>... paramTypes) {
        try {
            Method method = targetClass.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            return null;
        }
    }

    @ATSMethod(3)
    @Override
    public long getLong(String key) {
        // A failed lookup leaves the field null, so the lookup is retried on every call.
        if (getLongMethod == null) {
            getLongMethod = findMethod(StringCodec.decode(new byte[]{}, 40), String.class, long.class);
        }
        // Passes the key plus a default of 0L, to suit the (String, long) signature looked up
        // above. A null result becomes 0.
        Long result = invokeMethod(getLongMethod, key, 0L);
        return result != null ? result : 0;
    }

    @ATSMethod(4)
    @Override
    public boolean getBoolean(String key) {
        if (getBooleanMethod == null) {
            getBooleanMethod = findMethod(StringDecoder.decode(new byte[]{}, 234), String.class, boolean.class);
        }
        Boolean result = invokeMethod(getBooleanMethod, key, false);
        return result != null ? result : false;
    }

    @ATSMethod(2)
    @Override
    public int getInt(String key) {
        if (getIntMethod == null) {
            getIntMethod = findMethod(StringDecoder.decode(new byte[]{}, 106), String.class, int.class);
        }
        Integer result = invokeMethod(getIntMethod, key, 0);
        return result != null ? result : 0;
    }

    // Invokes a static method of the loaded class; returns null when it is missing or fails.
    @SuppressWarnings("unchecked")
    private <T> T invokeMethod(Method method, Object... args) {
        if (method != null) {
            try {
                // targetClass is passed as the receiver, which Method.invoke ignores for static
                // methods.
                return (T) method.invoke(targetClass, args);
            } catch (Exception e) {
                LogUtils.warn(StringDecoder.decode(new byte[]{}, 145), StringCodec.decode(new byte[]{}, 33), e);
            }
        }
        return null;
    }

    public boolean isAvailable() {
        return available;
    }

    @ATSMethod(1)
    @Override
    public String getString(String key) {
        // Passes only the key, to suit the one-argument method found in the constructor; the
        // result may be null.
        return invokeMethod(getStringMethod, key);
    }

    @ATSMethod(5)
    @Override
    public void setValue(String key, String value) {

    }
}
