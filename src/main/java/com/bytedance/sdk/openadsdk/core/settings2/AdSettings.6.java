package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64DecoderKt;
import android.text.TextUtils;

import com.util.text.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.config.VideoSettings;
import com.bytedance.sdk.component.network.client.init.NetworkLibraryInit;
import com.bytedance.sdk.component.panglearmor.sensor.SensorConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.logging2.LogConfig;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressConfig;
import com.bytedance.sdk.openadsdk.core.settings.cache.SettingsLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.settings.ExtraJsonHolder;
import com.bytedance.sdk.openadsdk.core.settings.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.settings.ResourceCache;
import com.bytedance.sdk.openadsdk.core.settings.StatConfig;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlFilter;
import com.bytedance.sdk.openadsdk.core.sync.Settings;
import com.bytedance.sdk.openadsdk.runtime.config.SdkDefaults;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings implements ConfigListener {
    private static final String emptyValue = null;
    private AdResponse bizConfig;
    private boolean enableFlagA;
    private String pageKey;
    private String bannerKey;
    private boolean canSkip;
    private long cacheTimestamp;
    private CacheEntry settings;
    private JSONObject extraJson2;
    private int jumpErrorCount2;
    private String optionalKey;
    private String webUrlSwitch;
    private String logLevel;
    private JSONObject socketConfig;
    private String channel3;
    private JSONObject fallbackConfig;
    private ExpressConfig webViewConfig;
    private boolean featureToggle;
    private JSONObject styleConfig;
    private String deviceId;
    private String secondaryChannel;
    private ExtraJsonHolder extraHolder;
    private int thresholdValue = Integer.MAX_VALUE;
    private Set<String> allowedKeys = Collections.synchronizedSet(new HashSet<>());
    private int entryLimit = Integer.MAX_VALUE;
    private int intervalCount = Integer.MAX_VALUE;
    private int maxBatch = Integer.MAX_VALUE;
    private int frequencyCap = Integer.MAX_VALUE;
    private String sourceTag = null;
    private int priority = Integer.MAX_VALUE;
    private int groupLimit = Integer.MAX_VALUE;
    private int minLevel = Integer.MIN_VALUE;
    private int firstRequestInterval = Integer.MIN_VALUE;
    private int unitCount = Integer.MIN_VALUE;
    private int timeoutMs = -1;
    private int featureLevel = Integer.MIN_VALUE;
    private String tagText = null;
    public int loadMode = 0;
    private int retryCount = Integer.MIN_VALUE;
    private int expireSeconds = Integer.MAX_VALUE;
    public int cacheLevel = 10;
    private int displaySwitch = Integer.MAX_VALUE;
    private LogConfig logConfig = null;
    private DislikeConfig dislikeConfig = null;
    private boolean customized = false;
    private int networkMode = Integer.MAX_VALUE;
    private JSONObject rawConfig = null;
    private String rawConfigJson = "";
    private int adSwitch = Integer.MAX_VALUE;
    private int countdownSec = Integer.MAX_VALUE;
    private long startTime = 0L;
    private Set<String> clickedUrls = new ConcurrentSkipListSet<>();
    private Set<String> blacklist = new ConcurrentSkipListSet<>();
    private Set<String> allowlist = new ConcurrentSkipListSet<>();
    private int dailyLimit = Integer.MAX_VALUE;
    private long timeout = 2147483647L;
    private int featureFlag = Integer.MAX_VALUE;
    private int samplePercent = Integer.MAX_VALUE;
    private int delayMillis = Integer.MAX_VALUE;
    private int cacheMode = Integer.MAX_VALUE;
    private int defaultCount = 0;
    private long defaultTime = 0L;
    private int requestCount = 0;
    private long requestTime = 0L;
    private int switchVersion = Integer.MAX_VALUE;
    private JSONObject experimentConfig = null;
    private JSONObject groupConfig = null;
    private int batchLimit = 3;
    private final int defaultTimeout = SdkDefaults.getDefaultTimeout();
    private int timeoutValue = defaultTimeout;
    private int cacheLimit = Integer.MAX_VALUE;
    private int cacheSeconds = Integer.MAX_VALUE;
    private String channel2 = null;
    private int maxPercent = Integer.MAX_VALUE;
    private int adDefaultLayout = Integer.MAX_VALUE;
    private int batchSize5 = Integer.MAX_VALUE;
    private int units = 0;
    private float scoreThreshold = 0.0F;
    private float cropRatio = 0.0F;
    private boolean compactMode = false;
    private float customWidth = 8.5F;
    private float customHeight = 7.3F;
    private String channel = null;
    private String channel4 = null;
    private String dataDir = StringDecoder.decode(new byte[]{}, 204);
    private int sessionCount = Integer.MAX_VALUE;
    private int maxRetries = Integer.MAX_VALUE;
    private int bufferCount = 3;
    private int parallelCount = 2;
    private volatile boolean loaded = false;
    private float minScore = -1.0F;
    private float aspectRatio = 2.1474836E09F;
    private JSONObject cachedJson = null;
    private int clickLimit = Integer.MAX_VALUE;
    private int columnCount = 2;
    private JSONObject customData = null;
    private JSONObject syncConfig = null;
    private boolean reportEnabled = false;
    private int pageFactor = 3;
    private int jumpMode = 0;
    private int displayMode = 1;
    private int rewardCount2 = Integer.MAX_VALUE;
    private JSONObject stateConfig = null;
    private int clickMode = 0;
    private String emptyDefault = null;
    private int gestureMode = 0;
    private int hoverMode = 0;
    private String headerText = null;
    private int adPosition = 1;
    private boolean showEnabled = true;
    private boolean strictMode = false;
    private JSONObject extraJson = null;
    private int triggerCount = 1;
    private String queryGroup = StringDecoder.decode(new byte[]{}, 7);
    private int gateState = 0;
    private SimpleFlags cacheStore = new SimpleFlags();
    private int openCount = 0;
    private int remoteMode = 0;
    private String remoteValue = "";
    private String configKey = StringDecoder.decode(new byte[]{}, 234);
    private int rewardCount = -1;
    private long coldStartTime = -1L;
    private int retryMode = 0;
    private long cacheDuration = 2147483647L;
    private int adCategory = Integer.MAX_VALUE;

    /** Restores the persisted settings into the fields of this object. */
    @Override
    public synchronized void loadSettings() {
        getSettingsStore();
        loaded = true;
        samplePercent = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), 100);
        logLevel = mSource.get(StringDecoder.decode(new byte[]{}, 205), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
        adSlotCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35), 1);
        deviceId = mSource.get(StringDecoder.decode(new byte[]{}, 199), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204));
        enableFlagA = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), false);
        channel2 = mSource.get(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 240));
        channel3 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), "");
        cacheTimestamp = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), 0L);
        cacheSeconds = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), 3600);
        cacheLimit = mSource.get(StringDecoder.decode(new byte[]{}, 137), 5);
        bannerKey = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), emptyDefault);
        secondaryChannel = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), emptyDefault);
        extraHolder = ExtraJsonHolder.fromString(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), emptyDefault));
        adSwitch = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), 1);
        delayMillis = mSource.get(StringDecoder.decode(new byte[]{}, 62), 0);
        featureFlag = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113), 10);
        timeout = mSource.get(StringDecoder.decode(new byte[]{}, 131), 5 * 1000L);
        samplePercent = mSource.get(StringDecoder.decode(new byte[]{}, 240), 100);
        cacheMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), 1);
        timeoutMs = mSource.get(StringDecoder.decode(new byte[]{}, 110), -1);
        featureLevel = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), 0);
        requestCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), defaultCount);
        requestTime = mSource.get(StringDecoder.decode(new byte[]{}, 141), defaultTime);
        loadMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), 0);
        retryCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), 1000);
        expireSeconds = mSource.get(StringDecoder.decode(new byte[]{}, 208), 0);
        webViewConfig = ExpressConfig.parse(mSource.get(StringDecoder.decode(new byte[]{}, 108), ""));
        MultiWebview.setMaxWebViewCount(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), 0));
        String acJsonStr = mSource.get(StringDecoder.decode(new byte[]{}, 5), "");
        if (!TextUtils.isEmpty(acJsonStr)) {
            try {
                extraJson2 = new JSONObject(acJsonStr);
            } catch (Exception jSONException) {
                LogUtils.logException(jSONException);
            }
        }
        String configJsonStr = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), "");
        if (!TextUtils.isEmpty(configJsonStr)) {
            try {
                experimentConfig = new JSONObject(configJsonStr);
            } catch (Exception jSONException2) {
                LogUtils.logException(jSONException2);
            }
        }
        String socketJson = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), "");
        if (!TextUtils.isEmpty(socketJson)) {
            try {
                socketConfig = new JSONObject(socketJson);
            } catch (Exception jSONException2) {
            }
        }
        String cfJsonStr = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), "");
        if (!TextUtils.isEmpty(cfJsonStr)) {
            try {
                fallbackConfig = new JSONObject(cfJsonStr);
            } catch (Exception jSONExceptio) {
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 46), new StringBuilder(StringDecoder.decode(new byte[]{}, 99)).append(jSONExceptio.getMessage()).toString());
            }
        }
        rewardCount2 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), 0);
        String stJson = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), "");
        if (!TextUtils.isEmpty(stJson)) {
            try {
                stateConfig = new JSONObject(stJson);
            } catch (Exception jSONExceptione) {
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 72), new StringBuilder(StringDecoder.decode(new byte[]{}, 17)).append(jSONExceptione.getMessage()).toString());
            }
        }
        String r3 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), "");
        if (!TextUtils.isEmpty(r3)) {
            try {
                styleConfig = new JSONObject(r3);
            } catch (Exception jSONException2) {
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 238), new StringBuilder(StringDecoder.decode(new byte[]{}, 10)).append(jSONException2.getMessage()).toString());
            }
        }
        String gjJson = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), "");
        if (!TextUtils.isEmpty(gjJson)) {
            try {
                groupConfig = new JSONObject(gjJson);
            } catch (Exception jSONException2) {
                LogUtils.logException(jSONException2);
            }
        }
        batchLimit = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), 5);
        switchVersion = mSource.get(StringDecoder.decode(new byte[]{}, 209), 0);
        displaySwitch = mSource.get(StringDecoder.decode(new byte[]{}, 26), 1);
        timeoutValue = mSource.get(StringDecoder.decode(new byte[]{}, 42), defaultTimeout);
        cacheLevel = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), 10);
        dailyLimit = mSource.get(StringDecoder.decode(new byte[]{}, 121), 0);
        webUrlSwitch = mSource.get(StringDecoder.decode(new byte[]{}, 76), emptyDefault);
        coldStartTime = mSource.get(StringDecoder.decode(new byte[]{}, 49), 0L);
        rewardCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), 5);
        aspectRatio = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), 1.0F);
        countdownSec = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), 0);
        maxPercent = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), 100);
        adDefaultLayout = mSource.get(StringDecoder.decode(new byte[]{}, 103), 5000);
        batchSize5 = mSource.get(StringDecoder.decode(new byte[]{}, 89), 500);
        units = mSource.get(StringDecoder.decode(new byte[]{}, 47), 300);
        scoreThreshold = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177), 4.5F);
        compactMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), false);
        cropRatio = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64), 1.0F);
        started = mSource.get(StringDecoder.decode(new byte[]{}, 39), false);
        customWidth = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), 8.5F);
        customHeight = mSource.get(StringDecoder.decode(new byte[]{}, 196), 7.3F);
        canSkip = mSource.get(StringDecoder.decode(new byte[]{}, 221), false);
        appType = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), 0);
        maxRetries = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), 3);
        bufferCount = mSource.get(StringDecoder.decode(new byte[]{}, 197), 3);
        parallelCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173), 2);
        optionalKey = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), emptyValue);
        edgeEnabled = mSource.get(StringDecoder.decode(new byte[]{}, 21), false);
        startTime = mSource.get(StringDecoder.decode(new byte[]{}, 92), 0L);
        clickedUrls.clear();
        tagText = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84), "");
        channel = mSource.get(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 13));
        channel4 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), "");
        dataDir = mSource.get(StringDecoder.decode(new byte[]{}, 144), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
        sessionCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), 1);
        minLevel = mSource.get(StringDecoder.decode(new byte[]{}, 246), 0);
        unitCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), 1);
        firstRequestInterval = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), -1);
        queryGroup = mSource.get(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 10));
        networkMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222), 1);
        NetworkLibraryInit.getInstance().setEnabled(networkMode != 2);
        thresholdValue = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), 0);
        Set<String> set = mSource.get(StringDecoder.decode(new byte[]{}, 51), Collections.synchronizedSet(new HashSet()));
        allowedKeys.clear();
        if (set != null && set.size() != 0) {
            for (String item : set) {
                allowedKeys.add(item);
            }
        }
        entryLimit = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), 0);
        intervalCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), 2);
        maxBatch = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), 5);
        groupLimit = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), 0);
        sourceTag = mSource.get(StringDecoder.decode(new byte[]{}, 235), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113));
        priority = mSource.get(StringDecoder.decode(new byte[]{}, 99), 0);
        frequencyCap = mSource.get(StringDecoder.decode(new byte[]{}, 215), 0);
        Set<String> set2 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), Collections.synchronizedSet(new HashSet()));
        if (set2 != null && !set2.isEmpty()) {
            for (String item2 : set2) {
                clickedUrls.add(item2);
            }
        }
        synchronized (blacklist) {
            blacklist.clear();
            Set<String> set3 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), Collections.synchronizedSet(new HashSet()));
            if (set3 != null && !set3.isEmpty()) {
                for (String item3 : set3) {
                    blacklist.add(item3);
                }
            }
        }
        synchronized (allowlist) {
            allowlist.clear();
            Set<String> set4 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251), Collections.synchronizedSet(new HashSet()));
            if (set4 != null && !set4.isEmpty()) {
                for (String item4 : set4) {
                    allowlist.add(item4);
                }
            }
        }
        rawConfigJson = mSource.get(StringDecoder.decode(new byte[]{}, 242), "");
        if (!TextUtils.isEmpty(rawConfigJson)) {
            try {
                rawConfig = new JSONObject(rawConfigJson);
            } catch (JSONException meg) {
                LogUtils.logTaggedException(StringDecoder.decode(new byte[]{}, 244), meg);
            }
        }
        String jsonStr = mSource.get(StringDecoder.decode(new byte[]{}, 180), "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                syncConfig = new JSONObject(jsonStr);
                Settings.refresh();
            } catch (JSONException medXn) {
                LogUtils.logTaggedException(StringDecoder.decode(new byte[]{}, 177), medXn);
            }
        }
        minScore = mSource.get(StringDecoder.decode(new byte[]{}, 184), 0.0f);
        clickLimit = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), 1);
        columnCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), 2);
        reportEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), false);
        pageFactor = mSource.get(StringDecoder.decode(new byte[]{}, 91), 3);
        logConfig = LogConfig.fromJsonString(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), emptyDefault));
        dislikeConfig = DislikeConfig.fromJsonString(mSource.get(StringDecoder.decode(new byte[]{}, 94), ""));
        customized = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), false);
        showEnabled = mSource.get(StringDecoder.decode(new byte[]{}, 67), true);
        strictMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), false);
        String extraJsonStr = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), "");
        if (!TextUtils.isEmpty(extraJsonStr)) {
            try {
                extraJson = new JSONObject(extraJsonStr);
            } catch (JSONException meh) {
                LogUtils.logException(meh);
            }
        }
        String metaJsonStr = mSource.get(StringDecoder.decode(new byte[]{}, 90), "");
        if (!TextUtils.isEmpty(metaJsonStr)) {
            try {
                metaInfo = new JSONObject(metaJsonStr);
                SensorConfig.getInstance().update(metaInfo);
            } catch (JSONException meni) {
                LogUtils.logException(meni);
            }
        }
        String cacheDataStr = mSource.get(StringDecoder.decode(new byte[]{}, 61), "");
        if (!TextUtils.isEmpty(cacheDataStr)) {
            try {
                settings = CacheEntry.fromJson(new JSONObject(cacheDataStr));
            } catch (JSONException refea) {
            }
        }
        gestureMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), 0);
        hoverMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), 0);
        headerText = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), "");
        adPosition = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), 1);
        gateState = getPrefs().getInt(StringDecoder.decode(new byte[]{}, 135), 0);
        openCount = getPrefs().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), 0);
        reportBatch = mSource.get(StringDecoder.decode(new byte[]{}, 250), 0);
        pageKey = mSource.get(StringDecoder.decode(new byte[]{}, 247), "");
        if ((remoteMode = mSource.get(StringDecoder.decode(new byte[]{}, 159), 0)) == 1) {
            remoteValue = getRemoteSettings().get(StringDecoder.decode(new byte[]{}, 64), "");
        }
        configKey = getPrefs().getString(StringDecoder.decode(new byte[]{}, 166), "");
        configExtra = getPrefs().getString(StringDecoder.decode(new byte[]{}, 179), "");
        SettingsLoader.requestConfig(configKey, configExtra);
        triggerCount = mSource.get(StringDecoder.decode(new byte[]{}, 57), 1);
        String bizJson = mSource.get(StringDecoder.decode(new byte[]{}, 83), emptyDefault);
        if (!TextUtils.isEmpty(bizJson)) {
            bizConfig = AdResponse.parse(bizJson);
        }
        cycleCount = mSource.get(StringDecoder.decode(new byte[]{}, 34), 0);
        jumpMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), 0);
        displayMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), 1);
        clickMode = mSource.get(StringDecoder.decode(new byte[]{}, 205), 0);
        downloadEnabled = mSource.get(StringDecoder.decode(new byte[]{}, 67), true);
        featureFlagSet = FeatureFlags.fromJson(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), ""));
        cacheStore = SimpleFlags.fromJson(mSource.get(StringDecoder.decode(new byte[]{}, 126), ""));
        checking = mSource.get(StringDecoder.decode(new byte[]{}, 61), false);
        timeoutLevel = mSource.get(StringDecoder.decode(new byte[]{}, 111), 0);
        retryMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251), 0);
        cacheDuration = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), 3 * 1_000L);
        adCategory = mSource.get(StringDecoder.decode(new byte[]{}, 94), 0);
        outputLimit = mSource.get(StringDecoder.decode(new byte[]{}, 46), 0);
        cornerRadius = mSource.get(StringDecoder.decode(new byte[]{}, 161), 0);
        dialogMode = mSource.get(StringDecoder.decode(new byte[]{}, 45), 2);
        jumpThreshold = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194), 1);
        keepAliveCount = mSource.get(StringDecoder.decode(new byte[]{}, 253), 1);
        jumpErrorCount2 = mSource.get(StringDecoder.decode(new byte[]{}, 4), 0);
        guideEnabled = mSource.get(StringDecoder.decode(new byte[]{}, 241), false);
        refreshCounter = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), 0);
        debugEnabled = mSource.get(StringDecoder.decode(new byte[]{}, 181), false);
        featureToggle = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), false);
        fullscreenEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), false);
        loadLimit = mSource.get(StringDecoder.decode(new byte[]{}, 189), 1);
        mediaLimit = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), 1);
        jumpEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), true);
        failureCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), 1);
        inlineEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), false);
        gestureEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), false);
        coldStart = mSource.get(StringDecoder.decode(new byte[]{}, 42), false);
        WebUrlFilter.applyRemoteConfig(mSource);
        StatConfig.load(mSource);
        AdConfigManager.loadConfigs(mSource);
        GlobalConfig.loadConfig(mSource);
        ResourceCache.loadItems(mSource);
        AdSwitchConfig.loadFromCache(mSource);
        String customDataJsonStr = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60), "");
        if (!TextUtils.isEmpty(customDataJsonStr)) {
            try {
                customData = new JSONObject(customDataJsonStr);
                VideoSettings.apply(customData);
            } catch (JSONException meta) {
                LogUtils.logException(meta);
            }
        }
        String countJson = mSource.get(StringDecoder.decode(new byte[]{}, 171), "");
        if (!TextUtils.isEmpty(countJson)) {
            try {
                cachedJson = new JSONObject(countJson);
            } catch (Exception e) {
            }
        }
        try {
            extraMapJson = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), "");
            JSONObject config = new JSONObject(extraMapJson);
            if (config.length() > 0) {
                extras.clear();
                Iterator<String> it = config.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object obj = config.opt(key);
                    extras.put(key, obj);
                }
            }
        } catch (Exception e) {
            // an empty or malformed value leaves the map unchanged
        }
        notifyLoaded();
    }
}
