/*
 * Resolves a marked expression to the string that a registered function computes from a JSON
 * object, and returns the input unchanged when it is empty, unmarked, unregistered or fails.
 */
package com.bytedance.adsdk.ugeno.expr;

import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

import shield.runtime.text.cipher.core.StringCipher;

public class ExpressionEvaluator {
    public static String evaluate(String expr, JSONObject object) {
        if (TextUtils.isEmpty(expr) || object == null) {
            return expr;
        }

        try {
            // Only strings with both markers reach the ImageManager singleton; other strings
            // return at the end.
            if (expr.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{-98, -27}, 165))
                && expr.endsWith(
                    StringCipher.decrypt(new byte[]{}, 0))) {
                FunctionRegistry registry = ImageManager.getInstance().getFunctionRegistry();
                if (registry == null) {
                    return expr;
                }

                // strip the two-character prefix and the one-character suffix
                FunctionRegistry.Function function =
                    registry.find(expr.substring(2, expr.length() - 1));

                if (function == null) {
                    return expr;
                }

                // A non-String result throws ClassCastException, which is caught below, so the
                // original expr comes back.
                return (String) function.invoke(object);
            }
        } catch (Throwable t) {
            // Any Throwable, including one from decoding, is only logged.
            LogUtils.logError(t);
        }

        return expr;
    }
}
