package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64DecoderKt;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.runtime.text.codec.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.logging2.LogConfig;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.settings.AppTypeConfig;
import com.bytedance.sdk.openadsdk.core.settings.BizConfig;
import com.bytedance.sdk.openadsdk.core.settings.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.settings.ResourceCache;
import com.bytedance.sdk.openadsdk.core.settings.StatConfig;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlFilter;
import com.bytedance.sdk.openadsdk.core.webcore.wrapper.QWebCoreWrapper;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import org.json.JSONObject;

public class AdSettings implements ConfigListener {

  private BizConfig bizConfig;
  private boolean featureEnabled;
  private String bannerKey;
  private String deepLinkUrl;
  private boolean checking;
  private long cacheTimestamp;
  private SettingsSection settings;
  private JSONObject extraJson2;
  private int minDelay;
  private String appId;
  private String mappingUrl;
  private String screenMode;
  private JSONObject responseSettings;
  private String channel4;
  private JSONObject extraJson3;
  private ExpressConfig webViewConfig;
  private boolean webTrackEnabled;
  private JSONObject extraConfig;
  private String deviceId;
  private QWebCoreWrapper keyStore;
  private String fallbackUrl2;
  private AppTypeConfig appTypeConfig;
  private int itemCount = Integer.MAX_VALUE;
  private Set<String> dataSet = Collections.synchronizedSet(new HashSet<>());
  private int maxItems = Integer.MAX_VALUE;
  private int sdkReportCallback = Integer.MAX_VALUE;
  private int sessionTime = Integer.MAX_VALUE;
  private int configTimeoutMs = Integer.MAX_VALUE;
  private String normalInterstitialSlotId = null;
  private int requestLimit = Integer.MAX_VALUE;
  private int adLimit = Integer.MAX_VALUE;
  private int delayMin = Integer.MIN_VALUE;
  private int firstRequestInterval = Integer.MIN_VALUE;
  private int concurrency2 = Integer.MIN_VALUE;
  private int errorCode2 = -1;
  private int featureFlag = Integer.MIN_VALUE;
  private String adType = null;
  public int adSwitch = 0;
  private int bufferSize = Integer.MIN_VALUE;
  private int batchSize = Integer.MAX_VALUE;
  public int maxSkipTime = 10;
  private int fallbackCount = Integer.MAX_VALUE;
  private LogConfig adStyle = null;
  private DislikeConfig dislikeConfig = null;
  private boolean customized = false;
  private int intervalLimit = Integer.MAX_VALUE;
  private String configKey = "";
  private int expectedWidth = Integer.MAX_VALUE;
  private int cacheCount = Integer.MAX_VALUE;
  private long startTime = 0L;
  private Set<String> clickedUrls = new ConcurrentSkipListSet<>();
  private Set<String> blacklist = new ConcurrentSkipListSet<>();
  private Set<String> filterKeys = new ConcurrentSkipListSet<>();
  private int dailyLimit = Integer.MAX_VALUE;
  private long timeoutMs = 2147483647L;
  private int bidFloor = Integer.MAX_VALUE;
  private int cacheTtl = Integer.MAX_VALUE;
  private int clickEnabled = Integer.MAX_VALUE;
  private int cacheEnabled = Integer.MAX_VALUE;
  private int pendingCount = 0;
  private long syncTime = 0L;
  private int debugMode = Integer.MAX_VALUE;
  private JSONObject experimentConfig = null;
  private JSONObject layoutJson = null;
  private int retryCount = 3;
  private int defaultLayout = defaultTimeout;
  private int cacheLimit = Integer.MAX_VALUE;
  private int cacheSeconds = Integer.MAX_VALUE;
  private String channel2 = null;
  private int queueSize = Integer.MAX_VALUE;
  private int groupSize = Integer.MAX_VALUE;
  private int pageSize = Integer.MAX_VALUE;
  private int viewMode = 0;
  private float clickRate = 0.0F;
  private float heightWidthRatio = 0.0F;
  private boolean landscapeEnabled = false;
  private float aspectRatio = 8.5F;
  private float bannerRatio = 7.3F;
  private String userAgent = null;
  private String channel3 = null;
  private String dataDir = StringDecoder.decode(new byte[]{}, 204);
  private int preloadCount = Integer.MAX_VALUE;
  private int limit = Integer.MAX_VALUE;
  private int bannerCount = 3;
  private int batchSize4 = 2;
  private float discountRate = -1.0F;
  private float loadFactor = 2.1474836E09F;
  private JSONObject cachedJson = null;
  private int countLimit = Integer.MAX_VALUE;
  private int batchSize2 = 2;
  private JSONObject customData = null;
  private JSONObject slotSettings = null;
  private boolean retryEnabled = false;
  private int imageQuality = 3;
  private int mediaCount = 0;
  private int displayMode = 1;
  private int errorCode = Integer.MAX_VALUE;
  private JSONObject interactionConfig = null;
  private int clickMode = 0;
  private int groupIndex = 0;
  private int hoverMode = 0;
  private String hostList = null;
  private int adPosition = 1;
  private boolean configEnabled = true;
  private boolean zoomEnabled = false;
  private JSONObject extraJson = null;
  private int cacheLevel = 1;
  private String deviceTag = StringDecoder.decode(new byte[]{}, 7);
  private int sdkStatus = 0;
  private CacheStoreConfig cacheStore = new CacheStoreConfig();
  private int impressionCount = 0;
  private int debugLevel = 0;
  private String lastError = "";
  private String cacheKey = StringDecoder.decode(new byte[]{}, 234);
  private int apiVersion = -1;
  private long coldStartTime = -1L;
  private int autoCloseSec = 0;
  private long cacheDuration = 2147483647L;
  private int adCategory = Integer.MAX_VALUE;
  private int outputLimit = Integer.MAX_VALUE;
  private int cornerRadius = Integer.MAX_VALUE;
  private int countdownSec = Integer.MAX_VALUE;
  private int concurrency = Integer.MAX_VALUE;
  private JSONObject metaInfo = null;

