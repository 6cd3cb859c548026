package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64DecoderKt;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.comm.CommConfig;
import com.bytedance.sdk.openadsdk.core.device2.FlagCache;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import org.json.JSONObject;

/**
 * Settings values. Integer.MAX_VALUE (or Integer.MIN_VALUE) marks a value not yet read from the store.
 */
public class AdSettings implements ConfigStore {

    private CacheEntry settings;
    private String appId;
    private String adType = null;
    private String userAgent = null;
    private String dataDir = StringDecoder.decode(new byte[]{}, 204);
    private boolean silent = false;
    private boolean coldLaunch = false;
    private FeatureFlags featureFlags = new FeatureFlags();
    private String deviceId;
    private int jumpErrorCount;
    private int failureCount = 0;
    private long cacheTimestamp;
    private boolean loggingEnabled = true;
    private float heightRatio = 0f;
    private int sampleRate = 1;
    private int imageQuality = 3;
    private long startTime = 0L;
    private long timeoutMs = Integer.MAX_VALUE;
    public int maxAdCount = 10;
    private int fallbackSwitch = Integer.MAX_VALUE;
    private boolean lowLatency = false;
    private int retryLimit = 3;
    private int networkCheckFlag = Integer.MAX_VALUE;
    private int bannerButtonPreset = defaultTimeout;
    private int bannerButtonBg = Integer.MAX_VALUE;
    private float bannerRatio = 7.3f;
    private int bgCount = 0;
    private boolean lazyLoad = false;
    private volatile boolean loaded = false;
    private int debugLevel = 0;
    private volatile int reportInterval = Integer.MAX_VALUE;
    private int refreshCounter = 0;
    private int preloadCount = Integer.MAX_VALUE;
    private int gapCount = 0;
    private String deviceTag = StringDecoder.decode(new byte[]{}, 7);
    private int displayMode = 0;
    private String fallbackUrl = null;
    private int hiddenCount = 0;
    private boolean coldStart = false;
    private JSONObject jsonSettingsB;
    private JSONObject extraJson3;
    private JSONObject extraConfig;
    private int cacheLevel = 1;
    private int autoCloseSec = 0;
    private int slotWidth = Integer.MAX_VALUE;
    private String hostList = null;
    private long defaultTimestamp = 0L;
    private boolean started = false;
    private boolean ready;
    private float discountRate = -1f;
    private int adPosition = 1;
    private int preloadFlag = Integer.MIN_VALUE;
    private int maxItems = Integer.MAX_VALUE;
    private int imgTimeout = Integer.MAX_VALUE;
    private JSONObject cachedJson = null;
    private CommConfig commConfig;
    private Set<String> clickedUrls = new ConcurrentSkipListSet<>();
    private Set<String> blacklist = new ConcurrentSkipListSet<>();
    private volatile SharedPreferences prefs = null;
    private long coldStartTime = -1;
    private int pageSize = 2;
    private int bidFloor = Integer.MAX_VALUE;
    private int minDuration = Integer.MAX_VALUE;
    private JSONObject customData = null;
    private int adStyle = Integer.MIN_VALUE;
    private JSONObject experimentConfig = null;
    private int cacheTtl = Integer.MAX_VALUE;
    private JSONObject logConfig = null;
    private int batchSize = Integer.MAX_VALUE;
    private volatile int debugMode = Integer.MAX_VALUE;
    private int errorCode = Integer.MAX_VALUE;
    private int fallbackCount = Integer.MAX_VALUE;
    private int concurrencyLimit = 3;
    private String baseUrl = null;
    private int maxRetries = Integer.MAX_VALUE;

    public List<String> getPendingUrls() {
        // the list is dropped once it is older than two days
        if (startTime + (1000L * 60 * 60 * 24 * 2) < System.currentTimeMillis()) {
            return null;
        }
        Map<String, Boolean> map = FlagCache.loadAllFlags(1000L * 60 * 60 * 24);
        List<String> list = new ArrayList<>();
        synchronized (blacklist) {
            for (String s : blacklist) {
                if (!map.containsKey(s.replaceAll(StringDecoder.decode(new byte[]{}, 97), ""))) {
                    list.add(s);
                }
            }
        }
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String u1, String u2) {
                return compareParams(u1, u2);
            }

