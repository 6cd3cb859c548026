/*
 * Helpers for template JSON. Most of them read a template from TemplateJsonCache by path, take one
 * sub-object under a fixed key, and then read a value from it or merge it with caller data.
 * copyMissingKeys only fills keys that are absent, and mergeAll lets later objects override
 * earlier ones. Merges are shallow, so nested objects are shared and not copied. resolveValue
 * builds a string from a path, and its method depends on the context holder flag.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import strings.codec.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import com.shared.text.decode.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.TemplateJsonCache;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicJsonUtils {
    public static String resolveValue(String path, String els) {
        // When enabled, path is dereferenced right away, so a null path throws here; the disabled
        // branch passes null on to UrlBuilder, which returns it unchanged.
        if (AdContextHolder.isEnabled()) {
            // A path without a dot is first transformed with a builder over itself, and then
            // combined with els as a suffix.
            if (path.indexOf('.') < 0) {
                path = TextBuilder.decrypt(new byte[]{}, 86, TextBuilder.newBuilder(path));
            }
            return TextBuilder.decryptWithSuffix(new byte[]{}, 116, TextBuilder.newBuilder(els), path);
        }
        return UrlBuilder.buildUrl(path);
    }


    /**
     * Nothing happens when the cached template or its config object is missing; otherwise target
     * only gains keys it lacked.
     */
    public static void mergeFromConfig(String path, JSONObject target) {
        JSONObject json = TemplateJsonCache.getJson(path);
        if (json == null) {
            return ;
        }
        if (target == null) {
            target = new JSONObject();
        }
        JSONObject config = json.optJSONObject(StringDecoder.decode(new byte[]{}, 161));
        if(config == null){
            return ;
        }
        copyMissingKeys(config, target);
    }

    /**
     * Returns null only when no template is cached for path; a missing config object is skipped by
     * mergeAll.
     */
    public static JSONObject mergeConfig(String path, JSONObject target, JSONObject localSpec) {
        JSONObject json = TemplateJsonCache.getJson(path);
        if (json == null) {
            return null;
        }
        if (target == null) {
            target = new JSONObject();
        }
        JSONObject config = json.optJSONObject(StringDecoder.decode(new byte[]{}, 63));
        // Later arguments win, so a key in target overrides the template config, which in turn
        // overrides localSpec; target itself is not modified.
        return mergeAll(localSpec, config, target);
    }

    /**
     * Keys already in target keep their values. Example: with source {a:1,b:2} and target {a:9},
     * target becomes {a:9,b:2}.
     */
    public static void copyMissingKeys(JSONObject source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        if (source == null) {
            return;
        }
        Iterator<String> iterator = source.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                    LogUtils.printException(e);
                }
            }
        }
    }


    /**
     * 合并多个json
     *
     * @param args 参数优先级 逐级递增
     * @return 合并结果
     */
    public static JSONObject mergeAll(JSONObject ...args) {
        // A new object is built on each call. Null arguments are skipped, and each later object
        // overwrites keys set by earlier ones.
        JSONObject result = new JSONObject();
        for (JSONObject object : args) {
            if (object != null) {
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        result.put(key, object.opt(key));
                    } catch (JSONException e) {
                        LogUtils.printException(e);
                    }
                }
            }
        }
        return result;
    }


    /**
     * Returns null only when the template or its props object is missing. A missing value inside
     * props gives the empty string, because optString defaults to it.
     */
    public static String getConfigValue(String path) {
        JSONObject json = TemplateJsonCache.getJson(path);
        if (json == null) {
            return null;
        }
        JSONObject props = json.optJSONObject(StringDecoder.decode(new byte[]{}, 38));
        if (props == null) {
            return null;
        }
        return props.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54));
    }


    /**
     * Same lookup as getConfigValue, but the caller chooses the key within props.
     */
    public static String getConfigValueFor(String path, String key) {
        JSONObject json = TemplateJsonCache.getJson(path);
        if (json == null) {
            return null;
        }
        JSONObject props = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240));
        if (props == null) {
            return null;
        }
        return props.optString(key);
    }

    /**
     * 取数组中第一个json对象里的子对象
     * @param array
     * @return
     */
    public static JSONObject getFirstChildObject(JSONArray array) {
        // Returns null for a null or empty array, when the first element is not an object, or when
        // that object has no object under the decoded key.
        if (array == null || array.length() <= 0) {
           return null;
        }
        JSONObject node = array.optJSONObject(0);
        if(node == null){
            return null;
        }
        return node.optJSONObject(StringDecoder.decode(new byte[]{}, 214));

    }
}
