/*
 * Turns the query part of a URL into a JSONObject of name-value pairs. If there is no '?' or
 * anything fails, it returns what it has collected so far, possibly nothing.
 */
package com.bytedance.sdk.component.url;

import app.codec.Base64DecoderKt;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UrlQueryParser {

    public static JSONObject parseQuery(String raw) {
        JSONObject result = new JSONObject();
        try {
            // The whole string is decoded before it is split, so an encoded '?' or separator
            // inside a value becomes a real one.
            raw = URLDecoder.decode(raw, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209));
            int index = raw.indexOf('?');
            if (index == -1) {
                return result;
            }

            raw = raw.substring(index + 1);

            Matcher matcher = Pattern.compile(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133)).matcher(raw);
            while (matcher.find()) {
                // put overwrites, so a repeated name keeps its last value.
                result.put(matcher.group(1), matcher.group(2));
            }
        } catch (Throwable e) {
            return result;
        }

        return result;
    }
}
