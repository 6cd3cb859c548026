/*
 * Turns a text template into a value. If the template has a particular prefix and suffix, the
 * inner expression is parsed and evaluated against a JSONObject. Otherwise, or when parsing fails
 * or anything throws, the original template is returned.
 */
package com.bytedance.sdk.openadsdk.upie.text;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.function.ExpressionFactory;
import com.bytedance.adsdk.function.parser.ExpressionParser;
import com.bytedance.adsdk.core.params.NamedValues;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class DynamicTextParser {

    public static String replaceTemplate(String template, JSONObject info) {
        // A null or empty template, or null info, returns the template as it is, so null input
        // gives null.
        if (TextUtils.isEmpty(template) || info == null) {
            return template;
        }

        try {
            if (template.startsWith(StringDecoder.decode(new byte[]{42, 81}, 151))
                    && template.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38))) {
                // substring(2, length - 1) drops two leading characters and one trailing
                // character, which assumes the prefix is two characters long and the suffix one.
                ExpressionParser parser = ExpressionParser.parse(template.substring(2, template.length() - 1));
                if (parser == null) {
                    return template;
                }

                Object value = parser.evaluate(info);
                if (value instanceof String) {
                    return (String) value;
                }

                // A NamedValues result is evaluated again through ExpressionFactory before it is
                // turned into text.
                if (value instanceof NamedValues) {
                    NamedValues collection = (NamedValues) value;
                    return String.valueOf(ExpressionFactory.evaluate(collection));
                }

                // Any other result becomes text through String.valueOf, so a null value gives the
                // text "null".
                return String.valueOf(value);
            }
        } catch (Throwable th) {
            LogUtils.logThrowable(th);
        }

        return template;
    }

}
