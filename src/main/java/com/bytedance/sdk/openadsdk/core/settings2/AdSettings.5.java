package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.StringDecoder;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.text.codec.common.ByteStringDecoder;
import com.bytedance.sdk.component.store.disk.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.cache.check.WhiteScreenChecker;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import org.json.JSONObject;

public class AdSettings implements ConfigListener {

    private static volatile boolean cachedEnabled;
    private static volatile boolean cacheInitialized;
    private static final String emptyValue = null;
    private AdResponse bizConfig;
    private String storedKey;
    private String logUrl;
    private SharedPreferences prefs;
    private JSONObject settingsJson;
    private String storedName;
    private JSONObject remoteJson;
    private WhiteScreenChecker keyStore;
    private int enableFlag = Integer.MAX_VALUE;
    private int retryLimit = Integer.MAX_VALUE;
    private int pollInterval = Integer.MAX_VALUE;
    private int maxPending = Integer.MAX_VALUE;
    private int minThreshold = Integer.MIN_VALUE;
    private int networkMode = -1;
    private int featureFlag = Integer.MIN_VALUE;
    private boolean customized = false;
    private final Map<String, AdSlotSetting> slotSettings = new ConcurrentHashMap<>();
    private int logLevel = Integer.MAX_VALUE;
    private int autoDownload = Integer.MAX_VALUE;
    private long lastSyncTime = 0L;
    private Set<String> tagSet = new ConcurrentSkipListSet<>();
    private long maxDuration = 2147483647L;
    private int maxCacheCount = Integer.MAX_VALUE;
    private int minCacheCount = Integer.MAX_VALUE;
    private long lastFetchTime = 0L;
    private int debugMode = Integer.MAX_VALUE;
    private JSONObject nativeJson = null;
    private JSONObject extraJson = null;
    private final int sdkVersionCode = com.bytedance.sdk.openadsdk.build.info.BuildInfo.getVersionCode();
    private final String defaultToken = ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 29);
    private int maxBatch = Integer.MAX_VALUE;
    private String fallbackUrl = null;
    private String backupUrl = null;
    private int maxCount = Integer.MAX_VALUE;
    private int outputLimit = 0;
    private float ratingThreshold = 0.0F;
    private float hRatio = 0.0F;
    private boolean verboseFlag = false;
    private float maxScore = 8.5F;
    private String hostName = null;
    private String defaultHost = ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 204);
    private int maxSize = Integer.MAX_VALUE;
    private volatile boolean loaded = false;
    private float floatLimit = 2.1474836E09F;
    private JSONObject overlayJson = null;
    private JSONObject jsonSettingsB = null;
    private boolean refreshEnabled = false;
    private int retryCount = 3;
    private int errorCode = Integer.MAX_VALUE;
    private JSONObject jsonSettingsH = null;
    private int layoutMode = 0;
    private int imageCount = 0;
    private boolean configEnabled = true;
    private int requestMode = 1;
    private String defaultScheme = ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 7);
    private int retryTimes = 0;
    private SimpleFlags cacheStore = new SimpleFlags();
    private int offset = 0;
    private int debugLevel = 0;
    private String lastError = "";
    private int apiVersion = -1;
    private long cacheDuration = 2147483647L;
    private int maxPreload = Integer.MAX_VALUE;
    private int countdownSec = Integer.MAX_VALUE;
    private int concurrency = Integer.MAX_VALUE;
    private JSONObject trackingJson = null;
    private Object lock = new Object();
    public volatile DiskCache mSource = null;
    private JSONObject optionsJson = null;
    private boolean extraEnabled = false;
    private FeatureFlags featureFlags = new FeatureFlags();
    private boolean preloadEnabled = false;
    private boolean inlineEnabled = false;
    private volatile boolean enabledFlag = false;
    private int screenMode = 1;

    public boolean isLayoutMode() {
        return layoutMode == 1;
    }

    public boolean isVerbose() {
        if (!verboseFlag) {
            verboseFlag = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), false);
        }
        return verboseFlag;
    }

    public boolean isScreenMode() {
        return screenMode == 1;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getTimeoutSec() {
        if (outputLimit == 0) {
            outputLimit = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 206), 300);
        }
        return outputLimit;
    }

    public WhiteScreenChecker getKeyStore() {
        if (keyStore == null) {
            keyStore = WhiteScreenChecker.parse(getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 113), ""));
        }
        return keyStore;
    }

    public AdResponse getBizConfig() {
        return bizConfig;
    }

    public long getTimeoutMillis() {
        if (cacheDuration == 2147483647L) {
            cacheDuration = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 119), 3000L);
        }
        return cacheDuration;
    }

    public boolean isInlineEnabled() {
        return inlineEnabled;
    }

    public boolean isReady2() {
        return loaded;
    }

    // Only available when debugLevel is 1; the stored value is cached once read
    public String getPlacement() {
        if (debugLevel != 1)
            return "";
        if (!TextUtils.isEmpty(lastError))
            return lastError;
        lastError = getRemoteSettings().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 76), lastError);
        return lastError;
    }

    public boolean isFeatureEnabled2() {
        if (featureFlag == Integer.MIN_VALUE) {
            featureFlag = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 137), 0);
        }
        return featureFlag != 0;
    }

    public boolean isDebugMode2() {
        if (debugMode == Integer.MAX_VALUE) {
            debugMode = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 113), 0);
        }
        return debugMode == 1;
    }

    public JSONObject getTemplateConfig() {
        if (extraJson == null) {
            String value = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 211), "");
            if (!TextUtils.isEmpty(value)) {
                try {
                    extraJson = new JSONObject(value);
                } catch (Exception e) {
                    LogUtils.error(e);
                }
            }
        }
        return extraJson;
    }

    public float getScaleFactor() {
        if (hRatio == 0F) {
            hRatio = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 31), 1F);
        }
        return hRatio;
    }

    public boolean isAutoDownload() {
        if (autoDownload == Integer.MAX_VALUE) {
            autoDownload = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 111), 0);
        }
        return autoDownload == 1;
    }

    public int getLogLevel() {
        if (logLevel == Integer.MAX_VALUE) {
            logLevel = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 141), 1);
        }
        return logLevel;
    }

    public boolean isCustomized() {
        return customized;
    }

    public String getLogUrl() {
        if (TextUtils.isEmpty(logUrl)) {
            logUrl = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 131), ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 56));
            if (TextUtils.isEmpty(logUrl)) {
                logUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 212);
            }
        }
        return logUrl;
    }

    public SimpleFlags getCacheStore() {
        return cacheStore;
    }

    public int getConcurrency2() {
        if (concurrency == Integer.MAX_VALUE) {
            concurrency = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 253), 1);
        }
        if (concurrency < 0)
            concurrency = 1;
        return concurrency;
    }

    public String getHostName() {
        if (TextUtils.isEmpty(hostName)) {
            hostName = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 212), "");
        }
        return hostName;
    }

    public int getMaxConcurrency() {
        if (countdownSec == Integer.MAX_VALUE) {
            countdownSec = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 54), 2);
        }
        if (countdownSec <= 0)
            countdownSec = 2;
        return countdownSec;
    }

    public float getRatingThreshold() {
        if (ratingThreshold == 0F) {
            ratingThreshold = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 130), 4.5F);
        }
        return ratingThreshold;
    }

    public JSONObject getVastConfig() {
        return jsonSettingsH;
    }

    public int getMaxRetries2() {
        if (retryLimit == Integer.MAX_VALUE) {
            retryLimit = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 209), 5);
        }
        return retryLimit;
    }

    public boolean isPreloadEnabled2() {
        return preloadEnabled;
    }

    public DiskCache getSettingsStore() {
        if (mSource == null) {
            mSource = SdkRequestFactory.buildRequest(getPrefsName());
        }
        return mSource;
    }

    public int getLimit() {
        if (apiVersion == -1) {
            apiVersion = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 133), 5);
        }
        return apiVersion;
    }

    public boolean isMediaEnabled() {
        if (errorCode == Integer.MAX_VALUE) {
            errorCode = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 22), 0);
        }
        return errorCode == 1;
    }

    // 0: never allowed, 1: not allowed on the matched ROMs, otherwise allowed
    public boolean isNetworkAllowed() {
        if (networkMode == -1) {
            networkMode = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 173), -1);
        }
        return networkMode == 0 ? false : (networkMode == 1 && (RomInfo.isManufacturerMatchA() || RomInfo.isManufacturerMatchB())) ? false : true;
    }

    public int getEnableFlag() {
        if (enableFlag == Integer.MAX_VALUE) {
            enableFlag = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 27), 0);
        }
        return enableFlag;
    }

    public FeatureFlags getEventTracker() {
        return featureFlags;
    }

    // The first value seen is kept for the rest of the process
    public synchronized boolean isEnabledCached() {
        if (!cacheInitialized) {
            cachedEnabled = enabledFlag;
            cacheInitialized = true;
        }
        return cachedEnabled;
    }

    public void setFallbackUrl() {
        fallbackUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 16);
    }

    public int getPollInterval() {
        if (pollInterval == Integer.MAX_VALUE) {
            pollInterval = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 74), 0);
        }
        return pollInterval;
    }

    public boolean isSdkInitialized() {
        return com.bytedance.sdk.openadsdk.core.cache3.SdkConfig.getInstance().isEnabled();
    }

    public boolean isInterstitialEnabled() {
        return configEnabled;
    }

    public int getMaxCount() {
        if (maxCount == Integer.MAX_VALUE) {
            maxCount = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 113), 100);
        }
        return maxCount;
    }

    public JSONObject getBizSettings() {
        return jsonSettingsB;
    }

    public String getStoredName() {
        if (TextUtils.isEmpty(storedName)) {
            storedName = getSettingsStore().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 239), "");
        }
        return storedName;
    }

    public String getStoredKey() {
        if (TextUtils.isEmpty(storedKey)) {
            storedKey = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 182), emptyValue);
        }
        return storedKey;
    }

    public boolean isExtraEnabled() {
        return extraEnabled;
    }

}
