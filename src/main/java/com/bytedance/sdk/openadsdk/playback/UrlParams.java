/*
 * Rebuilds a URL's query string. parseUrl splits the URL into a base and a map of key/value pairs,
 * appendParams can place one pair first, and joinParams writes the base back with the pairs
 * appended in order. ParsedUrl is the holder passed between these steps. Because pairs pass
 * through a HashMap, the remaining keys follow its iteration order rather than input order. Values
 * are neither decoded nor encoded.
 */
package com.bytedance.sdk.openadsdk.playback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * url参数重组
 */
public class UrlParams {

    public static String appendParams(String url) {
        ParsedUrl parsedUrl = parseUrl(url);

        LinkedHashMap<String, String> customParams = new LinkedHashMap<>();
        // params is null when the URL had no query part, and then only the base is returned.
        if (parsedUrl.params != null) {
            if (parsedUrl.params.containsKey(ooO0OOoO.ooO0OOoO(new byte[]{}, 222))) {
                // A pair put first goes ahead of the copied pairs because LinkedHashMap keeps
                // insertion order. Putting an existing key again in the loop would keep that first
                // position.
                customParams.put(O.ooO0OOoO(new byte[]{-48}, 235), parsedUrl.params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 81)));
                parsedUrl.params.remove(O.ooO0OOoO(new byte[]{-10}, 36));
            }

            for (Map.Entry<String, String> entry : parsedUrl.params.entrySet()) {
                customParams.put(entry.getKey(), entry.getValue());
            }
        }

        return joinParams(parsedUrl.url, customParams);
    }

    public static ParsedUrl parseUrl(String url) {
        ParsedUrl parsedUrl = new ParsedUrl();
        if (url == null) {
            return parsedUrl;
        }
        // Leading and trailing whitespace is dropped. A null or blank URL gives a ParsedUrl whose
        // fields are both null.
        String newUrl = url.trim();
        if (newUrl.equals("")) {
            return parsedUrl;
        }
        String[] split = newUrl.split(O.ooO0OOoO(new byte[]{-36, -29}, 172));
        // With no separator match, the whole string becomes url and params stays null. Only
        // split[1] is read, so text beyond a further match is dropped.
        parsedUrl.url = split[0];
        if (split.length == 1) {
            return parsedUrl;
        }
        String[] paramKVs = split[1].split(ooO0OOoO.ooO0OOoO(new byte[]{}, 165));
        parsedUrl.params = new HashMap<>();
        for (String paramKV : paramKVs) {
            String[] pair = paramKV.split(ooO0OOoO.ooO0OOoO(new byte[]{}, 87));
            // A piece that splits into fewer than two parts is skipped, including a key with an
            // empty value, since split drops trailing empty strings. Extra parts beyond two are
            // ignored, and for a duplicated key the later value wins.
            if (pair.length < 2) {
                continue;
            }
            parsedUrl.params.put(pair[0], pair[1]);
        }
        return parsedUrl;
    }

    private static String joinParams(String url, LinkedHashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (url == null) {
            return builder.toString();
        }
        builder.append(url);
        boolean hasParam = false;
        // hasParam starts true when url already contains either marker. The first pair is then
        // joined with the between-pairs separator instead of the opening one.
        if (url.contains(ooO0OOoO.ooO0OOoO(new byte[]{}, 130)) || url.contains(ooO0OOoO.ooO0OOoO(new byte[]{}, 35))) {
            hasParam = true;
        }
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                if (!hasParam) {
                    builder.append(O.ooO0OOoO(new byte[]{15}, 118));
                    hasParam = true;
                } else {
                    builder.append(O.ooO0OOoO(new byte[]{-42}, 126));
                }
                builder.append(key);
                builder.append(O.ooO0OOoO(new byte[]{-67}, 196));
                // Keys and values are appended exactly as stored, and a null value appears as the
                // text null.
                builder.append(params.get(key));
            }
        }
        return builder.toString();
    }

    /**
     * Both fields stay null for null or blank input, and params stays null when there is no query
     * part.
     */
    public static class ParsedUrl {
        public String url;
        public Map<String, String> params;
    }
}
