/*
 * Holds ad-switch settings at two levels: per-ad values parsed from a JSON object into final
 * instance fields, and process-wide switches, limits and integer ranges kept in static fields.
 * applyRemoteConfig fills the statics from a nested JSON object, saveToCache writes them to a
 * DiskCache and loadFromCache reads them back, so either source can seed the state that the static
 * getters and checks read. The per-ad instance is reached through AdInfo4.getAdSwitchConfig(), and
 * each static accessor taking an AdInfo4 returns a fixed default when there is no config. The
 * allow checks combine a global 0/1 switch with per-ad fields, and isInRange tests a value against
 * one of four inclusive range lists.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSwitchConfig {
    /**
     * Per-ad values are fixed at construction; adPriority defaults to -1 when its key is absent,
     * and every allow check requires a priority above 0, so such a config never passes them.
     */
    private final int adPriority;
    private final int adSource;
    private final String cacheKey;
    private final int weight;
    private final int minPrice;
    private final int maxPrice;

    // Switch values are 0 or 1
    private static int splashEnabled;
    /**
     * The static fields are shared by the whole process and are overwritten by both
     * applyRemoteConfig and loadFromCache, so the last of the two calls wins.
     */
    private static int feedEnabled;
    private static int dailyLimit;
    private static int hourlyLimit;
    private static int sessionLimit;
    private static int firstCapacity;
    private static int secondCapacity;
    private static int preloadCountPrimary;
    private static int preloadCountSecondary;
    private static int fullScreenEnabled;
    private static int retryCount;
    private static int bannerEnabled;
    private static int timeoutMillis;
    private static int delayMillis;
    /**
     * Each list holds {start, end} pairs compared inclusively; the lists start empty, so before
     * any config or cache load every range check returns false.
     */
    private static final ArrayList<int[]> splashRanges = new ArrayList<>();
    private static final ArrayList<int[]> bannerRanges = new ArrayList<>();
    private static final ArrayList<int[]> feedRanges = new ArrayList<>();
    private static final ArrayList<int[]> interstitialRanges = new ArrayList<>();

    /**
     * optInt and optString return the given default when a key is missing or its value cannot be
     * converted, so a partial JSON object still builds a config instead of throwing.
     */
    public AdSwitchConfig(JSONObject jSONObject) {
        this.adPriority = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 222), -1);
        this.weight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 247), 0);
        this.adSource = jSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 121), 0);
        this.minPrice = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 98), 0);
        this.maxPrice = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 97), 0);
        this.cacheKey = jSONObject.optString(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 112));
    }

    /**
     * Integer division truncates: 2500 ms gives 2 and 999 ms gives 0.
     */
    public static int getDelaySeconds() {
        return delayMillis / 1000;
    }

    public static int getDailyLimit() {
        return dailyLimit;
    }

    public static int getSessionLimit() {
        return sessionLimit;
    }

    public static boolean isFullScreenEnabled() {
        return fullScreenEnabled == 1;
    }

    public static boolean isBannerEnabled() {
        return bannerEnabled == 1;
    }

    public static boolean isFeedEnabled() {
        return feedEnabled == 1;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * Only the nested object under one key is read; if it is missing, no static field is changed
     * and earlier values stay in place.
     */
    public static void applyRemoteConfig(JSONObject jSONObject) {
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 108));
        if (optJSONObject != null) {
            // Any exception is swallowed, and the assignments made before it remain, so the
            // statics can end up partly updated.
            try {
                // Switch values outside 0..1 fall back to 1
                int splashValue = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 159), 1);
                splashEnabled = splashValue;
                if (splashValue < 0 || splashValue > 1) {
                    splashEnabled = 1;
                }
                int feedValue = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 242), 1);
                feedEnabled = feedValue;
                if (feedValue < 0 || feedValue > 1) {
                    feedEnabled = 1;
                }
                // Limits, capacities and counts are stored as given with no range check; only the
                // four switches are forced back into 0..1.
                dailyLimit = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 144), 3);
                hourlyLimit = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 56), 2);
                sessionLimit = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 153), 5);
                firstCapacity = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 98), 0);
                secondCapacity = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 220), 3);
                preloadCountPrimary = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 249), 3);
                preloadCountSecondary = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 183), 3);
                // The value read here is clamped the same way as the other switches, so a value of
                // 2 or -1 ends up as 1.
                int fullScreenValue = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 249), 1);
                fullScreenEnabled = fullScreenValue;
                if (fullScreenValue < 0 || fullScreenValue > 1) {
                    fullScreenEnabled = 1;
                }
                retryCount = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 17), 3);
                int bannerValue = optJSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 123), 1);
                bannerEnabled = bannerValue;
                if (bannerValue < 0 || bannerValue > 1) {
                    bannerEnabled = 1;
                }
                timeoutMillis = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 193), 5000);
                delayMillis = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 23), 0);
                // Each range list is replaced only when the array is present and non-empty; the
                // existing list is cleared first, then refilled from the new pairs.
                JSONArray optJSONArray = optJSONObject.optJSONArray(Base64DecoderKt.decode(new byte[]{}, 20));
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    splashRanges.clear();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONArray optJSONArray2 = optJSONArray.optJSONArray(i);
                        // Entries that are not arrays of exactly two elements are skipped, and
                        // optInt turns a non-numeric element into 0, so ["a", 9] becomes {0, 9}.
                        // If every entry is skipped, the cleared list stays empty and all checks
                        // against it return false.
                        if (optJSONArray2 != null && optJSONArray2.length() == 2) {
                            splashRanges.add(new int[]{optJSONArray2.optInt(0), optJSONArray2.optInt(1)});
                        }
                    }
                } else {
                    // When the array is missing or empty, {0, 500} is added to whatever the list
                    // already holds, without clearing it.
                    splashRanges.add(new int[]{0, 500});
                }
                JSONArray optJSONArray3 = optJSONObject.optJSONArray(Base64DecoderKt.decode(new byte[]{}, 60));
                if (optJSONArray3 != null && optJSONArray3.length() > 0) {
                    bannerRanges.clear();
                    for (int i2 = 0; i2 < optJSONArray3.length(); i2++) {
                        JSONArray optJSONArray4 = optJSONArray3.optJSONArray(i2);
                        if (optJSONArray4 != null && optJSONArray4.length() == 2) {
                            bannerRanges.add(new int[]{optJSONArray4.optInt(0), optJSONArray4.optInt(1)});
                        }
                    }
                } else {
                    bannerRanges.add(new int[]{0, 500});
                }
                // Feed ranges follow the same replace-or-append rule as splash and banner ranges.
                JSONArray optJSONArray5 = optJSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 0));
                if (optJSONArray5 != null && optJSONArray5.length() > 0) {
                    feedRanges.clear();
                    for (int i3 = 0; i3 < optJSONArray5.length(); i3++) {
                        JSONArray optJSONArray6 = optJSONArray5.optJSONArray(i3);
                        if (optJSONArray6 != null && optJSONArray6.length() == 2) {
                            feedRanges.add(new int[]{optJSONArray6.optInt(0), optJSONArray6.optInt(1)});
                        }
                    }
                } else {
                    feedRanges.add(new int[]{0, 500});
                }
                JSONArray optJSONArray7 = optJSONObject.optJSONArray(Base64DecoderKt.decode(new byte[]{}, 35));
                if (optJSONArray7 != null && optJSONArray7.length() > 0) {
                    interstitialRanges.clear();
                    for (int i4 = 0; i4 < optJSONArray7.length(); i4++) {
                        JSONArray optJSONArray8 = optJSONArray7.optJSONArray(i4);
                        if (optJSONArray8 != null && optJSONArray8.length() == 2) {
                            interstitialRanges.add(new int[]{optJSONArray8.optInt(0), optJSONArray8.optInt(1)});
                        }
                    }
                    // Returning here skips the default append below, which runs only when the
                    // interstitial array is missing or empty.
                    return;
                }
                interstitialRanges.add(new int[]{0, 500});
            } catch (Exception unused) {
            }
        }
    }

    public static int getHourlyLimit() {
        return hourlyLimit;
    }

    /**
     * Returns 0 both when no config is reachable and when the config's own value is 0; isEligible
     * and isEligibleWithOffset treat either case as not eligible.
     */
    public static int getMinPrice(AdInfo4 adInfo4) {
        AdSwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            return 0;
        }
        return config.minPrice;
    }

    public static int getMaxPrice(AdInfo4 adInfo4) {
        AdSwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            return 0;
        }
        return config.maxPrice;
    }

    public static int getAdPriority(AdInfo4 adInfo4) {
        AdSwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            return -1;
        }
        return config.adPriority;
    }

    public static int getWeight(AdInfo4 adInfo4) {
        AdSwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            return 0;
        }
        return config.weight;
    }

    public static int getAdSource(AdInfo4 adInfo4) {
        AdSwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            return 0;
        }
        return config.adSource;
    }

    public static int getPreloadCount(boolean primary) {
        return primary ? preloadCountPrimary : preloadCountSecondary;
    }

    /**
     * Single place that maps a null AdInfo4 to a null config; every per-ad getter relies on it for
     * its default branch.
     */
    private static AdSwitchConfig getConfig(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return null;
        }
        return adInfo4.getAdSwitchConfig();
    }

    public static String getCacheKey(AdInfo4 adInfo4) {
        AdSwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            // The fallback key comes from a fixed decoded string and is not taken from any
            // AdInfo4.
            return Base64DecoderKt.decode(new byte[]{}, 80);
        }
        return config.cacheKey;
    }

    /**
     * The argument is scaled by 1000 before comparing with minPrice; with minPrice 2500, i = 3
     * gives 3000 >= 2500 and passes, while i = 2 gives 2000 and fails. A minPrice of 0 always
     * fails.
     */
    public static boolean isEligible(int i, AdInfo4 adInfo4) {
        return getMinPrice(adInfo4) > 0 && i * 1000 >= getMinPrice(adInfo4);
    }

    /**
     * With checkSwitch false the global splash switch is ignored and only the per-ad fields
     * decide: weight must be exactly 1 and adPriority positive.
     */
    private static boolean isSplashAllowed(AdInfo4 adInfo4, boolean checkSwitch) {
        if (checkSwitch && splashEnabled != 1) {
            return false;
        }
        return getWeight(adInfo4) == 1 && getAdPriority(adInfo4) > 0;
    }

    /**
     * The threshold is lowered by the preload count in thousands; with minPrice 5000 and a count
     * of 3, the threshold is 5000 - 3000 = 2000, so i = 2 passes.
     */
    public static boolean isEligibleWithOffset(int i, AdInfo4 adInfo4, boolean primary) {
        return getMinPrice(adInfo4) > 0 && i * 1000 >= getMinPrice(adInfo4) - (getPreloadCount(primary) * 1000);
    }

    /**
     * Feed uses the same per-ad test as splash (weight 1, positive priority) and differs only in
     * which global switch it consults.
     */
    private static boolean isFeedAllowed(AdInfo4 adInfo4, boolean checkSwitch) {
        if (checkSwitch && feedEnabled != 1) {
            return false;
        }
        return getWeight(adInfo4) == 1 && getAdPriority(adInfo4) > 0;
    }

    /**
     * The banner check tests maxPrice == 1 instead of weight, combined with a positive adPriority.
     */
    public static boolean isBannerAllowed(AdInfo4 adInfo4, boolean checkSwitch) {
        if (checkSwitch && bannerEnabled != 1) {
            return false;
        }
        return getMaxPrice(adInfo4) == 1 && getAdPriority(adInfo4) > 0;
    }

    /**
     * The three checks short-circuit from left to right, so later ones are evaluated only when the
     * earlier ones return false; the result is true when any one format is allowed.
     */
    public static boolean isAllowed(boolean splash, AdInfo4 adInfo4, boolean checkSwitch) {
        return isSplashOrFeedAllowed(splash, adInfo4, checkSwitch) || isFullScreenAllowed(adInfo4, checkSwitch) || isBannerAllowed(adInfo4, checkSwitch);
    }

    public static boolean isSplashEnabled() {
        return splashEnabled == 1;
    }

    /**
     * interstitial true searches interstitialRanges and false searches feedRanges; bounds are
     * inclusive, so with {0, 500} both 0 and 500 match and 501 does not.
     */
    private static boolean isInDisplayRange(boolean interstitial, int i) {
        if (interstitial) {
            Iterator<int[]> iterator = interstitialRanges.iterator();
            while (iterator.hasNext()) {
                int[] next = iterator.next();
                if (i >= next[0] && i <= next[1]) {
                    return true;
                }
            }
            return false;
        }
        Iterator<int[]> iterator2 = feedRanges.iterator();
        while (iterator2.hasNext()) {
            int[] next2 = iterator2.next();
            if (i >= next2[0] && i <= next2[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * banner true searches bannerRanges and false searches splashRanges, with the same inclusive
     * bounds as isInDisplayRange.
     */
    private static boolean isInRanges(boolean banner, int i) {
        if (banner) {
            Iterator<int[]> iterator = bannerRanges.iterator();
            while (iterator.hasNext()) {
                int[] next = iterator.next();
                if (i >= next[0] && i <= next[1]) {
                    return true;
                }
            }
            return false;
        }
        Iterator<int[]> iterator2 = splashRanges.iterator();
        while (iterator2.hasNext()) {
            int[] next2 = iterator2.next();
            if (i >= next2[0] && i <= next2[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects one of four lists: firstGroup true with alternate true reads banner ranges and with
     * alternate false reads splash ranges; firstGroup false with alternate true reads interstitial
     * ranges and with alternate false reads feed ranges.
     */
    public static boolean isInRange(boolean firstGroup, boolean alternate, int i) {
        return firstGroup ? isInRanges(alternate, i) : isInDisplayRange(alternate, i);
    }

    /**
     * first true returns the capacity read with default 0; false returns the one with default 3.
     */
    public static int getCapacity(boolean first) {
        return first ? firstCapacity : secondCapacity;
    }

    /**
     * Writes the six per-ad fields into the caller's object; a JSONException is swallowed, leaving
     * the fields written before it in place.
     */
    public void toJson(JSONObject jSONObject) {
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 124), this.adPriority);
            jSONObject.put(Base64DecoderKt.decode(new byte[]{}, 37), this.weight);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 52), this.adSource);
            jSONObject.put(Base64DecoderKt.decode(new byte[]{}, 224), this.minPrice);
            jSONObject.put(Base64DecoderKt.decode(new byte[]{}, 81), this.maxPrice);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 191), this.cacheKey);
        } catch (JSONException unused) {
        }
    }

    // Ranges are stored as "start<separator>end" strings
    public static void saveToCache(DiskCache diskCache) {
        // Any exception is swallowed, so a failure in one put leaves the values written before it
        // saved and skips the rest.
        try {
            diskCache.put(StringDecoder.decode(new byte[]{}, 134), splashEnabled);
            diskCache.put(StringDecoder.decode(new byte[]{}, 237), feedEnabled);
            diskCache.put(StringDecoder.decode(new byte[]{}, 251), dailyLimit);
            diskCache.put(Base64DecoderKt.decode(new byte[]{}, 2), hourlyLimit);
            diskCache.put(Base64DecoderKt.decode(new byte[]{}, 202), sessionLimit);
            diskCache.put(Base64DecoderKt.decode(new byte[]{}, 251), firstCapacity);
            diskCache.put(Base64DecoderKt.decode(new byte[]{}, 175), secondCapacity);
            diskCache.put(Base64DecoderKt.decode(new byte[]{}, 215), preloadCountPrimary);
            diskCache.put(StringDecoder.decode(new byte[]{}, 98), preloadCountSecondary);
            diskCache.put(StringDecoder.decode(new byte[]{}, 236), fullScreenEnabled);
            diskCache.put(StringDecoder.decode(new byte[]{}, 1), retryCount);
            diskCache.put(Base64DecoderKt.decode(new byte[]{}, 135), bannerEnabled);
            diskCache.put(Base64DecoderKt.decode(new byte[]{}, 236), timeoutMillis);
            diskCache.put(StringDecoder.decode(new byte[]{}, 90), delayMillis);
            // An empty list is not written, so any range set saved earlier under that key stays in
            // the cache unchanged.
            if (!splashRanges.isEmpty()) {
                // A set removes duplicate pairs and keeps no order; because range checks only ask
                // whether any pair matches, losing order does not change their results.
                HashSet hashSet = new HashSet();
                Iterator<int[]> it = splashRanges.iterator();
                while (it.hasNext()) {
                    int[] next = it.next();
                    if (next != null && next.length == 2) {
                        hashSet.add(next[0] + Base64DecoderKt.decode(new byte[]{}, 163) + next[1]);
                    }
                }
                diskCache.put(Base64DecoderKt.decode(new byte[]{}, 13), hashSet);
            }
            if (!bannerRanges.isEmpty()) {
                HashSet hashSet2 = new HashSet();
                Iterator<int[]> it2 = bannerRanges.iterator();
                while (it2.hasNext()) {
                    int[] next2 = it2.next();
                    if (next2 != null && next2.length == 2) {
                        hashSet2.add(next2[0] + StringDecoder.decode(new byte[]{}, 69) + next2[1]);
                    }
                }
                diskCache.put(Base64DecoderKt.decode(new byte[]{}, 124), hashSet2);
            }
            if (!feedRanges.isEmpty()) {
                HashSet hashSet3 = new HashSet();
                Iterator<int[]> it3 = feedRanges.iterator();
                while (it3.hasNext()) {
                    int[] next3 = it3.next();
                    if (next3 != null && next3.length == 2) {
                        hashSet3.add(next3[0] + Base64DecoderKt.decode(new byte[]{}, 92) + next3[1]);
                    }
                }
                diskCache.put(Base64DecoderKt.decode(new byte[]{}, 92), hashSet3);
            }
            if (!interstitialRanges.isEmpty()) {
                HashSet hashSet4 = new HashSet();
                Iterator<int[]> it4 = interstitialRanges.iterator();
                while (it4.hasNext()) {
                    int[] next4 = it4.next();
                    if (next4 != null && next4.length == 2) {
                        hashSet4.add(next4[0] + StringDecoder.decode(new byte[]{}, 204) + next4[1]);
                    }
                }
                diskCache.put(StringDecoder.decode(new byte[]{}, 73), hashSet4);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Defaults here are the same as those in applyRemoteConfig, but stored switch values are used
     * as read, without the clamp into 0..1.
     */
    public static void loadFromCache(DiskCache diskCache) {
        try {
            splashEnabled = diskCache.getInt(Base64DecoderKt.decode(new byte[]{}, 71), 1);
            feedEnabled = diskCache.getInt(Base64DecoderKt.decode(new byte[]{}, 235), 1);
            dailyLimit = diskCache.getInt(StringDecoder.decode(new byte[]{}, 173), 3);
            hourlyLimit = diskCache.getInt(Base64DecoderKt.decode(new byte[]{}, 190), 2);
            sessionLimit = diskCache.getInt(StringDecoder.decode(new byte[]{}, 94), 5);
            firstCapacity = diskCache.getInt(StringDecoder.decode(new byte[]{}, 69), 0);
            secondCapacity = diskCache.getInt(StringDecoder.decode(new byte[]{}, 222), 3);
            preloadCountPrimary = diskCache.getInt(Base64DecoderKt.decode(new byte[]{}, 228), 3);
            preloadCountSecondary = diskCache.getInt(StringDecoder.decode(new byte[]{}, 63), 3);
            fullScreenEnabled = diskCache.getInt(Base64DecoderKt.decode(new byte[]{}, 108), 1);
            retryCount = diskCache.getInt(Base64DecoderKt.decode(new byte[]{}, 166), 3);
            bannerEnabled = diskCache.getInt(StringDecoder.decode(new byte[]{}, 215), 1);
            timeoutMillis = diskCache.getInt(StringDecoder.decode(new byte[]{}, 222), 5000);
            delayMillis = diskCache.getInt(StringDecoder.decode(new byte[]{}, 172), 0);
            // A missing or empty set leaves the current list untouched, so ranges from an earlier
            // applyRemoteConfig call survive a cache load with no stored ranges.
            Set<String> stringSet = diskCache.getStringSet(StringDecoder.decode(new byte[]{}, 234), null);
            if (stringSet != null && !stringSet.isEmpty()) {
                splashRanges.clear();
                for (String str : stringSet) {
                    String[] split = str.split(Base64DecoderKt.decode(new byte[]{}, 57));
                    if (split.length == 2) {
                        // Integer.parseInt throws on a non-numeric part; the outer catch then ends
                        // the whole load, so this list may be only partly refilled and the later
                        // lists are not loaded.
                        splashRanges.add(new int[]{Integer.parseInt(split[0]), Integer.parseInt(split[1])});
                    }
                }
            }
            Set<String> stringSet2 = diskCache.getStringSet(StringDecoder.decode(new byte[]{}, 22), null);
            if (stringSet2 != null && !stringSet2.isEmpty()) {
                bannerRanges.clear();
                for (String str2 : stringSet2) {
                    String[] split2 = str2.split(StringDecoder.decode(new byte[]{}, 35));
                    if (split2.length == 2) {
                        bannerRanges.add(new int[]{Integer.parseInt(split2[0]), Integer.parseInt(split2[1])});
                    }
                }
            }
            Set<String> stringSet3 = diskCache.getStringSet(Base64DecoderKt.decode(new byte[]{}, 179), null);
            if (stringSet3 != null && !stringSet3.isEmpty()) {
                feedRanges.clear();
                for (String str3 : stringSet3) {
                    String[] split3 = str3.split(Base64DecoderKt.decode(new byte[]{}, 7));
                    if (split3.length == 2) {
                        feedRanges.add(new int[]{Integer.parseInt(split3[0]), Integer.parseInt(split3[1])});
                    }
                }
            }
            Set<String> stringSet4 = diskCache.getStringSet(StringDecoder.decode(new byte[]{}, 137), null);
            // The interstitial list is changed only when a non-empty set was stored; otherwise the
            // method returns and keeps the current pairs.
            if (stringSet4 == null || stringSet4.isEmpty()) {
                return;
            }
            interstitialRanges.clear();
            for (String str4 : stringSet4) {
                String[] split4 = str4.split(StringDecoder.decode(new byte[]{}, 230));
                if (split4.length == 2) {
                    interstitialRanges.add(new int[]{Integer.parseInt(split4[0]), Integer.parseInt(split4[1])});
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * splash true applies the splash switch and false applies the feed switch; both then use the
     * same weight and priority test.
     */
    public static boolean isSplashOrFeedAllowed(boolean splash, AdInfo4 adInfo4, boolean checkSwitch) {
        if (splash) {
            return isSplashAllowed(adInfo4, checkSwitch);
        }
        return isFeedAllowed(adInfo4, checkSwitch);
    }

    /**
     * Full screen needs adSource exactly 1 plus a positive adPriority, and with checkSwitch true
     * also needs the global full-screen switch set to 1.
     */
    public static boolean isFullScreenAllowed(AdInfo4 adInfo4, boolean checkSwitch) {
        if (checkSwitch && fullScreenEnabled != 1) {
            return false;
        }
        return getAdSource(adInfo4) == 1 && getAdPriority(adInfo4) > 0;
    }
}
