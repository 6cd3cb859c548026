/*
 * Gets an OAID by loading a class by name through reflection and calling one of its methods with
 * the Context; if the class or method is absent or the call throws, the result stays the empty
 * string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.codec.strings.util.StringDecoder;
import com.kwad.sdk.utils.ReflectUtils;

public final class ReflectOaidFetcher {
    private Context mContext;

    public final String getOAID() {
        String str = "";
        try {
            // A null return passes through as null; a non-String result throws ClassCastException,
            // which is swallowed.
            str = (String) ReflectUtils.callMethod(ReflectUtils.forName(Base64DecoderKt.decode(new byte[]{}, 244)), StringDecoder.decode(new byte[]{}, 245), this.mContext);
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 77));
            sb.append(str);
        } catch (Exception unused) {
        }
        return str;
    }

    public ReflectOaidFetcher(Context context) {
        this.mContext = context;
    }
}
