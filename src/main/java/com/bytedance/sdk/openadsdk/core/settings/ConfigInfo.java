/*
 * Parses a nested settings object for an ad and keeps its status, texts, links and list of
 * TemplateInfo items. It also answers questions about an AdInfo4, whose getAdEventInfo supplies
 * the instance. The constructor reads one nested object from the given JSON and keeps the field
 * defaults for anything absent. The static helpers all go through getInfo, so a null ad or a null
 * info gives an empty list, null or false. toJson writes the fields into a new nested object and
 * places it inside the caller's object.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import shield.runtime.builder.decode.impl.TextBuilder;
import shield.runtime.text.decode.impl.TextDecoder;

import android.text.TextUtils;

import com.shield.text.codec.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigInfo {
    /**
     * These defaults stay in effect when the constructor gets null or finds no nested object.
     */
    private int status = 0;
    private String url;
    private String iconUrl;
    private String title = TextDecoder.decodeAndDecrypt(new byte[]{}, 199);
    private String desc = TextDecoder.decodeAndDecrypt(new byte[]{}, 160);
    private ArrayList<TemplateInfo> items = new ArrayList<>();

    public ConfigInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Without this nested object, every field keeps its default, including the empty items
        // list.
        JSONObject infoObj = jsonObject.optJSONObject(TextDecoder.decodeAndDecrypt(new byte[]{}, 149));
        if (infoObj != null) {
            status = infoObj.optInt(TextDecoder.decodeAndDecrypt(new byte[]{}, 57), 0);
            title = infoObj.optString(TextDecoder.decodeAndDecrypt(new byte[]{}, 220), TextDecoder.decodeAndDecrypt(new byte[]{}, 119));
            desc = infoObj.optString(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 146));
            url = infoObj.optString(StringDecoder.decode(new byte[]{}, 102));
            iconUrl = infoObj.optString(StringDecoder.decode(new byte[]{}, 93));
            JSONArray array = infoObj.optJSONArray(StringDecoder.decode(new byte[]{}, 9));
            // items is replaced only when an array is present. Entries that are not JSON objects
            // are skipped, so an array of three entries with one string gives two TemplateInfo
            // items.
            if (array != null) {
                items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        items.add(new TemplateInfo(obj));
                    }
                }
            }
        }
    }

    public static ArrayList<TemplateInfo> getItems(AdInfo4 ad) {
        ConfigInfo info = getInfo(ad);
        // Returns the instance's own list, so a caller's changes show up in later calls. Without
        // info, a new empty list is returned.
        return info != null ? info.items : new ArrayList<>();
    }

    public static String getUrl(AdInfo4 ad) {
        ConfigInfo info = getInfo(ad);
        return info == null ? null : info.url;
    }

    public static String getIconUrl(AdInfo4 ad) {
        ConfigInfo info = getInfo(ad);
        return info == null ? null : info.iconUrl;
    }

    public static boolean isDisplayable(AdInfo4 ad) {
        ConfigInfo info = getInfo(ad);
        if (info == null) return false;
        // Status 1 or 3 still has to pass isValid. Status 2 passes isValid but is never
        // displayable, and status 0 is neither.
        if (info.status == 1 || info.status == 3){
            return isValid(ad);
        }
        return false;
    }

    private static ConfigInfo getInfo(AdInfo4 ad) {
        if (ad == null) return null;
        return ad.getAdEventInfo();
    }

    /**
     * Each put has its own try, so one failure is logged without skipping the later fields. Only
     * the items step rethrows, as a RuntimeException.
     */
    public void toJson(JSONObject jsonObject) {
        JSONObject infoObj = new JSONObject();
        try {
            infoObj.put(StringDecoder.decode(new byte[]{}, 215), status);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            infoObj.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 87), title);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            infoObj.put(StringDecoder.decode(new byte[]{}, 197), desc);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            infoObj.put(StringDecoder.decode(new byte[]{}, 202), url);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            infoObj.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 221), iconUrl);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            JSONArray items = new JSONArray();
            // A null or empty list still writes an empty array under the items key.
            if (this.items != null && this.items.size() != 0) {
                for (TemplateInfo ti : this.items) {
                    items.put(ti.getRawJson());
                }
            }
            infoObj.put(StringDecoder.decode(new byte[]{}, 214), items);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            jsonObject.put(TextDecoder.decodeAndDecrypt(new byte[]{}, 109), infoObj);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Wraps s in a builder from TextBuilder.newBuilder and returns what TextBuilder.appendDecoded
     * gives for that builder.
     */
    public static String encryptString(String s) {
        StringBuilder builder = TextBuilder.newBuilder(s);
        return TextBuilder.appendDecoded(new byte[]{}, 104, builder);
    }

    public static boolean isValid(AdInfo4 ad) {
        ConfigInfo info = getInfo(ad);
        if (info == null) return false;
        // When DownloadConfig.hasExtra returns true, the ad is invalid whatever its status or url.
        if (DownloadConfig.hasExtra(ad)){
            return false;
        }
        // Needs status 1, 2 or 3 and a url that is neither null nor empty. For example, status 1
        // with url "" gives false.
        return (info.status == 1 || info.status == 2 || info.status == 3) && !TextUtils.isEmpty(info.url);
    }

    public static String decryptString(String s) {
        StringBuilder builder = TextBuilder.newBuilder(s);
        return TextBuilder.appendDecoded(new byte[]{}, 121, builder);
    }

    /**
     * With no info, an empty symbol and an empty name give a string from TextDecoder. Otherwise a
     * prefix string is passed to TextBuilder.appendAll together with name and then symbol.
     */
    public static String buildTitle(AdInfo4 adInfo2, String symbol, String name) {
        ConfigInfo info = getInfo(adInfo2);
        if (info == null) {
            if (TextUtils.isEmpty(symbol) && TextUtils.isEmpty(name)) {
                return TextDecoder.decodeAndDecrypt(new byte[]{}, 214);
            }
            return TextBuilder.appendAll(new StringBuilder(TextDecoder.decodeAndDecrypt(new byte[]{}, 163)), name, symbol);
        } else {
            StringBuilder sb = new StringBuilder();
            // A null or empty title falls back to a decoded string. For example, title "T", name
            // "A" and symbol "B" give "TAB".
            sb.append(TextUtils.isEmpty(info.title)?TextDecoder.decodeAndDecrypt(new byte[]{}, 169):info.title);
            if (TextUtils.isEmpty(symbol) && TextUtils.isEmpty(name)) {
                sb.append(TextUtils.isEmpty(info.desc)?StringDecoder.decode(new byte[]{}, 28):info.desc);
            } else {
                // StringBuilder.append writes "null" for a null argument. A null name with a
                // non-empty symbol therefore yields the title, then "null", then the symbol.
                sb.append(name);
                sb.append(symbol);
            }
            return sb.toString();
        }
    }
}
