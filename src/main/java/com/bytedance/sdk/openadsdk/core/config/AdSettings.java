package com.bytedance.sdk.openadsdk.core.config;

import app.codec.Base64DecoderKt;
import android.text.TextUtils;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.net.http.HttpCallFactory;
import com.bytedance.sdk.component.panglearmor.sensor.SensorConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.api.defaults.TimeoutDefaults;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.cache.check.WhiteScreenChecker;
import com.bytedance.sdk.openadsdk.core.dj.cache.OfflineCacheManager;
import com.bytedance.sdk.openadsdk.core.device.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.logging2.LogConfig;
import com.bytedance.sdk.openadsdk.core.logging2.LogFacade;
import com.bytedance.sdk.openadsdk.core.cache3.SdkConfig;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressConfig;
import com.bytedance.sdk.openadsdk.core.settings.cache.SettingsLoader;
import com.bytedance.sdk.openadsdk.core.mp.SdkSettingsManager;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.settings.ExtraJsonHolder;
import com.bytedance.sdk.openadsdk.core.settings.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.settings.ResourceCache;
import com.bytedance.sdk.openadsdk.core.settings.ScaleConfig;
import com.bytedance.sdk.openadsdk.core.settings.StatConfig;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlFilter;
import com.bytedance.sdk.openadsdk.core.task.NamedTask;
import com.bytedance.sdk.openadsdk.tools.ToolUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSettings implements ConfigStore {

    private static final String emptyValue = null;
    private boolean enableFlagA;
    private String bannerKey;
    private boolean canSkip;
    private long cacheTimestamp;
    private CacheEntry settings;
    private JSONObject extraJson2;
    private int jumpErrorCount;
    private String appId;
    private String logLevel;
    private JSONObject jsonSettingsB;
    private String channel4;
    private JSONObject extraJson3;
    private ExpressConfig webViewConfig;
    private boolean enableFlagWt;
    private JSONObject extraConfig;
    private String deviceId;
    private WhiteScreenChecker keyStore;
    private String fallbackUrl2;
    private ExtraJsonHolder appTypeConfig;
    private int upperLimit = Integer.MAX_VALUE;
    private int upperThreshold = Integer.MAX_VALUE;
    private int dMin = Integer.MIN_VALUE;
    private int firstRequestInterval = Integer.MIN_VALUE;
    private int concurrency2 = Integer.MIN_VALUE;
    private int errorCode2 = -1;
    private int featureFlag = Integer.MIN_VALUE;
    private String adType = null;
    public int adSwitch = 0;
    private int bufferSize = Integer.MIN_VALUE;
    private int batchSize = Integer.MAX_VALUE;
    public int maxAdCount = 10;
    private int fallbackCount = Integer.MAX_VALUE;
    private LogConfig adStyle = null;
    private DislikeConfig dislikeConfig = null;
    private boolean customized = false;
    private int iLimit = Integer.MAX_VALUE;
    private JSONObject extraJson4 = null;
    private String mhKey = "";
    private int expectedWidth = Integer.MAX_VALUE;
    private int autoDownload = Integer.MAX_VALUE;
    private long startTime = 0L;
    private Set<String> clickedUrls = new ConcurrentSkipListSet<>();
    private Set<String> blacklist = new ConcurrentSkipListSet<>();
    private Set<String> afKeys = new ConcurrentSkipListSet<>();
    private int deLimit = Integer.MAX_VALUE;
    private int ffLimit = Integer.MAX_VALUE;
    private long timeoutMs = 2147483647L;
    private int bidFloor = Integer.MAX_VALUE;
    private int cacheTtl = Integer.MAX_VALUE;
    private int clickEnabled = Integer.MAX_VALUE;
    private int cacheEnabled = Integer.MAX_VALUE;
    private int dbCount = 0;
    private long defaultTimestamp = 0L;
    private int apCount = 0;
    private long srTime = 0L;
    private int debugMode = Integer.MAX_VALUE;
    private JSONObject experimentConfig = null;
    private JSONObject jlJson = null;
    private int ibCount = 3;
    private final int defaultTimeout = TimeoutDefaults.getDefaultTimeout();
    private int defaultLayout = defaultTimeout;
    private int cacheLimit = Integer.MAX_VALUE;
    private int cacheSeconds = Integer.MAX_VALUE;
    private String fallbackUrl = null;
    private String channel2 = null;
    private int maxItems = Integer.MAX_VALUE;
    private int gapMillis = Integer.MAX_VALUE;
    private int pageSize = Integer.MAX_VALUE;
    private int delayMillis = 0;
    private float crRating = 0.0F;
    private float hRatio = 0.0F;
    private boolean lqFlag = false;
    private float aspectRatio = 8.5F;
    private float bannerRatio = 7.3F;
    private String userAgent = null;
    private String channel3 = null;
    private String dataDir = StringDecoder.decode(new byte[]{}, 204);
    private int preloadCount = Integer.MAX_VALUE;
    private int limit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int batchSize4 = 2;
    private float discountRate = -1.0F;
    private float loadFactor = 2.1474836E09F;
    private JSONObject cachedJson = null;
    private int ciLimit = Integer.MAX_VALUE;
    private int batchSize2 = 2;
    private JSONObject customData = null;
    private JSONObject jsonSettingsH = null;
    private boolean rrFlag = false;
    private int imageQuality = 3;
    private int countB = 0;
    private int displayMode = 1;
    private int errorCode = Integer.MAX_VALUE;
    private JSONObject interactionConfig = null;
    private int countC = 0;
    private int attemptCount = 0;
    private int countE = 0;
    private String hostList = null;
    private int adPosition = 1;
    private boolean ztFlag = false;
    private JSONObject extraJson = null;
    private int cacheLevel = 1;
    private String deviceTag = StringDecoder.decode(new byte[]{}, 7);
    private int sdkStatus = 0;
    private SimpleFlags cacheStore = new SimpleFlags();
    private int impressionCount = 0;
    private int debugLevel = 0;
    private String lastError = "";
    private String cwKey = StringDecoder.decode(new byte[]{}, 234);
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
    public volatile DiskCache mSource = null;
    private JSONObject opJson = null;
    private boolean llFlag = false;
    private boolean ijFlag = false;
    private boolean initialized = false;
    private boolean dcFlag = true;

    // Applies a settings object received from the server and pushes the values to dependent components.
    @Override
    public void applyConfig2(JSONObject jSONObject) {
        this.userAgent = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 78));
        this.channel3 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 120), "");
        this.fallbackUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 189));
        this.channel2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 131));
        this.channel4 = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178));
        this.extraJson2 = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11));
        this.cacheTimestamp = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155));
        SdkConfig.Editor edit = new SdkConfig.Editor();
        if (optJSONObject != null) {
            edit.setTimeoutMs(optJSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176)) * 1000L);
            edit.setPageSize(optJSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40)));
            edit.setScaleFactor((float) optJSONObject.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230)));
        }
        this.cacheLimit = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 236), 5);
        this.cacheSeconds = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 158), 3600);
        this.appId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), emptyValue);
        this.ezFlag = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 115));
        JSONObject optJSONObject2 = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53));
        if (optJSONObject2 != null) {
            edit.setChannel(optJSONObject2.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75)));
            edit.setSessionToken(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, 133)));
        } else {
            SdkConfig.getInstance().clear();
        }
        this.ciLimit = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 157), 1);
        this.rrFlag = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 150), false);
        applyConfig(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 163)));
        this.cachedJson = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 88));
        if (this.cachedJson != null) {
            this.loadFactor = (float) this.cachedJson.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), 1.0d);
            if (this.cachedJson.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83))) {
                this.discountRate = (float) this.cachedJson.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
            } else {
                this.discountRate = this.loadFactor;
            }
        } else {
            this.loadFactor = 1.0f;
        }
        this.fallbackUrl2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 3));
        this.appTypeConfig = ExtraJsonHolder.fromJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247)));
        this.expectedWidth = parseFlag(jSONObject);
        LogUtils.info(StringDecoder.decode(new byte[]{}, 237), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156) + this.expectedWidth);
        this.deLimit = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), 0);
        this.ffLimit = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 3), Integer.MAX_VALUE);
        this.autoDownload = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), 1);
        this.maxItems = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), 100);
        SettingsManager.getInstance().applyConfig(jSONObject);
        JSONObject optJSONObject3 = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 5));
        if (optJSONObject3 != null) {
            this.logLevel = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 115));
            this.screenMode = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 192), 1);
            this.deviceId = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 18));
            this.enableFlagA = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), false);
            this.canSkip = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), false);
            this.autoPlay = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), false) ? 1 : 0;
            this.gapMillis = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 143), 5000);
            this.pageSize = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), 500);
            this.delayMillis = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 77), 300);
            this.crRating = (float) optJSONObject3.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), 4.5d);
            this.hRatio = (float) optJSONObject3.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), 1.0d);
            this.lqFlag = optJSONObject3.optBoolean(StringDecoder.decode(new byte[]{}, 185), false);
            String optString = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
            if (!TextUtils.isEmpty(optString)) {
                this.webViewConfig = ExpressConfig.parse(optString);
            }
            this.preloadCount = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 186), 1);
            edit.setFlag(optJSONObject3.optBoolean(StringDecoder.decode(new byte[]{}, 180), false));
            this.dMin = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), 0);
            this.concurrency2 = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), 1);
            this.firstRequestInterval = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 43), -1);
            this.limit = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), 3);
            this.bmCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), 3);
            this.batchSize4 = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 32), 2);
            this.dataDir = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
            this.deviceTag = optJSONObject3.optString(StringDecoder.decode(new byte[]{}, 80), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122));
            this.iLimit = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 63), 1);
            edit.setServerPort(optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 167), 40001));
            HttpCallFactory.getInstance().setEnabled(this.iLimit != 2);
            this.clickEnabled = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 8), 0);
            this.bidFloor = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), 10);
            this.timeoutMs = optJSONObject3.optLong(StringDecoder.decode(new byte[]{}, 101), 5000L);
            this.cacheTtl = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 171), 100);
            this.cacheEnabled = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), 1);
            this.errorCode2 = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), -1);
            this.featureFlag = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 163), 0);
            this.srTime = optJSONObject3.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), this.defaultTimestamp);
            this.apCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117), this.dbCount);
            this.fallbackCount = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 119), 1);
            this.adSwitch = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 159), 0);
            this.bufferSize = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 193), 1000);
            this.batchSize = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 119), 0);
            this.jumpErrorCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), 0);
            this.experimentConfig = optJSONObject3.optJSONObject(StringDecoder.decode(new byte[]{}, 205));
            this.jlJson = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130));
            this.ibCount = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 143), 5);
            this.extraJson3 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224));
            this.jsonSettingsB = optJSONObject3.optJSONObject(StringDecoder.decode(new byte[]{}, 194));
            this.errorCode = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), 0);
            this.interactionConfig = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80));
            this.extraConfig = optJSONObject3.optJSONObject(StringDecoder.decode(new byte[]{}, 229));
            edit.setCacheDays(optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), 14));
            edit.setMaxRetries(optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 163), 1));
            edit.setCacheMode(optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), 0));
            edit.setFetchTimeout(optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), 0));
            edit.setPackageName(optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30), ""));
            edit.setDebugMode(this.extraConfig);
            edit.setMaxSize(optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 204), 100));
            JSONObject optJSONObject4 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
            if (optJSONObject4 != null) {
                this.llFlag = optJSONObject4.optBoolean(StringDecoder.decode(new byte[]{}, 238));
                this.opJson = optJSONObject4.optJSONObject(StringDecoder.decode(new byte[]{}, 23));
                this.ijFlag = optJSONObject4.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152));
            }
            JSONObject optJSONObject5 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76));
            if (optJSONObject5 != null) {
                this.initialized = optJSONObject5.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26));
                this.aspectRatio = (float) optJSONObject5.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
                this.bannerRatio = (float) optJSONObject5.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240));
            }
            this.defaultLayout = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 242), this.defaultTimeout);
            this.debugMode = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 133), 0);
            this.adType = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), "");
            this.imageQuality = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 212), 3);
            this.maxAdCount = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 117), 10);
            this.apiVersion = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246), 5);
            this.coldStartTime = optJSONObject3.optLong(StringDecoder.decode(new byte[]{}, 228), 0L);
            this.keyStore = WhiteScreenChecker.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135)));
            this.countB = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), 0);
            this.displayMode = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 142), 1);
            this.countC = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), 0);
            this.adStyle = LogConfig.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22)));
            this.dislikeConfig = DislikeConfig.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24)));
            this.customized = optJSONObject3.optBoolean(StringDecoder.decode(new byte[]{}, 29), false);
            JSONObject optJSONObject6 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
            if (optJSONObject6 != null) {
                this.attemptCount = optJSONObject6.optInt(StringDecoder.decode(new byte[]{}, 204), 0);
                this.countE = optJSONObject6.optInt(StringDecoder.decode(new byte[]{}, 242), 0);
                this.hostList = optJSONObject6.optString(StringDecoder.decode(new byte[]{}, 153), "");
            }
            this.adPosition = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 252), 1);
            this.jsonSettingsH = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
            SdkSettingsManager.applyRemoteConfig();
            this.ztFlag = optJSONObject3.optBoolean(StringDecoder.decode(new byte[]{}, 170), false);
            this.settings = CacheEntry.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112)));
            this.extraJson = optJSONObject3.optJSONObject(StringDecoder.decode(new byte[]{}, 23));
            this.metaInfo = optJSONObject3.optJSONObject(StringDecoder.decode(new byte[]{}, 236));
            SensorConfig.getInstance().update(this.metaInfo);
            this.cacheLevel = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), 1);
            this.sdkStatus = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), 0);
            this.impressionCount = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 227), 0);
            this.gateState = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 64), 0);
            this.bannerKey = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), "");
            this.debugLevel = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), 0);
            if (this.debugLevel == 1) {
                this.lastError = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), "");
            }
            JSONObject optJSONObject7 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
            if (optJSONObject7 != null) {
                String optString2 = optJSONObject7.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), "");
                String optString3 = optJSONObject7.optString(StringDecoder.decode(new byte[]{}, 35), "");
                if (!TextUtils.isEmpty(optString2) && !TextUtils.isEmpty(optString3)) {
                    this.cwKey = optString2;
                    this.ejKey = optString3;
                }
            }
            SettingsLoader.requestConfig(this.cwKey, this.ejKey);
            this.timeout = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 204), 0);
            this.autoCloseSec = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 60), 0);
            this.cacheDuration = optJSONObject3.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15), 3000L);
            this.adCategory = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 74), 0);
            this.outputLimit = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 199), 0);
            this.cornerRadius = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), 0);
            this.countdownSec = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 177), 2);
            this.concurrency = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), 1);
            getPrefs().edit().putBoolean(StringDecoder.decode(new byte[]{}, 60), optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), false)).apply();
            this.cyCount = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 213), 0);
            this.dcFlag = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), true);
            this.cgHelper = FeatureFlags.fromJson(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, 158)));
            this.cacheStore = SimpleFlags.fromJson(optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237)));
            this.started = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), false);
            this.refreshCounter = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116), 0);
            this.dxFlag = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), false);
            this.fqFlag = optJSONObject3.optBoolean(StringDecoder.decode(new byte[]{}, 155), false);
            this.knLimit = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), 1);
            this.mjLimit = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 101), 1);
            this.enableFlagWt = optJSONObject3.optBoolean(StringDecoder.decode(new byte[]{}, 216), false);
            this.jzFlag = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), true);
            this.failureCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), 1);
            JSONObject optJSONObject8 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));
            if (optJSONObject8 != null) {
                this.inlineEnabled = optJSONObject8.optBoolean(StringDecoder.decode(new byte[]{}, 198), false);
                this.ggFlag = optJSONObject8.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), false);
                this.coldStart = optJSONObject8.optBoolean(StringDecoder.decode(new byte[]{}, 49), false);
            }
            DeviceHelper.init();
            this.checking = optJSONObject3.optBoolean(StringDecoder.decode(new byte[]{}, 6), false);
            int optInt = optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, 36));
            MultiWebview.setMaxWebViewCount(optInt);
            getSettingsStore().put(StringDecoder.decode(new byte[]{}, 192), optInt);
            new OfflineCacheManager().applyCacheConfig(optJSONObject3);
        }
        JSONObject optJSONObject9 = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114));
        if (optJSONObject9 != null) {
            edit.setEnabledFlag(optJSONObject9.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), 1));
        }
        edit.commit();
        WebUrlFilter.parseConfig(jSONObject);
        StatConfig.parseConfig(jSONObject);
        AdSwitchConfig.applyRemoteConfig(jSONObject);
        AdConfigManager.parseConfigs(jSONObject);
        GlobalConfig.parseConfig(jSONObject);
        new NamedTask(StringDecoder.decode(new byte[]{}, 206)).execute(new Runnable() {
            @Override
            public void run() {
                ResourceCache.load(jSONObject, new ResourceCache.ResourceListener() {
                    @Override
                    public void onItemAdded(ResourceCache.AdResource adResource) {
                        ResourceCache.addItem(mSource, adResource);
                    }

                    @Override
                    public void onItemRemoved(ResourceCache.AdResource adResource) {
                        ResourceCache.removeItem(mSource, adResource);
                    }
                });
            }
        });
        ScaleConfig.parseConfig(jSONObject);
        this.startTime = System.currentTimeMillis();
        this.clickedUrls.clear();
        JSONArray optJSONArray = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181));
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                String optString4 = optJSONArray.optString(i);
                if (!TextUtils.isEmpty(optString4)) {
                    this.clickedUrls.add(optString4);
                }
            }
        }
        synchronized (this.blacklist) {
            this.blacklist.clear();
            JSONArray optJSONArray2 = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113));
            if (optJSONArray2 != null) {
                int length2 = optJSONArray2.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    String optString5 = optJSONArray2.optString(i2);
                    if (!TextUtils.isEmpty(optString5)) {
                        this.blacklist.add(optString5);
                    }
                }
            }
        }
        synchronized (this.afKeys) {
            this.afKeys.clear();
            JSONArray optJSONArray3 = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
            if (optJSONArray3 != null) {
                int length3 = optJSONArray3.length();
                for (int i3 = 0; i3 < length3; i3++) {
                    String optString6 = optJSONArray3.optString(i3);
                    if (!TextUtils.isEmpty(optString6)) {
                        this.afKeys.add(optString6);
                    }
                }
            }
        }
        JSONObject optJSONObject10 = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 241));
        if (optJSONObject10 != null) {
            this.mhKey = optJSONObject10.toString();
        } else {
            this.mhKey = "";
        }
        this.extraJson4 = optJSONObject10;
        try {
            JSONObject optJSONObject11 = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 128));
            if (optJSONObject11 != null) {
                this.twKey = optJSONObject11.toString();
                this.extras.clear();
                Iterator<String> keys = optJSONObject11.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    this.extras.put(next, optJSONObject11.opt(next));
                }
            }
        } catch (Exception e) {
        }
        if (SettingsManager.getInstance().isDebugEnabled()) {
            saveRecords(jSONObject);
        } else if (!AdSdkManager.getInstance().isCacheReady()) {
            saveRecords(jSONObject);
        }
        ToolUtils.report(15, this.fallbackUrl);
        if (ToolUtils.isEnabled()) {
            JSONObject jSONObject3 = null;
            if (optJSONObject3 != null) {
                jSONObject3 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208));
            }
            if (jSONObject3 != null) {
                if (jSONObject3.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174))) {
                    try {
                        String host = new URL(jSONObject3.optString(StringDecoder.decode(new byte[]{}, 1))).getHost();
                        if (!TextUtils.isEmpty(host)) {
                            AdSdkManager.getInstance().addHost(host);
                        }
                    } catch (MalformedURLException e2) {
                    }
                }
                if (!TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
                    if (jSONObject3.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239))) {
                        AdSdkManager.getInstance().setAppName(jSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243)));
                    }
                    if (jSONObject3.has(StringDecoder.decode(new byte[]{}, 243))) {
                        AdSdkManager.getInstance().setUserAgent(jSONObject3.optString(StringDecoder.decode(new byte[]{}, 239)));
                    }
                }
            }
        }
        this.batchSize2 = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 64), this.batchSize2);
        this.customData = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 234));
        if (this.customData != null) {
            com.bykv.vk.openvk.component.video.config.VideoConfig.update(this.customData);
        }
        syncSettings();
        save();
        LogFacade.setConfig(this.adStyle);
        runAsyncInit();
    }

}
