/*
 * Decides whether a type string gets special handling. isSpecialType compares it with two decoded
 * type names, and isSupported also requires AdExpressSwitch to be enabled, checking the switch
 * first.
 */
package com.bytedance.sdk.component.adexpress.util;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.AdExpressSwitch;

public class SupportChecker {

    /**
     * 开关开启且为特定类型时返回 true
     */
    public static boolean isSupported(String type) {
        return AdExpressSwitch.isEnabled() && isSpecialType(type);
    }

    /**
     * 判断类型是否为特定类型
     */
    public static boolean isSpecialType(String type) {
        // TextUtils.equals accepts a null type without throwing.
        return TextUtils.equals(type, decodeAndDecrypt(new byte[]{}, 135))
                || TextUtils.equals(type, decodeAndDecrypt(new byte[]{}, 248));
    }
}
