/*
 * Parses one ad's settings JSON into integer switches, counts and two strings, serializes them
 * back as a nested object, and answers lookups for an ad. Each static accessor fetches the
 * instance attached to an AdInfo4 through getPlayableInfo and falls back to a fixed default when
 * the ad or its config is null. Values are read in only at construction, which also passes the
 * title and landing URL to UgenoConfigManager.register. In the boolean accessors a flag stored as
 * 1 means on and any other value reads as off.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import shield.runtime.text.codec.impl.DecodeUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import shield.runtime.builder.codec.BuilderStringDecryptor;

import com.bytedance.sdk.component.utils.LogUtils;

public class SettingsConfig {

    private int minInterval;
    private int startMode;
    private int mode;
    private int retryCount;
    private int timeout;
    private int status;
    private int sourceType;
    private int closeEnabled;
    private int clickEnabled;
    private int timeoutMs;
    private int sortOrder;
    private int enabled;
    private int orientation;
    private int cacheSizeMb;
    private int loop;
    private int preload;
    private int flagA;
    private int flagB;
    private int maxSize;
    private String title;
    private String landingUrl;

    /**
     * Every field first gets a default, and a null jsonObject returns with just those, leaving
     * title and landingUrl null and skipping the register call. With a JSON object, each optInt
     * repeats its field's default, so a missing key or one that can't be read as a number leaves
     * the value unchanged. optString turns a missing title or URL into an empty string rather than
     * null.
     */
    public SettingsConfig(JSONObject jsonObject) {
        this.minInterval = 0;
        this.startMode = 1;
        this.mode = 1;
        this.retryCount = 1;
        this.timeout = 1;
        this.status = 1;
        this.sourceType = 0;
        this.closeEnabled = 0;
        this.clickEnabled = 0;
        this.timeoutMs = 300;
        this.sortOrder = -1;
        this.enabled = 1;
        this.orientation = 1;
        this.cacheSizeMb = 30;
        this.loop = 0;
        this.preload = 0;
        this.flagA = 0;
        this.flagB = 0;
        this.maxSize = 0;
        if (jsonObject == null) {
            return;
        }

        this.status = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 187), 1);
        this.sourceType = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 111), 0);
        this.closeEnabled = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 112), 0);
        this.clickEnabled = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 118), 0);
        this.timeoutMs = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 84), 300);
        this.sortOrder = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 217), -1);
        this.enabled = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 113), 1);
        this.minInterval = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 234), 0);
        this.startMode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 13), 1);
        this.mode = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 114), 1);
        this.retryCount = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 79), 1);
        this.timeout = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 40), 1);
        this.orientation = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 13), 1);
        this.cacheSizeMb = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 100), 30);
        this.loop = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 126), 0);
        this.preload = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 191), 0);

        // flagA is forced to 0 whenever MultiProcessHelper.isMultiProcess() returns true, whatever
        // the JSON holds; flagB gets no such check.
        this.flagA = MultiProcessHelper.isMultiProcess() ? 0 : jsonObject.optInt(StringDecoder.decode(new byte[]{}, 132), 0);
        this.flagB = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 163), 0);
        this.maxSize = jsonObject.optInt(DecodeUtils.decode(new byte[]{}, 78), 0);
        this.title = jsonObject.optString(DecodeUtils.decode(new byte[]{}, 114));
        this.landingUrl = jsonObject.optString(DecodeUtils.decode(new byte[]{}, 149));
        // Runs on every construction with a non-null JSON object, even when both strings are
        // empty.
        UgenoConfigManager.register(this.title, this.landingUrl);
    }

    /**
     * A null ad or config counts as disabled, although a config parsed without the key defaults to
     * enabled (1).
     */
    public static boolean isEnabled(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        if (config == null) return false;
        return config.enabled == 1;
    }

    /**
     * Shared lookup for every static accessor; a null ad short-circuits, so getPlayableInfo is
     * never called on null.
     */
    private static SettingsConfig getConfig(AdInfo4 adInfo) {
        return adInfo == null ? null : adInfo.getPlayableInfo();
    }

    public static String getLandingUrl(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? "" : config.landingUrl;
    }

    public static int getSourceTypeOf(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 0 : config.sourceType;
    }

    public static int getOrientation(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 1 : config.orientation;
    }

    public static boolean isClickEnabled(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        if (config == null) return false;
        return config.clickEnabled == 1;
    }

    public static int getMinInterval(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 0 : config.minInterval;
    }

    public static int getRetryCount(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 1 : config.retryCount;
    }

    public static boolean isLoop(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        if (config == null) return false;
        return config.loop == 1;
    }

    /**
     * Picks one of three results. With no config it returns a fixed decoded string, and with flagB
     * equal to 1 and non-null ad markup it returns another fixed string. Otherwise, including
     * flagB 1 with null markup, it starts a builder with a decoded prefix, appends the flagB
     * number (for example 0 or 2), and lets BuilderStringDecryptor.decryptAppend add to it with
     * the markup, which may be null at that point. adInfo is non-null past the first check, since
     * a null ad already gave a null config.
     */
    public static String getTrackingTag(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        if (config == null) return DecodeUtils.decode(new byte[]{}, 22);

        int flagB = config.getFlagB();
        String adMarkup = adInfo.getAdMarkup();
        if (flagB == 1 && adMarkup != null) return DecodeUtils.decode(new byte[]{}, 13);

        StringBuilder stringBuilder = new StringBuilder(DecodeUtils.decode(new byte[]{}, 16));
        stringBuilder.append(flagB);
        return BuilderStringDecryptor.decryptAppend(new byte[]{-63}, 239, stringBuilder, adMarkup);
    }

    public static int getStartMode(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 1 : config.startMode;
    }

    public static int getMode(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 1 : config.mode;
    }

    // The configured cache size is given in megabytes
    public static int getCacheSizeBytes(AdInfo4 adInfo) {
        // Multiplies by 1048576 bytes per megabyte, so the default 30 gives 31457280. The int
        // product stays positive only for sizes up to 2047; 2048 or more wraps around.
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 30 * 1048576 : config.cacheSizeMb * 1048576;
    }

    public static int getStatus(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 1 : config.status;
    }

    public static int getFlagBOf(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 0 : config.getFlagB();
    }

    public static String getTitle(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? "" : config.title;
    }

    public static int getFlagAOf(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 0 : config.flagA;
    }

    public static boolean isCloseEnabled(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        if (config == null) return false;
        return config.closeEnabled == 1;
    }

    /**
     * Returns the timeoutMs field, defaulting to 300, not the separate timeout field.
     */
    public static int getTimeout(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 300 : config.timeoutMs;
    }

    public static boolean isPreload(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        if (config == null) return false;
        return config.preload == 1;
    }

    public static int getSortOrder(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? -1 : config.sortOrder;
    }

    /**
     * Reads the timeout field (default 1), not timeoutMs.
     */
    public static int getSplashMode(AdInfo4 adInfo) {
        SettingsConfig config = SettingsConfig.getConfig(adInfo);
        return config == null ? 1 : config.timeout;
    }

    public int getFlagA() {
        return this.flagA;
    }

    public int getFlagB() {
        return this.flagB;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public int getStartModeValue() {
        return this.startMode;
    }

    /**
     * Collects all twenty-one fields into a fresh object and attaches it to jsonObject under one
     * key only as the last step. A JSONException before that therefore leaves the caller's object
     * untouched, and the error is only logged. Only JSONException is caught, so a null jsonObject
     * throws NullPointerException out of this method. A null title or landing URL simply leaves
     * that key out of the nested object.
     */
    public void writeToJson(JSONObject jsonObject) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 99), this.status);
            json.put(DecodeUtils.decode(new byte[]{}, 127), this.sourceType);
            json.put(StringDecoder.decode(new byte[]{}, 56), this.sortOrder);
            json.put(DecodeUtils.decode(new byte[]{}, 237), this.closeEnabled);
            json.put(DecodeUtils.decode(new byte[]{}, 65), this.clickEnabled);
            json.put(StringDecoder.decode(new byte[]{}, 153), this.timeoutMs);
            json.put(DecodeUtils.decode(new byte[]{}, 174), this.enabled);
            json.put(StringDecoder.decode(new byte[]{}, 10), this.minInterval);
            json.put(StringDecoder.decode(new byte[]{}, 130), this.startMode);
            json.put(StringDecoder.decode(new byte[]{}, 9), this.mode);
            json.put(DecodeUtils.decode(new byte[]{}, 149), this.retryCount);
            json.put(StringDecoder.decode(new byte[]{}, 138), this.timeout);
            json.put(DecodeUtils.decode(new byte[]{}, 81), this.orientation);
            json.put(StringDecoder.decode(new byte[]{}, 27), this.cacheSizeMb);
            json.put(StringDecoder.decode(new byte[]{}, 192), this.loop);
            json.put(DecodeUtils.decode(new byte[]{}, 21), this.preload);
            json.put(StringDecoder.decode(new byte[]{}, 243), this.flagA);
            json.put(StringDecoder.decode(new byte[]{}, 91), this.flagB);
            json.put(StringDecoder.decode(new byte[]{}, 140), this.title);
            json.put(DecodeUtils.decode(new byte[]{}, 84), this.landingUrl);
            json.put(DecodeUtils.decode(new byte[]{}, 241), this.maxSize);
            jsonObject.put(DecodeUtils.decode(new byte[]{}, 186), json);
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
    }

    /**
     * Same test as isEnabled but on this instance, so there is no null fallback.
     */
    public boolean isAllowed() {
        return this.enabled == 1;
    }
}
