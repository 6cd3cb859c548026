/*
 * Holds the fields of one ad material, read from JSON by `fromJson` and written back by `toJson`.
 * Instances are only filled by `fromJson`, since the fields have no setters. The getters expose
 * the parsed values unchanged.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.encoded.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMaterialInfo {

    private String id;
    private String name;
    private String type;
    private String title;
    private String link;
    private int count;
    /**
     * The only field that can be null after `fromJson`, because `optJSONObject` returns null when
     * the key is missing or is not an object.
     */
    private JSONObject data;
    private String code;

    public JSONObject getData() {
        return data;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    /**
     * Any `JSONException` is logged and the object built so far is still returned. A null `data`
     * removes that key, because Android's `JSONObject.put` drops a mapping whose value is null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 190), id);
            json.put(StringDecoder.decode(new byte[]{}, 246), type);
            json.put(StringDecoder.decode(new byte[]{}, 87), title);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), name);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), count);
            json.put(StringDecoder.decode(new byte[]{}, 220), data);
            json.put(StringDecoder.decode(new byte[]{}, 189), code);
            json.put(StringDecoder.decode(new byte[]{}, 56), link);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return json;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public static AdMaterialInfo fromJson(JSONObject json) {
        // A null input yields null, not an empty instance, so callers must check the result.
        if (json == null) return null;
        AdMaterialInfo info = new AdMaterialInfo();
        // `optString` returns an empty string for missing keys, so the string fields end up empty
        // rather than null.
        info.id = json.optString(StringDecoder.decode(new byte[]{}, 34));
        info.name = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127));
        info.title = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
        info.type = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
        info.code = json.optString(StringDecoder.decode(new byte[]{}, 82));
        // A missing or non-numeric count reads as 0.
        info.count = json.optInt(StringDecoder.decode(new byte[]{}, 22));
        info.data = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63));
        info.link = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78));
        return info;
    }
}
