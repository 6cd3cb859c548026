/*
 * Appends a configured name to a text when the text contains any of a configured list of values,
 * only while logging is enabled.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.util;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.settings.StringListConfig;
import com.stringcodec.runtime.decode.StringDecoder;

import app.codec.Base64DecoderKt;

public class TextFilter {
    public static String filterText(String str) {
        // With logging disabled, or for null or empty input, the text comes back unchanged.
        if (!LogUtils.isEnabled()) {
            return str;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The config is rebuilt from the settings extras on every call.
        StringListConfig stringListConfig = new StringListConfig(AdSdkManager.getInstance().getSettings().getExtras());
        StringBuilder sb = new StringBuilder(str);
        for (String value : stringListConfig.getValues()) {
            // Each matching value appends again, and the check sees earlier appends. The separator
            // depends on whether the text already holds a decoded marker.
            if (sb.toString().contains(value)) {
                if (sb.toString().contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190))) {
                    sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45));
                    sb.append(stringListConfig.getName());
                } else {
                    sb.append(StringDecoder.decode(new byte[]{63}, 128));
                    sb.append(stringListConfig.getName());
                }
            }
        }
        return sb.toString();
    }
}