            public int compareParams(String url1, String url2) {
                int a1 = 0;
                int a2 = 0;
                try {
                    Uri uri1 = Uri.parse(url1);
                    Uri uri2 = Uri.parse(url2);
                    a1 = Integer.parseInt(uri1.getQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8)));
                    a2 = Integer.parseInt(uri2.getQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57)));
                    return a1 - a2;
                } catch (Throwable e) {
                    // unparsable entries keep their relative order
                }
                return 0;
            }
        });
        for (int i = 0, len = list.size(); i < len; i++) {
            list.set(i, list.get(i).replaceAll(StringDecoder.decode(new byte[]{}, 170), ""));
        }
        return list;
    }

    public boolean isPreloadEnabled() {
        if (preloadFlag == Integer.MIN_VALUE) {
            preloadFlag = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), 0);
        }
        return preloadFlag == 1;
    }

    public int getAttemptCount() {
        return failureCount;
    }

    public String getSiteKey() {
        if (TextUtils.isEmpty(deviceTag)) {
            deviceTag = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 242));
        }
        if (TextUtils.isEmpty(deviceTag)) {
            deviceTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162);
        }
        return deviceTag;
    }

    public boolean isAdSwitchOn2() {
        return featureFlags.firstEnabled;
    }

    public String getPackageName() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81));
        }
        return userAgent;
    }

    public boolean isNonBlocking() {
        return displayMode != 1;
    }

    public boolean isLegacyOs() {
        return Build.VERSION.SDK_INT < autoCloseSec;
    }

    public JSONObject getExtraConfig2() {
        return extraConfig;
    }

    public int getMaxRetries() {
        return imageQuality;
    }

    public boolean isFallbackEnabled() {
        if (fallbackSwitch == Integer.MAX_VALUE) {
            fallbackSwitch = 1;
        }
        return fallbackSwitch == 1;
    }

    public boolean isNetworkCheckEnabled() {
        if (networkCheckFlag == Integer.MAX_VALUE) {
            networkCheckFlag = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 123), 1);
        }
        return networkCheckFlag == 1;
    }

    public boolean isCacheEnabled2() {
        return featureFlags.thirdEnabled;
    }

    public boolean isPrefetchEnabled() {
        if (fallbackCount == Integer.MAX_VALUE) {
            fallbackCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), 1);
        }
        return fallbackCount != 0;
    }

    public int getTimeoutSeconds() {
        if (bidFloor == Integer.MAX_VALUE) {
            bidFloor = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 143), 10);
        }
        return bidFloor;
    }

    public JSONObject getLogConfig() {
        return jsonSettingsB;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public long getRequestTimeout() {
        if (timeoutMs == Integer.MAX_VALUE) {
            timeoutMs = getSettingsStore().getLong(StringDecoder.decode(new byte[]{}, 11), 5000L);
        }
        return timeoutMs;
    }

    public boolean isFirstLaunch() {
        return coldStart;
    }

    public int getReportInterval() {
        if (reportInterval == Integer.MAX_VALUE) {
            reportInterval = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 233), 1);
        }
        return reportInterval;
    }

    public int getMaxCacheSize() {
        if (cacheTtl == Integer.MAX_VALUE) {
            cacheTtl = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), 100);
        }
        return cacheTtl;
    }

    public int getRefreshCount() {
        return refreshCounter;
    }

    public int getPreloadCount() {
        if (preloadCount == Integer.MAX_VALUE) {
            preloadCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), 1);
        }
        return preloadCount;
    }

    public JSONObject getRemoteConfig() {
        return extraJson3;
    }

    public int getConcurrency() {
        if (concurrencyLimit == Integer.MAX_VALUE) {
            concurrencyLimit = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 134), 3);
        }
        return concurrencyLimit < 0 ? 3 : concurrencyLimit;
    }

    public String getBaseUrl() {
        if (TextUtils.isEmpty(adType)) {
            adType = getSettingsStore().getString(StringDecoder.decode(new byte[]{}, 230), "");
        }
        return adType;
    }

    public boolean isTrackingEnabled() {
        return SdkVersion.isSupported() && cacheLevel == 1;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isDebugMode() {
        if (batchSize == Integer.MAX_VALUE) {
            batchSize = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 94), 0);
        }
        return batchSize == 1;
    }

    public boolean isVerboseLog() {
        if (adPosition == 1) {
            adPosition = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), 1);
        }
        return adPosition == 1;
    }

    public boolean isReady() {
        return ready;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSettingsStore().getString(StringDecoder.decode(new byte[]{}, 9), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116));
        }
        return deviceId;
    }

    public JSONObject getLocalConfig() {
        if (customData == null) {
            try {
                String jsonStr = getSettingsStore().getString(StringDecoder.decode(new byte[]{}, 169), "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    customData = new JSONObject(jsonStr);
                }
            } catch (Throwable e) {
                LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), e.getMessage());
            }
        }
        return customData;
    }

    public float getBannerRatio() {
        if (bannerRatio == 0f) {
            bannerRatio = getSettingsStore().getFloat(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), 7.3f);
        }
        return bannerRatio;
    }

    public int getMinDuration() {
        if (minDuration == Integer.MAX_VALUE) {
            minDuration = getSettingsStore().getInt(StringDecoder.decode(new byte[]{}, 167), 0);
        }
        return minDuration;
    }

    public boolean isSilent() {
        return silent;
    }

    public String[] getHostList() {
        if (hostList != null && hostList.length() > 0) {
            return hostList.split(StringDecoder.decode(new byte[]{}, 195));
        }
        return null;
    }

    public int getSampleRate() {
        return sampleRate > 0 ? sampleRate : 1;
    }

    public JSONObject getExperimentConfig() {
        return experimentConfig;
    }

    public long getCacheTimestamp() {
        if (cacheTimestamp == 0) {
            cacheTimestamp = getSettingsStore().getLong(StringDecoder.decode(new byte[]{}, 168), 0L);
        }
        return cacheTimestamp;
    }

    public int getMaxAdCount() {
        if (maxAdCount == 10) {
            maxAdCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), 10);
        }
        return maxAdCount;
    }

    public String getRegion() {
        if (TextUtils.isEmpty(dataDir)) {
            dataDir = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 183));
        }
        if (TextUtils.isEmpty(dataDir)) {
            dataDir = StringDecoder.decode(new byte[]{}, 240);
        }
        return dataDir;
    }

    public boolean isColdStart() {
        return coldLaunch;
    }

}
