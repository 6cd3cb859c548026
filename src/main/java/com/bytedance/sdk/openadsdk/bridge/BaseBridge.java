/*
 * Keeps a table of reflective Methods keyed by integer command ids, plus a single target object to
 * run them on. Both registerMethod and setTarget must be called before call can return anything;
 * until then call logs and returns null. Exceptions raised during invocation are also logged and
 * become a null result, so callers never see a throw from call.
 */
package com.bytedance.sdk.openadsdk.bridge;

import app.codec.Base64DecoderKt;

import android.util.SparseArray;

import com.shield.strings.decode.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.lang.reflect.Method;

public abstract class BaseBridge implements Bridge {

    private SparseArray<Method> methods = new SparseArray<>();
    private Object target;

    @Override
    public <T> T call(int command, Object... args) {
        // A missing method or target is logged with the command id and yields null rather than an
        // exception.
        Method method = methods.get(command);
        if (method == null || target == null) {
            LogUtils.log(getTag(), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52)).append(command).append(StringDecoder.decode(new byte[]{}, 181)).toString());
            return null;
        }
        try {
            // A Class used as the target means static methods, which are invoked with a null
            // receiver.
            if (target instanceof Class) {
                return (T) method.invoke(null, args);
            }
            return (T) method.invoke(target, args);
        } catch (Throwable t) {
            LogUtils.log(getTag(), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15)).append(command).append(StringDecoder.decode(new byte[]{}, 83)).append(t.getMessage()).toString());
            return null;
        }
    }

    @Override
    public void registerMethod(int commandId, Method method) {
        // Registering the same command id again replaces the earlier method.
        methods.put(commandId, method);
    }

    @Override
    public void setTarget(Object target) {
        this.target = target;
    }

    public abstract String getTag();
}
