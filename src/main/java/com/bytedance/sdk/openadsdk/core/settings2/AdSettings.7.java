package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64DecoderKt;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.ExtraJsonHolder;
import com.bytedance.sdk.openadsdk.core.cache.check.WhiteScreenChecker;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdModelConverter;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings implements ConfigListener {
    private static final String emptyValue = null;
    private boolean enableFlagA;
    private CacheEntry settings;
    private JSONObject extraJson2;
    private JSONObject extraConfig;
    private String deviceId;
    private WhiteScreenChecker keyStore;
    private String adType;
    private ExtraJsonHolder appTypeConfig;
    private int maxCacheCount = Integer.MAX_VALUE;
    private Set<String> blockedIds = Collections.synchronizedSet(new HashSet<>());
    private int secondaryLimit = Integer.MAX_VALUE;
    private int concurrency2 = Integer.MIN_VALUE;
    private int errorCode2 = -1;
    private String adType2 = null;
    private int batchSize = Integer.MAX_VALUE;
    private final Map<String, AdConfigRecord> pageCache = new ConcurrentHashMap<>();
    private JSONObject extraJson4 = null;
    private String extraJsonText = "";
    private int bidFloor = Integer.MAX_VALUE;
    private int clickEnabled = Integer.MAX_VALUE;
    private int cacheEnabled = Integer.MAX_VALUE;
    private int defaultState = 0;
    private int autoPlayState = 0;
    private int cacheLimit = Integer.MAX_VALUE;
    private String channel2 = null;
    private int pageSize = Integer.MAX_VALUE;
    private int delayMillis = 0;
    private float bannerRatio = 7.3f;
    private int limit = Integer.MAX_VALUE;
    private float discountRate = -1;
    private int batchSize2 = 2;
    private int displayMode = 1;
    private int errorCode = Integer.MAX_VALUE;
    private JSONObject interactionConfig = null;
    private int adPosition = 1;
    private boolean configEnabled = true;
    private boolean extraFlag = false;
    private int sdkStatus = 0;
    private int apiVersion = -1;
    private long coldStartTime = -1;
    private int autoCloseSec = 0;
    private int adCategory = Integer.MAX_VALUE;
    public int retryCount = 0;
    private boolean defaultOn = true;
    private boolean checking = false;
    private int gateState = 0;
    private int timeout = Integer.MAX_VALUE;
    private Boolean storedSwitch = null;
    private Boolean flagCache = null;
    private volatile int timeoutMs = Integer.MAX_VALUE;

    public boolean isRestricted() {
        int strategy = getStrategy();
        return (strategy == 40001 || strategy == 40002 || strategy == 4) && com.bytedance.sdk.component.panglearmor.ArmorState.isActive();
    }

    public int getTimeout() {
        if (timeout == Integer.MAX_VALUE) {
            timeout = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 245), 0);
        }
        return timeout == Integer.MAX_VALUE ? 0 : timeout;
    }

    public int getCacheLimit() {
        if (cacheLimit == Integer.MAX_VALUE) {
            cacheLimit = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), 5);
        }
        return cacheLimit;
    }

    public int getStrategy() {
        return com.bytedance.sdk.openadsdk.core.manager.StrategyProvider.get().getStrategyCode();
    }

    public long getLastRequestTime() {
        if (coldStartTime == (long)-1) {
            coldStartTime = getSettingsStore().getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), 0L);
        }
        return coldStartTime;
    }

    public boolean isEnabled() {
        return enableFlagA = getSettingsStore().getBoolean(StringDecoder.decode(new byte[]{}, 199), false);
    }

    public int getRetryCount() {
        return retryCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), 0);
    }

    public int getMode() {
        return batchSize2;
    }

    public CacheEntry getSettings() {
        return settings;
    }

    public boolean isVersionSupported () {
        if (!TextUtils.isEmpty(SdkVersion.version) && SdkVersion.version.compareTo(SdkVersion.minSupportedVersion) < 0) {
            return false;
        }

        if (flagCache != null) {
            return flagCache;
        }
        if (storedSwitch == null) {
            storedSwitch = getSettingsStore().getBoolean(StringDecoder.decode(new byte[]{}, 33), false);
        }
        return flagCache = storedSwitch;
    }

    public boolean isSwitchOn2() {
        if (adCategory == Integer.MAX_VALUE) {
            adCategory = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), 0);
        }
        return adCategory == 1;
    }


    public JSONObject getSettingsJson () {
        if (extraJson2 == null) {
            String strCfg = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), "");
            if (!TextUtils.isEmpty(strCfg)) {
                try {
                    extraJson2 = new JSONObject(strCfg);
                } catch (Exception ignored) {}
            }
        }
        return extraJson2;
    }

    public Set<String> getTagSet() {
        if (blockedIds.isEmpty()) {
            Set<String> tags = getSettingsStore().getStringSet(StringDecoder.decode(new byte[]{}, 143), Collections.synchronizedSet(new HashSet<String>()));
            if (tags != null && tags.size() != 0) {
                for(String ids : tags) {
                    blockedIds.add(ids);
                }
            }
        }
        return blockedIds;
    }

    public boolean isAutoPlay2() {
        if (autoPlayState == defaultState) {
            autoPlayState = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 185), defaultState);
        }
        return autoPlayState == 1;
    }

    public float getRatio() {
        if (discountRate < 0) {
            discountRate = getSettingsStore().getFloat(StringDecoder.decode(new byte[]{}, 35), 0.0f);
        }
        return discountRate;
    }


    public JSONObject getExtraJson2() {
        if (extraJson4 == null) {
            extraJsonText = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), "");
            if (!TextUtils.isEmpty(extraJsonText)) {
                try {
                    extraJson4 = new JSONObject(extraJsonText);
                } catch (JSONException e) {
                    LogUtils.e(e);
                }
            }
        }
        return extraJson4;
    }

    public int getVersion() {
        if (sdkStatus == 0) {
            sdkStatus = getPrefs().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114), 0);
        }
        return sdkStatus;
    }

    public boolean isPreloadEnabled3() {
        return getPreloadSwitch() == 1;
    }

    public int getLimit2() {
        if (limit == Integer.MAX_VALUE) {
            limit = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 28), 3);
        }
        return limit < 0 ? 3 : limit;
    }

    public int getStartDelay() {
        if (maxCacheCount == Integer.MAX_VALUE) {
            maxCacheCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), 0);
        }
        return maxCacheCount;
    }

    public int getTimeoutMs() {
        if (timeoutMs == Integer.MAX_VALUE) {
            timeoutMs = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), 1);
        }
        return timeoutMs;
    }

    public boolean isDefaultOn() {
        return defaultOn;
    }

    private static AdConfigRecord parseSlot(JSONObject object) {
        if (object == null) {
            return null;
        }
        String slotName = object.optString(StringDecoder.decode(new byte[]{}, 100));

        boolean enabled = AdModelConverter.getBoolean(object, StringDecoder.decode(new byte[]{}, 190), false);

        long timestamp = AdModelConverter.getLong(object, StringDecoder.decode(new byte[]{}, 240), 0L);

        boolean flagged = AdModelConverter.getBoolean(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200), false);

        int mode = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 88), 1);

        int type = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), 1);

        int offset = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 237), 0);

        int category = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71), 2);

        int retryLimit = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 198), 1);

        int priority = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 88), 0);

        int limit = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 9), 0);

        int level = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), 1);

        int ratio = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), 0);

        int cacheDays = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 113), 0);

        int interval = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), 1);

        int delayMs = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 87), 1500);

        boolean visible = AdModelConverter.getBoolean(object, StringDecoder.decode(new byte[]{}, 143), false);

        int retries = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 124), 2);

        int pageSize = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), 100);

        int maxCount = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 221), 2000);

        int extra = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), 0);

        int status = AdModelConverter.getInt(object, StringDecoder.decode(new byte[]{}, 60), -1);

        int sortOrder = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), 0);

        // Out-of-range values fall back to their defaults
        if (!isValidType(type)) {
            type = 1;
        }
        if (!isValidType(offset)) {
            offset = 0;
        }
        return AdConfigRecord.builder()
                .name(slotName)
                .mode(mode)
                .type(type)
                .category(category)
                .retryLimit(retryLimit)
                .limit(limit)
                .level(level)
                .ratio(ratio)
                .offset(offset)
                .interval(interval)
                .priority(priority)
                .delayMs(delayMs)
                .maxCount(maxCount)
                .retries(retries)
                .pageSize(pageSize)
                .cacheDays(cacheDays)
                .visible(visible)
                .extra(extra)
                .timestamp(timestamp)
                .enabled(enabled)
                .flagged(flagged)
                .status(status)
                .sortOrder(sortOrder);
    }

    public boolean isHasConfig(String baseKey) {
        try{
            AdConfigRecord config = SdkContext.get().getSlotConfig(String.valueOf(baseKey));
            if (config != null && config.config != null) {
                return true;
            }
        } catch(Exception e){}
        return false;
    }

    public String getChannel2() {
        if (TextUtils.isEmpty(channel2)) {
            channel2 = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 53));
            if (TextUtils.isEmpty(channel2)) {
                channel2 = StringDecoder.decode(new byte[]{}, 110);
            }
        }
        return channel2;
    }

    public boolean isBlocked2(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return false;
        } else if (adId.equals(StringDecoder.decode(new byte[]{}, 3))||adId.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199))) {
            return false;
        }else {
            if (gateState == 0) {
                gateState = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190), 0);
            }
            if (gateState == 0) {
                return false;
            } else if (gateState == 2) {
                return true;
            } else {
                return isInBlockList(adId);
            }
        }
    }

    public boolean isKeyUnset (String adId) {
        if (adId == null) {
            return true;
        }
        AdConfigRecord slot = SdkContext.get().getSlotConfig(adId);
        return  slot.keyState == 1;
    }

    public AdConfigRecord getSlotConfig(String adId) {
        if (adId == null) {
            return parseSlot(new JSONObject());
        }
        AdConfigRecord slot = pageCache.get(adId);
        if (slot != null) {
            return slot;
        }
        slot = loadFromPrefs(adId);
        if (slot == null) {
            JSONObject slotJson = new JSONObject();
            try {
                slotJson.put(StringDecoder.decode(new byte[]{}, 82), adId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            slot = parseSlot(slotJson);
        }
        return slot;
    }

}
