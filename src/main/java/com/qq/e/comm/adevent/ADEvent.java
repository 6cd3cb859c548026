/*
 * Wraps an event type with a positional array of parameters and gives typed access to them,
 * logging any mismatch. getParam returns null instead of throwing when the class is null, the
 * index is past the end, the slot is null or the value has another type.
 */
package com.qq.e.comm.adevent;

import app.codec.Base64DecoderKt;

import com.sdk.strings.codec.StringDecoder;
import com.qq.e.comm.util.GDTLogger;

public class ADEvent {
    public final Object[] params;
    public final int type;

    /**
     * Types below 100 are logged as an error, but the event is still built with them.
     */
    public ADEvent(int i, Object... objArr) {
        this.type = i;
        this.params = objArr;
        if (i < 100) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, 58));
            sb.append(i);
            GDTLogger.e(sb.toString());
        }
    }

    public int getType() {
        return this.type;
    }

    /**
     * Example: with params {"a", 5}, getParam(1, String.class) finds an Integer, logs the event
     * type plus the expected and actual class names, and returns null.
     */
    public <T> T getParam(int i, Class<T> cls) {
        if (cls == null) {
            return null;
        }
        Object[] objArr = this.params;
        if (objArr != null && objArr.length > i) {
            Object obj = objArr[i];
            if (obj == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124));
                sb.append(this.type);
                GDTLogger.e(sb.toString());
                return null;
            } else if (cls.isInstance(obj)) {
                return (T) obj;
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecoder.decode(new byte[]{}, 250));
                sb2.append(this.type);
                sb2.append(StringDecoder.decode(new byte[]{}, 57));
                sb2.append(cls.getName());
                sb2.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222));
                sb2.append(obj.getClass().getName());
                GDTLogger.e(sb2.toString());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Shorthand for the first parameter.
     */
    public <T> T getParam(Class<T> cls) {
        return getParam(0, cls);
    }
}