  // Persists every setting to the settings store; a few values also go to the shared preferences.
  private void save() {
    getSettingsStore();
    mSource.put(StringDecoder.decode(new byte[]{}, 156), screenMode);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230), logLevel);
    if (!StringDecoder.decode(new byte[]{}, 128)
        .equals(deviceId) && !TextUtils.isEmpty(deviceId)) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144),
          deviceId);
    }

    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString(StringDecoder.decode(new byte[]{}, 114), screenMode);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), channel2);
    editor.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), channel2);

    mSource.put(StringDecoder.decode(new byte[]{}, 51),
        channel4);
    if (extraJson2 != null) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), extraJson2.toString());
    }

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), cacheTimestamp);
    mSource.put(StringDecoder.decode(new byte[]{}, 163), cacheSeconds);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84),
        fallbackUrl2);
    mSource.put(StringDecoder.decode(new byte[]{}, 13), appTypeConfig != null ? appTypeConfig.toString() : "");
    mSource.put(StringDecoder.decode(new byte[]{}, 219),
        keyStore != null ? keyStore.toString() : "");
    mSource.put(StringDecoder.decode(new byte[]{}, 163),
        expectedWidth);
    mSource.put(StringDecoder.decode(new byte[]{}, 182),
        dailyLimit);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63),
        cacheTtl);
    mSource.put(StringDecoder.decode(new byte[]{}, 183),
        timeoutMs);
    mSource.put(StringDecoder.decode(new byte[]{}, 133),
        bidFloor);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48),
        clickEnabled);
    mSource.put(StringDecoder.decode(new byte[]{}, 151),
        cacheEnabled);
    mSource.put(StringDecoder.decode(new byte[]{}, 243),
        errorCode2);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219),
        featureFlag);
    mSource.put(StringDecoder.decode(new byte[]{}, 61),
        syncTime);
    mSource.put(StringDecoder.decode(new byte[]{}, 212),
        pendingCount);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), fallbackCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), adSwitch);
    mSource.put(StringDecoder.decode(new byte[]{}, 1), bufferSize);
    mSource.put(StringDecoder.decode(new byte[]{}, 175), debugMode);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), batchSize);

    if (experimentConfig != null) {
      mSource.put(StringDecoder.decode(new byte[]{}, 10), experimentConfig.toString());
    }
    if (extraJson3 != null) {
      mSource.put(StringDecoder.decode(new byte[]{}, 136), extraJson3.toString());
    }
    if (responseSettings != null) {
      mSource.put(StringDecoder.decode(new byte[]{}, 145), responseSettings.toString());
    }
    mSource.put(StringDecoder.decode(new byte[]{}, 192), errorCode);
    if (interactionConfig != null) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159), interactionConfig.toString());
    }
    if (extraConfig != null) {
      mSource.put(StringDecoder.decode(new byte[]{}, 60), extraConfig.toString());
    }
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), layoutJson == null ? "" : layoutJson.toString());

    mSource.put(StringDecoder.decode(new byte[]{}, 116), retryCount);
    mSource.put(StringDecoder.decode(new byte[]{}, 28), defaultLayout);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), maxSkipTime);
    mSource.put(StringDecoder.decode(new byte[]{}, 212), itemCount);
    mSource.put(StringDecoder.decode(new byte[]{}, 42), dataSet);
    mSource.put(StringDecoder.decode(new byte[]{}, 186), maxItems);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153), adLimit);
    mSource.put(StringDecoder.decode(new byte[]{}, 105), sdkReportCallback);
    mSource.put(StringDecoder.decode(new byte[]{}, 81), sessionTime);
    mSource.put(StringDecoder.decode(new byte[]{}, 167), normalInterstitialSlotId);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), requestLimit);
    mSource.put(StringDecoder.decode(new byte[]{}, 235), configTimeoutMs);
    mSource.put(StringDecoder.decode(new byte[]{}, 197), cacheCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), queueSize);
    mSource.put(StringDecoder.decode(new byte[]{}, 27), groupSize);
    mSource.put(StringDecoder.decode(new byte[]{}, 162), pageSize);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), viewMode);
    mSource.put(StringDecoder.decode(new byte[]{}, 16), clickRate);
    mSource.put(StringDecoder.decode(new byte[]{}, 143), heightWidthRatio);
    mSource.put(StringDecoder.decode(new byte[]{}, 244), aspectRatio);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), bannerRatio);
    mSource.put(StringDecoder.decode(new byte[]{}, 251), landscapeEnabled);
    mSource.put(StringDecoder.decode(new byte[]{}, 182), checking);
    mSource.put(StringDecoder.decode(new byte[]{}, 15), autoPlay == Integer.MAX_VALUE ? 0 : autoPlay);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), limit);
    mSource.put(StringDecoder.decode(new byte[]{}, 39), bannerCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), batchSize4);
    mSource.put(StringDecoder.decode(new byte[]{}, 45), featureEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), startTime);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), clickedUrls);
    mSource.put(StringDecoder.decode(new byte[]{}, 30), blacklist);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), filterKeys);
    mSource.put(StringDecoder.decode(new byte[]{}, 190), appId);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66), extraEnabled != null ? extraEnabled.booleanValue() : false);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169), adType);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), userAgent);
    mSource.put(StringDecoder.decode(new byte[]{}, 171), channel3);
    mSource.put(StringDecoder.decode(new byte[]{}, 74), dataDir);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), preloadCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), configKey);
    mSource.put(StringDecoder.decode(new byte[]{}, 201),
        slotSettings != null ? slotSettings.toString() : "");
    mSource.put(StringDecoder.decode(new byte[]{}, 209),
        cycleCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), collectEnabled);
    mSource.put(StringDecoder.decode(new byte[]{}, 210), configHelper.toString());

    mSource.put(StringDecoder.decode(new byte[]{}, 81),
        cacheStore.toString());

    mSource.put(StringDecoder.decode(new byte[]{}, 249), networkType);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), cacheLimit);
    mSource.put(StringDecoder.decode(new byte[]{}, 5), started);
    mSource.put(StringDecoder.decode(new byte[]{}, 254), refreshCounter);
    mSource.put(StringDecoder.decode(new byte[]{}, 124), webTrackEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17), downloadFlag);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), frequencyFlag);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), keepLimit);
    mSource.put(StringDecoder.decode(new byte[]{}, 104), mergeLimit);
    mSource.put(StringDecoder.decode(new byte[]{}, 72), jumpFlag);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23), failureCount);
    if (!TextUtils.isEmpty(deepLinkUrl)) {
      mSource.put(StringDecoder.decode(new byte[]{}, 165), deepLinkUrl);
    }
    if (!TextUtils.isEmpty(mappingUrl)) {
      mSource.put(StringDecoder.decode(new byte[]{}, 211), mappingUrl);
    }
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), webViewConfig != null ? webViewConfig.toString() : "");
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16), discountRate);
    mSource.put(
      Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52),
        coldStartTime);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197),
        apiVersion);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36),
        loadFactor);
    mSource.put(StringDecoder.decode(new byte[]{}, 159),
        countLimit);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251),
        batchSize2);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87),
        retryEnabled);
    mSource.put(StringDecoder.decode(new byte[]{}, 210),
        imageQuality);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88),
        adStyle != null ? adStyle.toString() : "");
    mSource.put(StringDecoder.decode(new byte[]{}, 213),
        dislikeConfig != null ? dislikeConfig.toString() : "");
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244),
        customized);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191),
        configEnabled);
    mSource.put(StringDecoder.decode(new byte[]{}, 27), zoomEnabled);
    mSource.put(StringDecoder.decode(new byte[]{}, 239), settings != null ? settings.toString() : "");
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2),
        extraJson != null ? extraJson.toString() : "");
    mSource.put(StringDecoder.decode(new byte[]{}, 9),
        metaInfo != null ? metaInfo.toString() : "");
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), groupIndex);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), hoverMode);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), hostList);
    mSource.put(StringDecoder.decode(new byte[]{}, 251),
        adPosition);
    mSource.put(StringDecoder.decode(new byte[]{}, 97), cacheLevel);

    editor.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237),
        sdkStatus);
    editor.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53),
        impressionCount);
    editor.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142),
        cacheKey);
    editor.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), eventKey);
    editor.apply();

    mSource.put(StringDecoder.decode(new byte[]{}, 75), debugLevel);
    if (debugLevel == 1) {
      if (SettingsManager.getInstance().isDebugEnabled()) {
        getRemoteSettings().put(StringDecoder.decode(new byte[]{}, 125), lastError);
      } else {
        if (!AdSdkManager.getInstance().isEnabled()) {
          getRemoteSettings().put(StringDecoder.decode(new byte[]{}, 116), lastError);
        }
      }
    }
    if (bizConfig != null) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), bizConfig.toString());
    }
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), gateState);
    mSource.put(StringDecoder.decode(new byte[]{}, 154), bannerKey);

    mSource.put(StringDecoder.decode(new byte[]{}, 198), mediaCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29), displayMode);
    mSource.put(StringDecoder.decode(new byte[]{}, 43), clickMode);
    if (customData != null) {
      mSource.put(StringDecoder.decode(new byte[]{}, 196), customData.toString());
    }
    if (cachedJson != null) {
      mSource.put(StringDecoder.decode(new byte[]{}, 212), cachedJson.toString());
    }
    mSource.put(StringDecoder.decode(new byte[]{}, 233), deviceTag);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), intervalLimit);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), timeout);
    mSource.put(StringDecoder.decode(new byte[]{}, 188), autoCloseSec);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), cacheDuration);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166), adCategory);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243), outputLimit);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), cornerRadius);
    mSource.put(StringDecoder.decode(new byte[]{}, 161), countdownSec);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), concurrency);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), minDelay);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), lazyLoad);
    mSource.put(StringDecoder.decode(new byte[]{}, 243), injectEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), initialized);
    mSource.put(StringDecoder.decode(new byte[]{}, 226), operationJson == null ? "" : operationJson.toString());
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), delayMin);
    mSource.put(StringDecoder.decode(new byte[]{}, 171),
        concurrency2);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218),
        firstRequestInterval);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), trackingWindow);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), inlineEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251),
        globalGate);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169),
        coldStart);

    WebUrlFilter.registerConfigFields(mSource);
    StatConfig.saveStatConfig(mSource);
    AdConfigManager.writeConfigs(mSource);
    GlobalConfig.saveConfig(mSource);
    ResourceCache.saveEnabled(mSource);
    AdSwitchConfig.saveToCache(mSource);
  }
}
