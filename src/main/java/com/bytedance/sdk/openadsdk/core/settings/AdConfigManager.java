/*
 * Keeps three settings objects for the ad SDK in static fields and moves them between a server
 * response, two key-value stores and callers. parseConfigs fills them from a response;
 * writeConfigs saves the first two to the DiskCache it is given and the third to the SettingsCache
 * singleton; loadConfigs reads the first two back and loadLocalConfig lazily reads the third.
 * GlobalConfig turns a JSON object into typed values with defaults and back into a string, and
 * FrequencyConfig does the same for a nested object, including a list of integer pairs. Changes
 * from parseConfigs stay in memory until writeConfigs is called.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {

    /**
     * Read and written without synchronization; each of the three fields is null until one of the
     * load or parse methods sets it.
     */
    private static GlobalConfig adConfig;

    private static GlobalConfig serverConfig;

    private static GlobalConfig localConfig;

    /**
     * Reads the store only while the field is null, so once it is set, later calls return the same
     * object even if SettingsCache changes. If the stored text is not valid JSON, the exception is
     * swallowed, the field stays null, this call returns null and the next call reads the store
     * again.
     */
    public static GlobalConfig loadLocalConfig() {
        if (localConfig == null) {
            String string7 = SettingsCache.getInstance().getString(ooO0OOoO.ooO0OOoO(new byte[]{}, 2), null);
            try {
                if (TextUtils.isEmpty(string7)) {
                    localConfig = new GlobalConfig(new JSONObject());
                    // An empty store gives the JSON defaults except cacheTtl, which becomes 0
                    // instead of the default 1.
                    GlobalConfig.setCacheTtl(localConfig, 0);
                } else {
                    localConfig = new GlobalConfig(new JSONObject(string7));
                }
            } catch (JSONException ignored) {
            }
        }
        return localConfig;
    }

    /**
     * Each config is written only when its field is set, so a null field leaves any earlier stored
     * value in place. The local config goes to the SettingsCache singleton, not to the storage
     * passed in.
     */
    public static void writeConfigs(DiskCache iHostStorage) {
        if (adConfig != null) {
            iHostStorage.putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 13), adConfig.toJsonString());
        }
        if (serverConfig != null) {
            iHostStorage.putString(O.ooO0OOoO(new byte[]{}, 159), serverConfig.toJsonString());
        }
        if (localConfig != null) {
            SettingsCache.getInstance().putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 149), localConfig.toJsonString());
        }
    }

    /**
     * A missing entry defaults to "", which new JSONObject rejects with JSONException, so the
     * field keeps its old value. The two try blocks are separate, so a bad first entry does not
     * stop the second one from loading.
     */
    public static void loadConfigs(DiskCache iHostStorage) {
        try {
            JSONObject jsonObject = new JSONObject(iHostStorage.getString(O.ooO0OOoO(new byte[]{}, 34), ""));
            adConfig = new GlobalConfig(jsonObject);
        } catch (JSONException ignored) {
        }

        try {
            JSONObject jsonObject = new JSONObject(iHostStorage.getString(ooO0OOoO.ooO0OOoO(new byte[]{}, 208), ""));
            serverConfig = new GlobalConfig(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * When the field is null, this builds a new default object on each call and does not store it.
     * Changes made to that object are lost, and two calls return different instances.
     */
    public static GlobalConfig getAdConfig() {
        if (adConfig == null) {
            return new GlobalConfig(new JSONObject());
        }
        return adConfig;
    }

    public static GlobalConfig getAppConfig() {
        if (serverConfig == null) {
            return new GlobalConfig(new JSONObject());
        }
        return serverConfig;
    }

    /**
     * Only sections present in the response replace the current objects; an absent section keeps
     * its earlier value. The response must be non-null. Nothing is written to storage here.
     */
    public static void parseConfigs(JSONObject response) {
        JSONObject jsonObject = response.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 62));
        if (jsonObject != null) {
            JSONObject ad = jsonObject.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 98));
            if (ad != null) {
                adConfig = new GlobalConfig(ad);
            }
            JSONObject server = jsonObject.optJSONObject(O.ooO0OOoO(new byte[]{}, 231));
            if (server != null) {
                serverConfig = new GlobalConfig(server);
            }
            JSONObject local = jsonObject.optJSONObject(O.ooO0OOoO(new byte[]{}, 42));
            if (local != null) {
                localConfig = new GlobalConfig(local);
            }
        }
    }

    public static class GlobalConfig {
        private boolean verifyEnabled;
        private int loadTimeout;
        private int maxRetry;
        private int refreshInterval;
        private int cacheTtl;
        private int sizeLimit;
        private boolean autoRefresh;
        private int startOffset;
        private int endOffset;
        private FrequencyConfig requestConfig;
        private int priorityLevel;

        /**
         * A null argument leaves every int at 0 and requestConfig null. An empty JSONObject
         * instead gives the optInt defaults: loadTimeout 1, maxRetry 1, refreshInterval -1,
         * cacheTtl 1, sizeLimit 10000, startOffset -1, endOffset 0 and priorityLevel 0.
         */
        public GlobalConfig(JSONObject jsonObject) {
            this.verifyEnabled = false;
            if (jsonObject == null) {
                return;
            }
            this.loadTimeout = jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 108), 1);
            this.maxRetry = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 51), 1);
            this.refreshInterval = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 88), -1);
            this.cacheTtl = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 181), 1);
            this.sizeLimit = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 31), 10000);
            this.autoRefresh = jsonObject.optBoolean(ooO0OOoO.ooO0OOoO(new byte[]{}, 228), false);
            this.startOffset = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 170), -1);
            this.endOffset = jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 206), 0);
            JSONObject request = jsonObject.optJSONObject(O.ooO0OOoO(new byte[]{}, 101));
            // Always built, even when the nested object is missing; FrequencyConfig then returns
            // early with zeroed fields.
            this.requestConfig = new FrequencyConfig(request);
            this.priorityLevel = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 26), 0);
            this.verifyEnabled = jsonObject.optBoolean(ooO0OOoO.ooO0OOoO(new byte[]{}, 172), false);
        }

        /**
         * Static so that loadLocalConfig can override the value parsed from JSON; it returns the
         * value it was given.
         */
        public static int setCacheTtl(GlobalConfig config, int cacheTtl) {
            config.cacheTtl = cacheTtl;
            return cacheTtl;
        }

        public int getPriorityLevel() {
            return priorityLevel;
        }

        public int getCacheTtl() {
            return cacheTtl;
        }

        public int getStartOffset() {
            return startOffset;
        }

        public FrequencyConfig getRequestConfig() {
            return requestConfig;
        }

        /**
         * Writes the clamped value back to the field. For example, a stored 0 or -3 becomes 1
         * here, and toJsonString then saves 1.
         */
        public int getMaxRetry() {
            if (maxRetry <= 0) {
                maxRetry = 1;
            }
            return maxRetry;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public int getLoadTimeout() {
            return loadTimeout;
        }

        // The splash cache mode (3: entries tracked per shown ad) is the first value of these settings, 1 unless set
        public int getPreloadMode() {
            return loadTimeout;
        }

        public boolean isAutoRefresh() {
            return autoRefresh;
        }

        public int getEndOffset() {
            return endOffset;
        }

        public int getSizeLimit() {
            return sizeLimit;
        }

        /**
         * Any exception is swallowed, so a failure part-way through returns only the keys added
         * before it. If requestConfig is null, requestConfig.toJson() throws, and the last two
         * keys are left out.
         */
        public String toJsonString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 243), this.loadTimeout);
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 197), this.maxRetry);
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 220), this.refreshInterval);
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 162), this.cacheTtl);
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 189), this.sizeLimit);
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 225), this.autoRefresh);
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 100), this.startOffset);
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 208), this.endOffset);
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 73), this.priorityLevel);
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 74), requestConfig.toJson());
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 227), verifyEnabled);
            } catch (Exception ignored) {
            }
            return jsonObject.toString();
        }

        // true only when enabled and the ad's extra params carry the value 2 under the lookup key
        public boolean needsVerification(AdInfo4 adMeta) {
            if (!verifyEnabled) {
                return false;
            }
            if (adMeta == null) {
                return false;
            }
            Map<String, Object> params = adMeta.getExtraParams();
            if (params != null && !params.isEmpty()) {
                Object flag = params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 202));
                if (flag != null) {
                    // The flag is compared through toString, so both the Integer 2 and the string
                    // "2" match. A value such as "2.0" or "x" throws NumberFormatException, which
                    // this method does not catch.
                    int bidType = Integer.parseInt(flag.toString());
                    return bidType == 2;
                }
            }
            return false;
        }
    }

    public static class FrequencyConfig {
        private int startDelay;
        private int endDelay;
        private int intervalSec;
        private int retryIntervalSec;
        private int maxCount;
        /**
         * Insertion order follows the order of the JSON array, and toJson writes the pairs back in
         * that order.
         */
        private LinkedHashMap<Integer, Integer> frequencyMap;
        private int dailyLimit;
        private int weeklyLimit;
        private int burstCount;
        private int cooldown;
        private int priority;

        /**
         * A null argument leaves every field at 0 and frequencyMap null, so getFrequencyMap can
         * return null. With a present but sparse object, intervalSec and retryIntervalSec default
         * to 60 and the rest to 0.
         */
        public FrequencyConfig(JSONObject jsonObject) {
            if (jsonObject == null) return;
            this.startDelay = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 10), 0);
            this.endDelay = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 140), 0);
            this.intervalSec = jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 209), 60);
            this.retryIntervalSec = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 167), 60);
            this.maxCount = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 94), 0);
            LinkedHashMap<Integer, Integer> frequencyMap = new LinkedHashMap<>();
            JSONArray parameters = jsonObject.optJSONArray(ooO0OOoO.ooO0OOoO(new byte[]{}, 102));
            if (parameters != null && parameters.length() > 0) {
                // each entry is a [key, value] pair; entries with a non-positive key are skipped
                for (int i = 0; i < parameters.length(); i++) {
                    JSONArray jsonArray = parameters.optJSONArray(i);
                    int key = jsonArray.optInt(0);
                    // A pair with a missing second element gets the value 0. A repeated key keeps
                    // its first position but takes the later value: [[3,5],[0,9],[3,7]] gives
                    // {3=7}.
                    int value = jsonArray.optInt(1);
                    if (key > 0) {
                        frequencyMap.put(key, value);
                    }
                }
            }
            this.frequencyMap = frequencyMap;
            this.dailyLimit = jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 243), 0);
            this.weeklyLimit = jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 60), 0);
            this.burstCount = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 96), 0);
            this.cooldown = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 102), 0);
            this.priority = jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 88), 0);
        }

        public int getPriority() {
            return priority;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getCooldown() {
            return cooldown;
        }

        public int getIntervalSec() {
            return intervalSec;
        }

        public int getEndDelay() {
            return endDelay;
        }

        /**
         * Returns the internal map itself, so changes made by a caller also show up in toJson.
         */
        public LinkedHashMap<Integer, Integer> getFrequencyMap() {
            return frequencyMap;
        }

        public int getRetryIntervalSec() {
            return retryIntervalSec;
        }

        public int getStartDelay() {
            return startDelay;
        }

        public int getDailyLimit() {
            return dailyLimit;
        }

        public int getBurstCount() {
            return burstCount;
        }

        /**
         * Any exception is swallowed and the object built so far is returned. A null or empty map
         * is written as an empty array.
         */
        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put(O.ooO0OOoO(new byte[]{}, 246), this.startDelay);
                result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 69), this.endDelay);
                result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 121), this.intervalSec);
                result.put(O.ooO0OOoO(new byte[]{}, 232), this.retryIntervalSec);
                result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 94), this.maxCount);
                JSONArray array = new JSONArray();
                if (frequencyMap != null && !frequencyMap.isEmpty()) {
                    // Each entry becomes a two-element [key, value] array, the same shape the
                    // constructor reads.
                    for (Integer key : frequencyMap.keySet()) {
                        JSONArray object = new JSONArray();
                        object.put(key);
                        Integer integer = frequencyMap.get(key);
                        object.put(integer);
                        array.put(object);
                    }
                }
                result.put(O.ooO0OOoO(new byte[]{}, 218), array);
                result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 123), this.dailyLimit);
                result.put(O.ooO0OOoO(new byte[]{}, 186), this.weeklyLimit);
                result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 161), this.burstCount);
                result.put(O.ooO0OOoO(new byte[]{}, 42), this.cooldown);
                result.put(O.ooO0OOoO(new byte[]{}, 26), this.priority);
            } catch (Exception ignored) {
            }
            return result;
        }

        public int getWeeklyLimit() {
            return weeklyLimit;
        }
    }
}
