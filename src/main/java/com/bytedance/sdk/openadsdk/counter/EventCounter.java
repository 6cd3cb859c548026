/*
 * Keeps in-memory event counts in three levels: ad type, then a string read from the ad, then a
 * stat key chosen by the event category. record matches a category to one helper, which passes its
 * fixed key to increment. increment creates any missing inner maps and adds one to the counter.
 * toJson copies the nested maps into a JSONObject of the same shape. All state sits in the private
 * static counts map, and nothing here removes entries, so toJson reports totals gathered since the
 * class was loaded.
 */
package com.bytedance.sdk.openadsdk.counter;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.plugin.PitayaService;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventCounter {

    // 第一层键 -> 第二层键 -> 统计项 -> 次数
    private static Map<String, Map<String, Map<String, Integer>>> counts = new HashMap<>();

    /**
     * Each countStat helper differs only in the fixed third-level key it hands to increment;
     * record's category match decides which one runs.
     */
    private static void countStat194(String eventName, String categoryName) {
        increment(eventName, categoryName, O.ooO0OOoO(new byte[]{}, 194));
    }

    private static void countStat112(String eventName, String categoryName) {
        increment(eventName, categoryName, O.ooO0OOoO(new byte[]{}, 112));
    }

    private static void countStat174(String eventName, String categoryName) {
        increment(eventName, categoryName, ooO0OOoO.ooO0OOoO(new byte[]{}, 174));
    }

    private static void countStat143(String eventName, String categoryName) {
        increment(eventName, categoryName, ooO0OOoO.ooO0OOoO(new byte[]{}, 143));
    }

    private static void countStat202(String eventName, String categoryName) {
        increment(eventName, categoryName, O.ooO0OOoO(new byte[]{}, 202));
    }

    private static void countStat182(String eventName, String categoryName) {
        increment(eventName, categoryName, ooO0OOoO.ooO0OOoO(new byte[]{}, 182));
    }

    private static void countStat246(String eventName, String categoryName) {
        increment(eventName, categoryName, O.ooO0OOoO(new byte[]{}, 246));
    }

    private static void countStat163(String eventName, String categoryName) {
        increment(eventName, categoryName, ooO0OOoO.ooO0OOoO(new byte[]{}, 163));
    }

    /**
     * The key stored here comes from the same ooO0OOoO.ooO0OOoO call with 175 that record compares
     * the category against before it calls countStat182.
     */
    private static void countStat175(String eventName, String categoryName) {
        increment(eventName, categoryName, ooO0OOoO.ooO0OOoO(new byte[]{}, 175));
    }

    /**
     * The first-level key is the ad type turned into a string. The second is whatever
     * AdUtils.getString returns for the key built with 16.
     */
    public static void record(String eventCategory, AdInfo4 ad) {
        // Null or empty categories are dropped before any lookup.
        if (TextUtils.isEmpty(eventCategory)) {
            return;
        }
        final PitayaService pins = AutoService.get(PitayaService.class);
        // Counting is skipped while a PitayaService is registered but not ready; if AutoService
        // returns null, the event is still counted.
        if (pins != null && !pins.isReady()) {
            return;
        }
        // Any exception from reading the ad or counting is logged here and not passed on to the
        // caller.
        try {
            String eventDataType = String.valueOf(AdUtils.getAdType(ad));
            String eventSubCategory = AdUtils.getString(ad, ooO0OOoO.ooO0OOoO(new byte[]{}, 16));
            // The first matching category wins, and a category that matches none is ignored; e.g.
            // a category equal to the 68 key runs countStat143, which counts under the 143 key.
            if (eventCategory.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 135))) {
                countStat174(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 68))) {
                countStat143(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(O.ooO0OOoO(new byte[]{}, 236))) {
                countStat175(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 191))) {
                countStat194(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(O.ooO0OOoO(new byte[]{}, 238))) {
                countStat246(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(O.ooO0OOoO(new byte[]{}, 2))) {
                countStat202(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(O.ooO0OOoO(new byte[]{}, 199))) {
                countStat244(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 190))) {
                countStat112(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 175))) {
                countStat182(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 47))) {
                countStat163(eventDataType, eventSubCategory);
            } else if (eventCategory.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 243))) {
                recordPair(eventDataType, eventSubCategory);
            }
        } catch (Throwable t) {
            LogUtils.error(t);
        }
    }

    private static void countStat244(String eventName, String categoryName) {
        increment(eventName, categoryName, ooO0OOoO.ooO0OOoO(new byte[]{}, 244));
    }

    private static void recordPair(String eventName, String categoryName) {
        increment(eventName, categoryName, ooO0OOoO.ooO0OOoO(new byte[]{}, 235));
    }

    /**
     * Example: three calls with ("1", "x", k) leave counts as {"1": {"x": {k: 3}}}.
     */
    private static void increment(String eventName, String categoryName, String prefix) {
        Map<String, Map<String, Integer>> eventMap = counts.get(eventName);
        if (eventMap == null) {
            eventMap = new HashMap<>();
            counts.put(eventName, eventMap);
        }
        Map<String, Integer> categoryMap = eventMap.get(categoryName);
        if (categoryMap == null) {
            categoryMap = new HashMap<>();
            eventMap.put(categoryName, categoryMap);
        }
        // A missing counter starts at 1, since this call is itself the first occurrence.
        Integer integer = categoryMap.get(prefix);
        if (integer == null) {
            categoryMap.put(prefix, 1);
        } else {
            categoryMap.put(prefix, integer + 1);
        }
    }

    /**
     * The maps are only read, so calling this again with no new events returns the same totals;
     * with no counts it returns an empty object.
     */
    public static JSONObject toJson() {
        JSONObject json = new JSONObject();
        if (!counts.isEmpty()) {
            try {
                for (Map.Entry<String, Map<String, Map<String, Integer>>> me : counts.entrySet()) {
                    String key = me.getKey();
                    Map<String, Map<String, Integer>> value = me.getValue();
                    JSONObject valueOfJson = new JSONObject();
                    if (value != null) {
                        for (Map.Entry<String, Map<String, Integer>> eventMe : value.entrySet()) {
                            String eventKey = eventMe.getKey();
                            Map<String, Integer> eventValue = eventMe.getValue();
                            JSONObject categoryJson = new JSONObject();
                            if (eventValue != null) {
                                for (Map.Entry<String, Integer> categoryMe : eventValue.entrySet()) {
                                    String categoryName = categoryMe.getKey();
                                    Integer categoryCount = categoryMe.getValue();
                                    categoryJson.put(categoryName, categoryCount);
                                }
                            }
                            valueOfJson.put(eventKey, categoryJson);
                        }
                    }
                    json.put(key, valueOfJson);
                }
            } catch (Exception t) {
                // The object built so far is still returned after a failure, so it may hold only
                // part of the counts.
                LogUtils.error(t);
            }
        }
        return json;
    }
}
