/*
 * Holds one plugin's settings read from JSON and builds its request URL from a base URL plus a
 * parameter value. The parameter is looked up under a static key that is shared by every instance.
 * `setConfigKey` must therefore be called before `getUrl`, `toJson`, `getData` and `merge` see the
 * appended value. `merge` overlays non-empty values from another config, and `getData` returns the
 * `toJson` output as text.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.encoded.strings.runtime.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginConfig {

    /**
     * Static and volatile, so one key set from any thread applies to every instance's `getUrl`;
     * while null, `buildUrl` returns the base URL unchanged.
     */
    private static volatile String configKey;
    private String baseUrl;
    private int level;
    private boolean enabled;
    private JSONObject params;
    private String name;
    private int count;

    private String tag = "";
    private String sign = "";

    // Appends the value stored under the given key in params to the base URL,
    // joined by a separator that depends on the URL.
    private String buildUrl(String param) {
        String url = baseUrl;
        // Any missing piece leaves the base URL unchanged, and so does an empty value below; it
        // may still be null when `baseUrl` is null.
        if (params == null || TextUtils.isEmpty(param) || baseUrl == null) {
            return url;
        }
        String value = params.optString(param);
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        // Whether the base URL already contains a marker decides which of two separators goes
        // before the value.
        String keyValue = url.contains(StringDecoder.decode(new byte[]{}, 242))
                ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144)
                : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66);
        url += keyValue + value;
        return url;
    }

    public static void setConfigKey(String key) {
        PluginConfig.configKey = key;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return buildUrl(configKey);
    }

    public String getSign() {
        return sign;
    }

    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public void toJson(JSONObject obj) {
        try {
            JSONObject plugin = new JSONObject();
            // Writes the built URL from `getUrl`, not the stored base URL, so the output depends
            // on the current static key; a null `params` removes that key from the output.
            plugin.put(StringDecoder.decode(new byte[]{}, 224), getUrl());
            plugin.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195), getName());
            plugin.put(StringDecoder.decode(new byte[]{}, 76), getLevel());
            plugin.put(StringDecoder.decode(new byte[]{}, 242), params);
            plugin.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117), count);
            plugin.put(StringDecoder.decode(new byte[]{}, 2), tag);
            plugin.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), sign);
            obj.put(StringDecoder.decode(new byte[]{}, 162), plugin);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public PluginConfig(JSONObject data) {
        // With null input every field keeps its default: `tag` and `sign` stay empty strings, and
        // `width` and `height` stay 90.
        if (data == null) return;
        setBaseUrl(data.optString(StringDecoder.decode(new byte[]{}, 208)));
        setName(data.optString(StringDecoder.decode(new byte[]{}, 72)));
        setLevel(data.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123)));
        this.params = data.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102));
        // Missing numeric keys read as 0; missing string keys read as empty strings through
        // `optString`.
        count = data.optInt(StringDecoder.decode(new byte[]{}, 190));
        tag = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111));
        sign = data.optString(StringDecoder.decode(new byte[]{}, 44));
    }

    public PluginConfig() {
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void merge(PluginConfig info) {
        if (info == null) return;
        // Copies the other config's built URL, with the parameter value already appended, into
        // this `baseUrl`; a later `getUrl` may then append a value a second time.
        if (!TextUtils.isEmpty(info.getUrl())) {
            setBaseUrl(info.getUrl());
        }
        if (!TextUtils.isEmpty(info.getName())) {
            setName(info.getName());
        }
        // A level of 0 is treated as unset and does not overwrite this config's level.
        if (info.getLevel() != 0) {
            setLevel(info.getLevel());
        }
    }

    /**
     * Width and height start at 90 and are only changed through their setters; the JSON
     * constructor does not read them.
     */
    private int width = 90;
    private int height = 90;
    private int mode;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // The config as the text the report broadcast carries
    public String getData() {
        JSONObject obj = new JSONObject();
        // Any `JSONException` inside `toJson` is only logged, so this can return a partial object
        // or "{}".
        toJson(obj);
        return obj.toString();
    }
}
