/*
 * Holds per-ad display and loading settings parsed from a JSON object, and serves them through
 * static getters that take an AdInfo4. It also holds three process-wide statistics values. The
 * constructor reads three groups: a nested object with template items, a VideoConfig and a splash
 * flag; a second nested object with counts, modes and four sub-objects; and a few top-level
 * fields. Each static getter fetches the instance through getSettings and returns a fixed fallback
 * when the ad or its settings are null. writeJson writes the same three groups back into a
 * caller's JSONObject, while parseStatConfig, loadStatConfig and saveStatConfig move the static
 * timeout, level and switch values between JSON, memory and a DiskCache.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.app.text.codec.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings {
    /**
     * Read by getShowType: shouldPreload accepts values 1 and 2, and isPreloadSingle accepts only
     * 1.
     */
    private int showType = 0;   

    /**
     * Can be changed after parsing through setPreloadEnabled; when false, both shouldPreload and
     * isPreloadSingle return false before any other check.
     */
    private boolean preloadEnabled = false;
    /**
     * Must be true before isShakeTriggered looks at the shake flag; setGateEnabled can change it
     * after parsing.
     */
    private boolean gateEnabled = false;
    /**
     * Starts as an empty list so getAdItems never hands back null when the items array is missing
     * from the JSON.
     */
    private ArrayList<TemplateInfo> adItems = new ArrayList();
    /**
     * Stays null unless the first nested object is present; writeJson then skips writing it.
     */
    private VideoConfig extraConfig;
    private boolean splashEnabled;
    private int maxCount;
    private String channel;
    private boolean skipEnabled;
    private int loadMode;
    private int displayMode;
    /**
     * Stays 0 when the second nested object is absent, and clampToMaxLimit treats 0 as no limit.
     */
    private int maxLimit;
    private int rewardType;
    private boolean preferCache;
    private boolean autoCloseEnabled;
    private double minRatio;
    private boolean cacheEnabled;
    private double ratio;
    private String template;
    private int intervalSeconds;
    private boolean fastLoad;
    private double fastLoadRatio;
    private boolean shakeEnabled;
    private double shakeRatio;
    private int minCount;
    private int refreshSeconds;
    private boolean interstitialEnabled;
    private int priority;
    /**
     * These statics are shared by every instance and outlive any one AdInfo4; both loaders fall
     * back to 27000 ms, 0 and 0, matching these initial values.
     */
    private static long timeoutMs = 27000;
    private static int statLevel = 0;
    private static int switchState = 0;

    /**
     * Parses the settings from a JSON object; a null object leaves the defaults.
     */
    public AdSettings(JSONObject jsonObject) {
        // With a null object every field keeps its Java default, so refreshSeconds is 0 here,
        // which getRefreshSeconds later maps to 30.
        if (jsonObject == null) {
            return;
        }
        JSONObject chidObj = jsonObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
        if (chidObj != null) {
            JSONArray itemsArray = chidObj.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199));
            if (itemsArray != null) {
                // Replaces the initial list; entries that are not JSON objects are skipped, so the
                // list can be shorter than the array.
                adItems = new ArrayList<>();
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject itemObj = itemsArray.optJSONObject(i);
                    if (itemObj != null) {
                        adItems.add(new TemplateInfo(itemObj));
                    }
                }
            }
            // VideoConfig reads its own keys from the same nested object that holds the item
            // array.
            extraConfig = new VideoConfig(chidObj);
            splashEnabled = chidObj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), false);
        }

        // Second group; when it is missing, all counts, modes, ratios and sub-object flags keep
        // their Java defaults.
        JSONObject adParam = jsonObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 243));
        if (adParam != null) {
            maxCount = adParam.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), 0);
            channel = adParam.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 70), "");
            skipEnabled = adParam.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 251), false);
            loadMode = adParam.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 214), 0);
            displayMode = adParam.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), 0);
            // A missing key yields Integer.MAX_VALUE, so clampToMaxLimit then returns the count
            // unchanged.
            maxLimit = adParam.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), Integer.MAX_VALUE);
            rewardType = adParam.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), 0);
            preferCache = adParam.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), false);

            JSONObject settings = adParam.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123));
            if (settings != null) {
                JSONObject showLimit = settings.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 184));
                if (showLimit != null) {
                    // optBoolean without a fallback yields false when the key is missing or not a
                    // boolean.
                    autoCloseEnabled = showLimit.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 13));
                    minRatio = showLimit.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 161), 0);
                    // Negative ratios are raised to 0, e.g. -0.5 is stored as 0.0.
                    if (minRatio < 0) {
                        minRatio = 0;
                    }
                }

                JSONObject preload = settings.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
                if (preload != null) {
                    cacheEnabled = preload.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 37));
                    ratio = preload.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25), 0);
                    if (ratio < 0) {
                        ratio = 0;
                    }
                    // A missing key gives an empty string here, which getTemplate swaps for its
                    // built-in default.
                    template = preload.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 177));
                    // A missing interval gives 0 here; getIntervalMs raises anything below 30 to
                    // 30.
                    intervalSeconds = preload.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9));
                }

                JSONObject fastLoadConfig = settings.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86));
                if (fastLoadConfig != null) {
                    fastLoad = fastLoadConfig.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194));
                    fastLoadRatio = fastLoadConfig.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120), 0);
                }

                JSONObject shakeConfig = settings.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
                if (shakeConfig != null) {
                    shakeEnabled = shakeConfig.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 191));
                    shakeRatio = shakeConfig.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), 0);
                    // Defaults to 5 when the key is missing; getMinCount applies the same floor of
                    // 5 on read.
                    minCount = shakeConfig.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), 5);
                }
            }
        }

        // Top-level fields are read whether or not the nested groups exist; refreshSeconds falls
        // back to 30 only when its key is missing.
        refreshSeconds = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207), 30);
        showType = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), 0);
        interstitialEnabled = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), false);
        priority = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1), 0);
        preloadEnabled = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), false);
        gateEnabled = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61), false);
    }

    /**
     * Converts the configured interval to milliseconds, kept within 30 to 60 seconds.
     */
    public static int getIntervalMs(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 30 * 1000;
        }

        // Values below 30 are raised to 30, e.g. 0 or 10 becomes 30.
        int interval = Math.max(config.intervalSeconds, 30);

        // Values above 60 drop back to 30 rather than being capped at 60, e.g. 90 gives 30000
        // while 45 gives 45000.
        if (interval > 60) {
            interval = 30;
        }

        return interval * 1000;
    }

    public static VideoConfig getExtraConfig(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config != null) {
            return config.extraConfig;
        }
        return null;
    }

    public static boolean isSingleMode(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        // Only displayMode 1 counts; 0 and any other value give false.
        return config.displayMode == 1;
    }

    public static boolean isAutoCloseEnabled(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.autoCloseEnabled;
    }

    /**
     * Returns the refresh period in seconds, accepting only 10 to 60 inclusive.
     */
    public static int getRefreshSeconds(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 30;
        }
        int seconds = config.refreshSeconds;

        // Out-of-range values fall back to 30, e.g. 5 gives 30, 60 stays 60, 61 gives 30.
        if (seconds < 10 || seconds > 60) {
            return 30;
        }
        return seconds;
    }

    public static double getRatio(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 0;
        }
        return config.ratio;
    }

    public static boolean isPreferCache(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.preferCache;
    }

    public static boolean isFastLoad(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.fastLoad;
    }

    public static int getMinCount(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 5;
        }
        // Enforces a floor of 5, e.g. a stored 3 returns 5 and a stored 8 returns 8.
        return Math.max(5, config.minCount);
    }

    public static int getPriority(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 0;
        }
        return config.priority;
    }

    public static boolean isSplashEnabled(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.splashEnabled;
    }

    public static boolean isInterstitialEnabled(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config != null) {
            return config.interstitialEnabled;
        }
        return false;
    }

    /**
     * Checks run in order: missing settings, the preload flag, the layout test, then the show
     * type.
     */
    public static boolean shouldPreload(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        if (!config.preloadEnabled) {
            return false;
        }
        // When AdConfig2.isLayoutTwo reports true, preload proceeds whatever the show type.
        if (AdConfig2.isLayoutTwo(ad)) {
            return true;
        }

        // Each getShowType call fetches the settings again; both read the same field, so showType
        // 1 or 2 gives true.
        return getShowType(ad) == 1 || getShowType(ad) == 2;
    }

    public static boolean isSkipEnabled(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.skipEnabled;
    }

    public static double getFastLoadRatio(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 0;
        }
        return config.fastLoadRatio;
    }

    public static boolean isShakeEnabled(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.shakeEnabled;
    }

    /**
     * Central null guard used by every static getter; a null ad yields null, and so does an ad
     * whose getAdSettings returns null.
     */
    private static AdSettings getSettings(AdInfo4 ad) {
        if (ad == null) {
            return null;
        }
        return ad.getAdSettings();
    }

    /**
     * Three separate try blocks, so a JSONException in one group is logged and the other groups
     * are still written.
     */
    public void writeJson(JSONObject jsonObject) {
        try {
            JSONObject result = new JSONObject();
            JSONArray itemsArray = new JSONArray();
            // An empty or null item list still writes an empty array under the items key.
            if (adItems != null && adItems.size() != 0) {
                for (TemplateInfo item : adItems) {
                    itemsArray.put(item.getRawJson());
                }
            }
            result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), itemsArray);
            if (extraConfig != null) {
                // VideoConfig adds its own fields into the same nested result object.
                extraConfig.writeToJson(result);
            }

            result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), splashEnabled);

            jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 154), result);
        } catch (JSONException e) {
            LogUtils.printException(e);
        }
        try {
            JSONObject adParam = new JSONObject();
            adParam.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), channel);
            adParam.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 32), maxCount);
            adParam.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166), skipEnabled);
            adParam.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 187), loadMode);
            adParam.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), displayMode);
            adParam.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 149), maxLimit);
            adParam.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 231), rewardType);
            adParam.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 105), preferCache);

            JSONObject settings = new JSONObject();
            JSONObject showLimit = new JSONObject();
            showLimit.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 51), autoCloseEnabled);
            showLimit.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), minRatio);
            settings.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), showLimit);

            JSONObject cacheConfig = new JSONObject();
            cacheConfig.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 39), cacheEnabled);
            cacheConfig.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), ratio);
            cacheConfig.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), template);
            cacheConfig.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 13), intervalSeconds);
            settings.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), cacheConfig);

            JSONObject fastLoadConfig = new JSONObject();
            fastLoadConfig.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 156), fastLoad);
            fastLoadConfig.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 226), fastLoadRatio);
            settings.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 99), fastLoadConfig);

            JSONObject shakeConfig = new JSONObject();
            shakeConfig.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), shakeEnabled);
            shakeConfig.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), shakeRatio);
            shakeConfig.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), minCount);
            settings.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), shakeConfig);

            adParam.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), settings);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), adParam);
        } catch (JSONException e) {
            LogUtils.printException(e);
        }
        try {
            // Writes the stored values as they are, without the clamping the getters apply.
            jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 158), refreshSeconds);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), showType);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27), interstitialEnabled);
            jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 49), priority);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), preloadEnabled);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), gateEnabled);
        } catch (JSONException e) {
            LogUtils.printException(e);
        }
    }

    public static int getShowType(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 0;
        }
        return config.showType;
    }

    public static boolean isStrictMode(AdInfo4 info) {
        AdSettings config = getSettings(info);
        if (config == null) {
            return false;
        }
        // Only loadMode 1 counts as strict; the default 0 and any other value give false.
        return config.loadMode == 1;
    }

    /**
     * Restores the three statics from the store, with defaults equal to the field initial values;
     * saveStatConfig writes them.
     */
    public static void loadStatConfig(DiskCache ttKVStore) {
        timeoutMs = ttKVStore.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 203), 27000L);
        statLevel = ttKVStore.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), 0);
        switchState = ttKVStore.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 235), 0);
    }

    /**
     * Returns the stored list itself, so changes by the caller alter these settings; without
     * settings a new empty list is returned each call.
     */
    public static ArrayList<TemplateInfo> getAdItems(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config != null) {
            return config.adItems;
        }
        return new ArrayList<>();
    }

    public static boolean isShakeTriggered(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        // Both the gate flag and the shake flag must be true; isShakeEnabled fetches the settings
        // again.
        if (!config.gateEnabled) {
            return false;
        }
        return isShakeEnabled(ad);
    }

    public static boolean isCacheEnabled(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.cacheEnabled;
    }

    /**
     * Returns "" when there are no settings and a built-in default when the parsed template is
     * empty.
     */
    public static String getTemplate(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return "";
        }

        if (TextUtils.isEmpty(config.template)) {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 92);
        }

        return config.template;
    }

    /**
     * Updates the statics only when the nested object is present; inside it, a missing key resets
     * its value to the default rather than keeping the earlier one.
     */
    public static void parseStatConfig(JSONObject jSONObject) {
        JSONObject adParam = jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 188));
        if (adParam != null) {
            try {
                timeoutMs = adParam.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 22), 27000L);
                statLevel = adParam.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), 0);
                switchState = adParam.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), 0);
            } catch (Exception ex) {
            }
        }
    }

    public static double getMinRatio(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 0;
        }
        return config.minRatio;
    }

    /**
     * Narrower than shouldPreload: skips the layout test and accepts only showType 1.
     */
    public static boolean isPreloadSingle(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        if (!config.preloadEnabled) {
            return false;
        }
        return getShowType(ad) == 1;
    }

    public static boolean isRewardType(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return false;
        }
        return config.rewardType == 1;
    }

    public static boolean isSwitchEnabled() {
        // Only switchState 1 enables the switch; 0 and any other value give false.
        switch (switchState) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns "" without settings, but null when the settings exist and the second nested group
     * was absent, since channel is then never assigned.
     */
    public static String getChannel(AdInfo4 info) {
        AdSettings config = getSettings(info);
        if (config == null) {
            return "";
        }
        return config.channel;
    }

    /**
     * Holds either the 27000 ms default or the last value loaded by parseStatConfig or
     * loadStatConfig.
     */
    public static long getTimeoutMs() {
        return timeoutMs;
    }

    // Type 0 always yields 1; types 1 to 3 map to the configured ratios, anything else to 0.
    public static float getRatioByType(AdInfo4 ad, int type) {
        // Types 1 to 3 call getters that fetch the settings again, so a null ad gives 0 for them
        // but still 1 for type 0; doubles narrow to float, e.g. 0.25 becomes 0.25f.
        switch (type) {
            case 0:
                return 1.0f;

            case 1:     
                return (float) getMinRatio(ad);   
            case 2:     
                return (float) getRatio(ad);   
            case 3:     
                return (float) getFastLoadRatio(ad);

        }
        return 0.0f;
    }

    /**
     * Has no effect when the ad has no settings; later shouldPreload and isPreloadSingle calls see
     * the new value.
     */
    public static void setPreloadEnabled(AdInfo4 ad, boolean enabled) {
        AdSettings config = getSettings(ad);
        if (config != null) {
            config.preloadEnabled = enabled;
        }
    }

    public static int getMaxCount(AdInfo4 ad) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return 0;
        }
        return config.maxCount;
    }

    /**
     * The int level is widened to long on return.
     */
    public static long getStatLevel() {
        return statLevel;
    }

    /**
     * Has no effect without settings; later isShakeTriggered calls see the new value.
     */
    public static void setGateEnabled(AdInfo4 ad, boolean enabled) {
        AdSettings config = getSettings(ad);
        if (config != null) {
            config.gateEnabled = enabled;
        }
    }

    /**
     * Persists the three statics under store keys so loadStatConfig can restore them later.
     */
    public static void saveStatConfig(DiskCache tTKVStore) {
        tTKVStore.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), timeoutMs);
        tTKVStore.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 255), statLevel);
        tTKVStore.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 45), switchState);
    }

    /**
     * Caps a count at the configured limit, e.g. maxLimit 3 and count 5 give 3.
     */
    public static int clampToMaxLimit(AdInfo4 ad, int count) {
        AdSettings config = getSettings(ad);
        if (config == null) {
            return count;
        }
        int maxLimit = config.maxLimit;
        // Zero or negative limits mean no cap, so the count passes through; the MAX_VALUE default
        // also leaves any count unchanged.
        if (maxLimit <= 0) {
            return count;
        }
        return Math.min(count, maxLimit);
    }
}
