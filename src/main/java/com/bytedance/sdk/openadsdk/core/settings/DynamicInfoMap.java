/*
 * Parses a JSON object of keyed entries into DynamicItem records and answers per-key lookups
 * against the instance that an AdInfo4 returns from getRichInfo. The constructor reads one nested
 * object, builds a DynamicItem from each of its entries, and keeps only those that pass isValid.
 * putItems writes the kept entries back out under a key of its own. The static getters fall back
 * to "" or 0 when the ad, its map or the key is absent. A parse failure is logged, and any entries
 * added before it stay in the map.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicInfoMap {

    /**
     * Keyed by the JSON keys of the nested object. It holds only items that passed isValid when
     * the constructor ran.
     */
    public Map<String, DynamicItem> items = new HashMap<String, DynamicItem>();


    public DynamicInfoMap(JSONObject dynamicObj) {

        try {
            // If the nested object is missing, the map stays empty instead of failing. A null
            // dynamicObj throws NullPointerException here, which the catch below logs, so the map
            // is also left empty.
            JSONObject dyMap = dynamicObj.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249));
            if (dyMap != null) {
                Iterator<String> keys = dyMap.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optJSONObject returns null for a value that is not an object. DynamicItem's
                    // constructor then fails inside its own try and keeps type 0 and null strings,
                    // so isValid rejects it.
                    DynamicItem dyItem = new DynamicItem(dyMap.optJSONObject(key));
                    // Dropped entries are simply absent, so a later lookup for that key returns
                    // the empty default.
                    if (dyItem.isValid()) {
                        items.put(key, dyItem);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * Follows ad to rich info to item and returns the item's content, or "" if any link in that
     * chain is missing.
     */
    public static String getItemContent(AdInfo4 adInfo4, String key) {
        DynamicInfoMap map = getMap(adInfo4);
        if (map == null) {
            return "";
        }
        DynamicItem it = map.items.get(key);
        if (it == null) {
            return "";
        } else {
            return it.content;
        }
    }

    /**
     * Same chain as getItemContent, returning the item's url.
     */
    public static String getItemUrl(AdInfo4 adInfo4, String key) {
        DynamicInfoMap map = getMap(adInfo4);
        if (map == null) {
            return "";
        }
        DynamicItem it = map.items.get(key);
        if (it == null) {
            return "";
        } else {
            return it.url;
        }
    }

    /**
     * Same chain as getItemContent, returning the item's title.
     */
    public static String getItemTitle(AdInfo4 adInfo4, String key) {
        DynamicInfoMap map = getMap(adInfo4);
        if (map == null) {
            return "";
        }
        DynamicItem it = map.items.get(key);
        if (it == null) {
            return "";
        } else {
            return it.title;
        }
    }

    /**
     * Same chain as getItemContent; 0 stands for "no item", so it cannot be told apart from an
     * item whose type is 0.
     */
    public static int getItemType(AdInfo4 adInfo4, String key) {
        DynamicInfoMap map = getMap(adInfo4);
        if (map == null) {
            return 0;
        }
        DynamicItem it = map.items.get(key);
        if (it == null) {
            return 0;
        } else {
            return it.type;
        }
    }

    /**
     * An empty map still writes an empty object. If toJson throws for any item, the catch logs it
     * and json is left without the key, because the put comes only after the loop.
     */
    public void putItems(JSONObject json) {
        try {
            JSONObject items = new JSONObject();
            for (Map.Entry<String, DynamicItem> entry : this.items.entrySet()) {
                items.put(entry.getKey(), entry.getValue().toJson());
            }

            json.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 97), items);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    private static DynamicInfoMap getMap(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return null;
        }
        return adInfo4.getRichInfo();
    }

    /**
     * Returns true only when the key is present and the item's url, read through getItemUrl, is
     * non-empty; the title field itself is not consulted.
     */
    public static boolean hasTitle(AdInfo4 adInfo4, String key) {
        DynamicInfoMap map = getMap(adInfo4);
        if (map == null) {
            return false;
        }

        if (!map.items.containsKey(key)) {
            return false;
        }
        String title = getItemUrl(adInfo4, key);
        return !TextUtils.isEmpty(title);
    }

    public static class DynamicItem {
        public int type;
        public String url;
        public String title;
        public String content;

        public DynamicItem(JSONObject jsonObject) {
            try {
                // Each field falls back to optInt's 0 or optString's "" when its key is missing. A
                // null jsonObject fails on this first read and leaves all four fields at their
                // defaults.
                type = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142));
                url = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100));
                title = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152));
                content = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * Type 3 needs non-empty content, and every other type needs a non-empty url. For example,
         * a type 3 item with a url but no content is rejected, and a type 1 item with only content
         * is rejected.
         */
        public boolean isValid() {
            if (3 == type) {
                return !TextUtils.isEmpty(content);
            }
            return !TextUtils.isEmpty(url);
        }

        /**
         * Writes all four fields. A JSONException is rethrown unchecked, and putItems' catch logs
         * it.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24), type);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), url);
                json.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 95), title);
                json.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 29), content);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return json;
        }
    }
}
