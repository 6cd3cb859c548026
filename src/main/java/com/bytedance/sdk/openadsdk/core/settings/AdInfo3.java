/*
 * Holds one ad's settings read from a JSON object and writes them back to JSON. fromJson fills
 * each field from a key of the given object and hands the nested location and size objects to
 * GeoLocation.fromJson and Size2.fromJson, which return null when that nested object is absent.
 * toJson does the reverse and adds the nested objects only when they are non-null. Every key comes
 * from a TextDecoder or StringDecoder call made each time the method runs.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import shield.runtime.text.decode.impl.TextDecoder;

import com.shield.text.codec.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * There are no setters, so an AdInfo3 built directly rather than through fromJson has null
 * strings, type 0 and false flags.
 */
public class AdInfo3 {
    private GeoLocation location;
    private String subtitle;
    private int type;
    private boolean autoPlay;
    private String description;
    private boolean skippable;
    private JSONArray tags;
    private Size2 size;
    private String adId;
    private String url;

    /**
     * Returns null for a null object. Otherwise missing keys leave empty strings (optString),
     * false flags, type 0, and null tags, location and size.
     */
    public static AdInfo3 fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdInfo3 info = new AdInfo3();
        info.adId = jsonObject.optString(TextDecoder.decodeAndDecrypt(new byte[]{}, 128));
        info.skippable = jsonObject.optBoolean(TextDecoder.decodeAndDecrypt(new byte[]{}, 128), false);
        info.autoPlay = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 113), false);

        info.description = jsonObject.optString(StringDecoder.decode(new byte[]{}, 241));
        info.subtitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, 220));
        info.url = jsonObject.optString(TextDecoder.decodeAndDecrypt(new byte[]{}, 250));
        info.tags = jsonObject.optJSONArray(TextDecoder.decodeAndDecrypt(new byte[]{}, 186));

        info.type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 53));
        // optJSONObject gives null when the key is missing or is not an object, and
        // GeoLocation.fromJson then returns null too.
        info.location = GeoLocation.fromJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 19)));
        info.size = Size2.fromJson(jsonObject.optJSONObject(TextDecoder.decodeAndDecrypt(new byte[]{}, 109)));
        return info;
    }

    public Size2 getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public JSONArray getTags() {
        return tags;
    }

    public GeoLocation getLocation() {
        return location;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public String getAdId() {
        return adId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when type is 2 and autoPlay is set. For example, type 2 with autoPlay false gives
     * false, and so does type 1 with autoPlay true.
     */
    public boolean isPlayable() {
        return type == 2 && autoPlay;
    }

    public String getSubtitle() {
        return subtitle;
    }


    // serialize
    public JSONObject toJson() {
        // A JSONException from any put is logged and skips the remaining puts, so the returned
        // object may be only partly filled.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 132), adId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 89), skippable);
            jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 156), autoPlay);
            jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 200), description);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 240), subtitle);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 38), url);
            // In org.json, putting a null value removes the key, so null tags leave no entry at
            // all.
            jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 221), tags);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 122), type);
            // Location and size are written only when present, matching fromJson, which leaves
            // them null when their nested objects are absent.
            if (location != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 28), location.toJson());
            }
            if (size != null) {
                jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 95), size.toJson());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return jsonObject;
    }


    /**
     * Its public fields let callers set values directly, while fromJson and toJson convert it to
     * and from a JSON object.
     */
    public static class GeoLocation {
        public double latitude;
        public double longitude;
        public String address;
        public String name;

        /**
         * 从 JSONObject 构造一个新的 GeoLocation 对象，
         * 如果 jsonObject 为 null 会返回 null。
         *
         * @param jsonObject 对应的 JSONObject 对象，如果为 null 会返回 null。
         * @return 返回的 GeoLocation 对象。
         */
        public static GeoLocation fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            // A missing name or address becomes an empty string. A missing coordinate becomes NaN,
            // because optDouble is called without a default.
            GeoLocation location = new GeoLocation();
            location.name = jsonObject.optString(TextDecoder.decodeAndDecrypt(new byte[]{}, 14));
            location.address = jsonObject.optString(TextDecoder.decodeAndDecrypt(new byte[]{}, 194));
            location.longitude = jsonObject.optDouble(TextDecoder.decodeAndDecrypt(new byte[]{}, 212));
            location.latitude = jsonObject.optDouble(TextDecoder.decodeAndDecrypt(new byte[]{}, 84));
            return location;
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            // put rejects NaN doubles with a JSONException, which this catch swallows. A NaN
            // longitude from fromJson therefore stops latitude from being written, and the partly
            // filled object is returned.
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 167), name);
                jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 196), address);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 47), longitude);
                jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 38), latitude);
            } catch (JSONException e) {
            }
            return jsonObject;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * 返回相应地址的字符串。
         *
         * @return 地址。
         */
        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds a width and a height read with optInt, so a missing key gives 0.
     */
    public static class Size2 {
        public int height;
        public int width;

        public static Size2 fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            Size2 size = new Size2();
            size.width = jsonObject.optInt(TextDecoder.decodeAndDecrypt(new byte[]{}, 109));
            size.height = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 173));
            return size;
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 44), width);
                jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 28), height);
            } catch (JSONException e) {
            }
            return jsonObject;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }


}
