/*
 * Turns an ad response JSON object into flat string fields plus a list of key/value SubItem
 * entries, checks that the required fields are present, and writes them back out as JSON. The
 * constructor reads everything from one nested object. rating and extras are never read from the
 * input and only change through their setters. toJson builds a fresh object on each call, and
 * writeTo reuses that output to merge the fields into another object.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse2 {

    /**
     * Filled in input order, one SubItem per element of the nested array. isValid rejects the
     * response when this list is empty.
     */
    private List<SubItem> items;
    private String adId;
    private String title;
    private String appName;
    private String label;
    /**
     * Not parsed by the constructor. It stays 0 unless setRating is called, and toJson still
     * writes it.
     */
    private float rating;
    private JSONArray extras;
    private String desc;
    private String category;
    private String url;
    private String extraInfo;
    private String packageName;
    private JSONObject config;

    public AdResponse2(JSONObject json) {
        try {
            JSONObject data = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74));
            this.adId = data.optString(StringDecoder.decode(new byte[]{}, 229));
            this.appName = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79));
            this.packageName = data.optString(StringDecoder.decode(new byte[]{}, 118));
            // The list is created before the array is read, so a response without the array ends
            // up with an empty list rather than none.
            this.items = new ArrayList<>();
            JSONArray subItems = data.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
            if (subItems != null) {
                for (int i = 0; i < subItems.length(); i++) {
                    JSONObject child = subItems.optJSONObject(i);
                    items.add(new SubItem(child));
                }
            }

            this.label = data.optString(StringDecoder.decode(new byte[]{}, 100));
            this.title = data.optString(StringDecoder.decode(new byte[]{}, 201));
            // The second key is a fallback for title. It is consulted only when the first key is
            // missing or empty, because optString returns an empty string for a missing key.
            if (TextUtils.isEmpty(this.title)) {
                this.title = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20));
            }

            this.url = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171));
            this.desc = data.optString(StringDecoder.decode(new byte[]{}, 21));
            this.category = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69));
            this.extraInfo = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212));
            this.config = data.optJSONObject(StringDecoder.decode(new byte[]{}, 92));
        } catch (Throwable th) {
        }
    }

    /**
     * The checks run in order and the first empty field returns false. For example, a response
     * with an id, app name, package, label and description but no sub-items fails at the size
     * check. Title, url, category, extraInfo and config are never checked.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(this.adId)) {
            return false;
        }

        if (TextUtils.isEmpty(this.appName)) {
            return false;
        }
        if (TextUtils.isEmpty(getPackageName())) {
            return false;
        }

        if (this.items == null || this.items.size() == 0) {
            return false;
        }

        if (TextUtils.isEmpty(this.label)) {
            return false;
        }
        if (TextUtils.isEmpty(this.desc)) {
            return false;
        }

        return true;
    }

    public String getDownloadUrl() {
        return url;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getAdId() {
        return this.adId;
    }

    // The response's fields, written into the ad's JSON
    public void writeTo(JSONObject target) {
        // The toJson string is parsed again, and each of its keys is copied into target. Keys
        // already in target with the same name are overwritten. A parse or put failure is logged,
        // and the keys copied before it stay in target.
        try {
            JSONObject data = new JSONObject(toJson());
            java.util.Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                target.put(key, data.get(key));
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Each put has its own try, so one failing key is logged and skipped while the rest are still
     * written. For example, a NaN rating makes put throw JSONException, and the output simply
     * lacks that key. With Android's org.json, putting a null value removes the key, so unset
     * string fields and a null config or extras are left out.
     */
    public String toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), adId);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(StringDecoder.decode(new byte[]{}, 225), appName);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), packageName);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(StringDecoder.decode(new byte[]{}, 211), title);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        // The sub-items are written as a JSONArray, one object per SubItem in list order. It is
        // built from scratch on each call.
        JSONArray subInfos = new JSONArray();
        for (SubItem item : this.items) {
            subInfos.put(SubItem.toJson(item));
        }
        try {
            data.put(StringDecoder.decode(new byte[]{}, 46), subInfos);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(StringDecoder.decode(new byte[]{}, 133), label);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(StringDecoder.decode(new byte[]{}, 29), rating);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), extras);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194), desc);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), category);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249), url);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(StringDecoder.decode(new byte[]{}, 124), extraInfo);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            data.put(StringDecoder.decode(new byte[]{}, 243), config);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        return data.toString();
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setExtras(JSONArray jsonArray) {
        this.extras = jsonArray;
    }

    /**
     * Holds one key/value pair from the sub-item array. Both strings are empty when their keys are
     * missing.
     */
    public static class SubItem {
        private final String key;
        private final String value;

        public SubItem(JSONObject data) {
            this.key = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22));
            this.value = data.optString(StringDecoder.decode(new byte[]{}, 191));
        }

        /**
         * A static entry point that delegates to the private serializer. Value and key are written
         * in separate try blocks, so one failed put does not stop the other.
         */
        public static JSONObject toJson(SubItem item) {
            return item.toJsonObject();
        }

        private JSONObject toJsonObject() {
            JSONObject data = new JSONObject();
            try {
                data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), this.value);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }

            try {
                data.put(StringDecoder.decode(new byte[]{}, 178), this.key);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }

            return data;
        }
    }


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String url) {
        this.url = url;
    }
}
