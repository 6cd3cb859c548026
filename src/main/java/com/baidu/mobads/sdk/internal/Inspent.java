/*
 * Captures selected fields from a JSON object into a static map, then adds ad details to that map
 * for reporting. emSong logs the whole JSON and copies three values into a new map. It publishes
 * the map as map1 only when at least one of two fields is non-empty. tjEvent does nothing until
 * map1 is set; it adds the ad's id, type, event name and a zero, files the map under the id, and
 * dispatches it when the remote switch reads 1 and callbacks exist. tjShowEvent looks the map back
 * up by id.
 */
package com.baidu.mobads.sdk.internal;

import app.codec.Base64DecoderKt;
import app.ads.manager.AdItem;
import registry.ServiceRegistry.AnalyticsTracker;
import app.util2.LogUtil;
import registry.ServiceRegistry;
import app.ads.core.AdsSdkManager;
import app.base.text.builder.TextBuilder;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.strings.codec.core.StringDecoder;
import com.app.shell.BaiduAdapter;
import com.app.bridge.RemoteConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {

    /**
     * Each emSong call sets or clears this field; tjEvent mutates and stores this same instance,
     * so every id filed since the last emSong shares one map.
     */
    public static HashMap map1;

    /**
     * Keyed by the ad id as a string; a later tjEvent for the same id replaces the entry.
     */
    private static HashMap<String, HashMap> common_maps = new HashMap<>();

    public static void emSong(JSONObject jsonObject) {
        final String longS = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182) + jsonObject;
        String tagPrefix = StringDecoder.decode(new byte[]{}, 179);
        // Long output is logged in chunks of 4000 characters
        if (longS.length() > 4000) {
            // Example: for 9500 characters this branch logs slices 0–4000 and 4000–8000, then the
            // last branch logs 8000–9500; a string of exactly 4000 characters skips the loop.
            for (int i = 0; i < longS.length(); i += 4000) {
                if (i + 4000 < longS.length()) {
                    Log.i(TextBuilder.buildIndexed(new byte[]{45}, 0, TextBuilder.newBuilder(tagPrefix), i), longS.substring(i, i + 4000));
                } else {
                    Log.i(TextBuilder.buildIndexedLast(new byte[]{}, 103, TextBuilder.newBuilder(tagPrefix), i), longS.substring(i, longS.length()));
                }
            }
        } else {
            Log.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), longS);
        }
        String firstValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, 22));
        String secondValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, 31));
        String thirdValue = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166));
        jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170));
        String fifthValue = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203));


        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, 44), secondValue);
        hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), thirdValue);
        hashMap.put(StringDecoder.decode(new byte[]{}, 188), firstValue);
        // Cleared first so that a previous map is not kept when neither value is present.
        map1 = null;
        if (!TextUtils.isEmpty(thirdValue) || !TextUtils.isEmpty(fifthValue)) {
            map1 = hashMap;
        } else {
            LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169) + hashMap);
        }
    }

    /**
     * Returns true only when the remote config string parses as JSON, contains the checked key,
     * and the integer read equals 1; an empty config, a parse error, or a missing or non-numeric
     * value yields false.
     */
    private static boolean isReportData() {
        String config = RemoteConfig.getConfigString(StringDecoder.decode(new byte[]{}, 63));
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject js = new JSONObject(config);
                if (js.has(StringDecoder.decode(new byte[]{}, 53))) {
                    int switchValue = js.getInt(StringDecoder.decode(new byte[]{}, 250));

                    LogUtil.logDebugTagged(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 217) + switchValue);
                    if (switchValue == 1) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.logDebugTagged(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 113));
        }

        return false;
    }

    public static void tjEvent(AdItem adItem, String event) {
        if (map1 != null) {
            String itemId = String.valueOf(adItem.getId());
            map1.put(StringDecoder.decode(new byte[]{}, 141), itemId);
            map1.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246), adItem.getType());
            map1.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), event);
            map1.put(StringDecoder.decode(new byte[]{}, 7), 0);

            common_maps.put(itemId, map1);

            // The map is stored even when reporting is switched off, so tjShowEvent can still find
            // it.
            if (isReportData() && ServiceRegistry.callbacks != null) {
                Application application = AdsSdkManager.sharedInstance().getApplication();
                ServiceRegistry.callbacks.dispatchAd(application, StringDecoder.decode(new byte[]{}, 2), map1);
            }
        }
    }

    public static void tjShowEvent(AdItem adItem) {
        // Null when tjEvent never stored a map for this id, for example because map1 was null at
        // the time.
        HashMap map1 = common_maps.get(String.valueOf(adItem.getId()));
        AnalyticsTracker.track(AdsSdkManager.sharedInstance().getApplication(), StringDecoder.decode(new byte[]{}, 77), map1);
    }
}
