/*
 * Builds a key from a value. With no configured prefix, a fixed string is prepended to
 * String.valueOf(value), so a null value becomes "null". Otherwise BuilderStringDecryptor.build
 * combines the prefix with the value.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

import guard.runtime.text.builder.BuilderStringDecryptor;

import android.text.TextUtils;

import com.encoded.text.decoder.StringDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;

public class TokenHelper {
    public static String buildKey(String value) {
        String prefix = SdkContext.getSettings().getKeyPrefix();
        if (TextUtils.isEmpty(prefix)) {
            return StringDecoder.decode(new byte[]{}, 133).concat(String.valueOf(value));
        }
        return BuilderStringDecryptor.build(prefix, value);
    }
}
