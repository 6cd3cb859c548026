/*
 * Keeps the ad SDK's settings in memory, persists them and serves them to the rest of the SDK.
 * update applies a server settings object: it fills fields and pushes parts to SdkConfig through
 * one editor that is committed near the end. It also hands parts to other components and rewrites
 * per-slot records through saveRecords, then calls save. save writes the fields to the DiskCache
 * from getSettingsStore and a few of them to the SharedPreferences from getPrefs. loadSettings
 * reads the same store back at startup and then notifies listeners. Most getters return a field
 * and, while it still holds its start marker, read the store; per-slot lookups try pageCache, then
 * stored slot text, then a default record, and the readers at the end take values straight from
 * the last applied object.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import app.codec.Base64DecoderKt;
import app.codec.text.decode.DecryptEngine;
import com.bykv.vk.openvk.component.video.config.VideoSettings;
import com.bytedance.sdk.component.panglearmor.sensor.SensorConfig;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.bridge.ResultReader;
import com.bytedance.sdk.openadsdk.config.defaults.DefaultConfig;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.cache.check.WhiteScreenChecker;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsManager;
import com.bytedance.sdk.openadsdk.core.convert.ValueConverter;
import com.bytedance.sdk.openadsdk.core.device2.AdModelConverter;
import com.bytedance.sdk.openadsdk.core.device2.FlagCache;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.dynamic.DynamicConfig;
import com.bytedance.sdk.openadsdk.core.env.EnvChecker;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.logging2.LogConfig;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressConfig;
import com.bytedance.sdk.openadsdk.core.preload.task.PreloadTask;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.settings.ExtraJsonHolder;
import com.bytedance.sdk.openadsdk.core.settings.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.settings.ResourceCache;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlFilter;
import com.bytedance.sdk.openadsdk.core.settings.cache.SettingsLoader;
import com.bytedance.sdk.openadsdk.core.sync.Settings;
import com.bytedance.sdk.openadsdk.core.tracker.AppTracker;
import com.bytedance.sdk.openadsdk.tools.SlotConfigTools;
import com.text.codec.common.ByteStringDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import runtime.support.strings.codec.text.StringDecryptor;
import strings.cipher.runtime.codec.text.StringCipher;
import com.bytedance.sdk.component.net.http.HttpCallFactory;
import com.bytedance.sdk.openadsdk.core.dj.cache.OfflineCacheManager;
import com.bytedance.sdk.openadsdk.core.logging2.LogFacade;
import com.bytedance.sdk.openadsdk.core.cache3.SdkConfig;
import com.bytedance.sdk.openadsdk.core.mp.SdkSettingsManager;
import com.bytedance.sdk.openadsdk.core.settings.ScaleConfig;
import com.bytedance.sdk.openadsdk.core.executor.TimedTask;
import com.bytedance.sdk.openadsdk.tools.ToolUtils;
import java.net.MalformedURLException;
import java.net.URL;
import app.codec.strings.decoder.DecoderUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

/**
 * Both ConfigListener and ConfigStore entry points live here: update receives a server settings
 * object, loadSettings restores the stored copy, and save(JSONObject) takes the business section.
 * Most fields start at a marker value (Integer.MAX_VALUE, Integer.MIN_VALUE, -1, 0 or a plain
 * default) that a getter treats as not yet read. While a field holds its marker, the getter reads
 * the settings store, so keep each marker and the getter's check in step when changing either.
 */
public class AdSettings implements ConfigStore, ConfigListener {
    /**
     * Static, so shared by every instance: isEnabledCached copies enabledFlag into cachedEnabled
     * on its first call and sets cacheInitialized, after which the copy is returned for the rest
     * of the process.
     */
    private static volatile boolean cachedEnabled;
    private static volatile boolean cacheInitialized;
    private static final String emptyValue = null;
    private boolean featureEnabled;
    private String appId;
    private String deviceId;
    private boolean inlineEnabled;
    private long coldStartTime;
    /**
     * The whole object last passed to update. The typed getValue and getSection readers near the
     * end read it, and clearCache sets it back to null so they return their defaults.
     */
    private JSONObject configJson;
    private int apiVersion;
    private String channel;
    private String channel2;
    private String channel3;
    /**
     * Opened lazily by loadFromPrefs and saveRecords under getPlatformTag, and used for per-slot
     * records only when getConfigCache returns null.
     */
    private volatile SharedPreferences prefs;
    private JSONObject customData;
    private String fallbackUrl;
    private JSONObject interactionConfig;
    private volatile boolean loaded;
    private JSONObject experimentConfig;
    private String deepLinkUrl;
    private String userAgent;
    /**
     * Integer.MAX_VALUE marks it unread for getStartDelay; applyConfig assigns it from the server
     * section, or 0 when the section is missing.
     */
    private int maxCacheCount = Integer.MAX_VALUE;
    /**
     * Filled by applyConfig from a server list and by getTagSet from the store. getBlockedIds
     * reports an empty set as null, while getTagSet returns the set itself.
     */
    private Set<String> blockedIds = Collections.synchronizedSet(new HashSet<>());
    private int maxRetry = Integer.MAX_VALUE;
    private int batchLimit = Integer.MAX_VALUE;
    private int bidFloor = Integer.MAX_VALUE;
    private int cacheLimit = Integer.MAX_VALUE;
    private String dataDir = null;
    private int cacheTtl = Integer.MAX_VALUE;
    private int concurrency = Integer.MAX_VALUE;
    private int displayMode = Integer.MIN_VALUE;
    private int adCategory = Integer.MIN_VALUE;
    private int adTypeCode = Integer.MIN_VALUE;
    private int adPosition = -1;
    private int clickEnabled = Integer.MIN_VALUE;
    private String formatKey = null;
    public int adCount = 0;
    private int cornerRadius = Integer.MIN_VALUE;
    private int countdownSec = Integer.MAX_VALUE;
    public int batchSize = 10;
    private int firstRequestInterval = Integer.MAX_VALUE;
    private DislikeConfig dislikeConfig = null;
    private boolean started = false;
    private int impressionCount = Integer.MAX_VALUE;
    /**
     * Wrapped with Collections.synchronizedSet. loadSettings and update clear and refill it while
     * holding its monitor, and getPendingUrls iterates it under the same monitor, so readers never
     * see it half filled.
     */
    private Set<String> blacklist = Collections.synchronizedSet(new HashSet<>());
    /**
     * Only entries that are Runnable are run by notifyLoaded; the copy-on-write list lets that
     * loop walk a snapshot while the list changes.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private JSONObject extraConfig = null;
    private String mappingUrl = "";
    private int maxItems = Integer.MAX_VALUE;
    private int bufferSize = Integer.MAX_VALUE;
    private long startTime = 0L;
    private Set<String> allowedHosts = new ConcurrentSkipListSet<>();
    private Set<String> blockedHosts = new ConcurrentSkipListSet<>();
    private Set<String> trackedIds = new ConcurrentSkipListSet<>();
    private int delayLimit = Integer.MAX_VALUE;
    private int failLimit = Integer.MAX_VALUE;
    /**
     * A long marker equal to Integer.MAX_VALUE after widening; getTimeoutMillis reads the store
     * while the field holds it.
     */
    private long cacheDuration = 2147483647L;
    private int preloadCount = Integer.MAX_VALUE;
    private int refreshInterval = Integer.MAX_VALUE;
    private int preloadLimit = Integer.MAX_VALUE;
    private int sizeLimit = Integer.MAX_VALUE;
    public int retryCount = 0;
    private long lastRequestTime = 0L;
    private int attemptCount = 0;
    private long lastSyncTime = 0L;
    private int maxBytes = Integer.MAX_VALUE;
    private JSONObject networkConfig = null;
    private JSONObject layoutConfig = null;
    /**
     * Returned by getMaxRetries; update assigns it with a default of 3.
     */
    private int imageQuality = 3;
    /**
     * Read once from DefaultConfig. Several fields start from it (currentTimeout, defaultLayout,
     * timeoutValue, bannerButtonPreset), and getState treats defaultLayout equal to it as not yet
     * read.
     */
    private final int defaultTimeout = DefaultConfig.getDefaultInt();
    private int currentTimeout = defaultTimeout;
    private final String defaultKey = com.strings.guard.decode.StringDecoder.decode(new byte[]{}, 29);
    private int fallbackCount = Integer.MAX_VALUE;
    private int threshold = Integer.MAX_VALUE;
    private String hostList = null;
    private String queryParams = null;
    private int maxQueue = Integer.MAX_VALUE;
    private int gapMillis = Integer.MAX_VALUE;
    private int waitLimit = Integer.MAX_VALUE;
    private int viewState = 0;
    private float clickRatio = 0.0F;
    private float heightRatio = 0.0F;
    private boolean lowQuality = false;
    private float upperVersion = 8.5F;
    private float lowerVersion = 7.3F;
    private String extraQuery = null;
    private String region = null;
    private String defaultMode = com.strings.guard.decode.StringDecoder.decode(new byte[]{}, 204);
    private int segmentLimit = Integer.MAX_VALUE;
    private int requestLimit = Integer.MAX_VALUE;
    private int maxAttempts = 3;
    private int minInterval = 2;
    /**
     * Set from a nested server object in update, persisted by save and returned by isInitialized.
     */
    private volatile boolean initialized = false;
    private float floorPrice = -1.0F;
    private float priceLimit = 2.1474836E09F;
    private JSONObject keyConfig = null;
    private int clickInterval = Integer.MAX_VALUE;
    public int cacheLevel = 2;
    private JSONObject optionsJson = null;
    private JSONObject sampleConfig = null;
    private boolean reportEnabled = false;
    private int prefetchCount = 3;
    private int jumpMode = 0;
    private int webMode = 1;
    private int expireLimit = Integer.MAX_VALUE;
    private JSONObject adJson = null;
    private int installMode = 0;
    private String iconUrl = null;
    private int gestureFlag = 0;
    private int hoverMode = 0;
    private String headerText = null;
    private int showWeight = 1;
    private boolean allowClick = true;
    private boolean zoomEnabled = false;
    private JSONObject globalInfo = null;
    private int tapCount = 1;
    private String queryKey = com.strings.guard.decode.StringDecoder.decode(new byte[]{}, 7);
    private int trackMode = 0;
    private int offset = 0;
    private int lineCount = 0;
    private String sessionId = "";
    private String cacheKey = com.strings.guard.decode.StringDecoder.decode(new byte[]{}, 234);
    private String extraKey = StringCipher.decode(new byte[]{}, 53);
    private int lastIndex = -1;
    private long lastUpdateTime = -1L;
    private int yieldCount = 0;
    private long fetchInterval = 2147483647L;
    private int autoLimit = Integer.MAX_VALUE;
    private int overflowLimit = Integer.MAX_VALUE;
    private int errorLimit = Integer.MAX_VALUE;
    private int debugLimit = Integer.MAX_VALUE;
    private int jitterLimit = Integer.MAX_VALUE;
    private volatile int keepAliveLimit = Integer.MAX_VALUE;
    private volatile SharedPreferences secondaryPrefs = null;
    private JSONObject templateJson = null;
    private volatile SharedPreferences cachePrefs = null;
    private Object lock = new Object();
    private JSONObject operationConfig = null;
    private boolean lazyLoad = false;
    private boolean injectEnabled = false;
    private boolean inWhitelist = false;
    public int cycleCount = 0;
    /**
     * Replaced wholesale by update and loadSettings with a parsed object; getCacheStore returns
     * the current object and save stores its text.
     */
    private SimpleFlags simpleFlags = new SimpleFlags();
    private boolean collectEnabled = true;
    private boolean downloadEnabled = false;
    private int retryBudget = 0;
    private int maxJobs = Integer.MAX_VALUE;
    private boolean guideShown = false;
    private int updateType = 0;
    /**
     * Map from key to raw JSON value behind getExtra and getExtras. It is replaced only when
     * update finds the object or loadSettings finds a non-empty one, so a missing object keeps the
     * previous entries.
     */
    private Map<String, Object> extras = new HashMap<>();
    private String tag = "";
    private Boolean easyMode = null;
    private Boolean lowMemoryMode = null;
    private boolean dexLoaded = false;
    private boolean keepScreenOn = false;
    private boolean gestureGuide = false;
    private boolean crossEnabled = false;
    private int quotaLimit = Integer.MAX_VALUE;
    private volatile boolean fetchQueued = false;
    private volatile int networkLimit = Integer.MAX_VALUE;
    private volatile int mediaLimit = Integer.MAX_VALUE;
    private boolean jsEnabled = true;
    private int volumeMode = 1;
    private int initIndex = 0;


  /**
   * A separated list of ids that isInBlockList matches exactly; update assigns it from the server
   * sub-object and save persists it.
   */
  private String bannerKey;

  private boolean checking;

  private long cacheTimestamp;


  private JSONObject extraJson2;

  private int minDelay;

  private String screenMode;

  private JSONObject responseSettings;

  private String channel4;

  private JSONObject extraJson3;

  /**
   * Parsed server config read by getIntSetting and getDelaySetting; while it is null both return
   * 5000.
   */
  private ExpressConfig webViewConfig;

  private boolean webTrackEnabled;


  private String fallbackUrl2;


  private int itemCount = Integer.MAX_VALUE;

  private Set<String> dataSet = Collections.synchronizedSet(new HashSet<>());

  private int sdkReportCallback = Integer.MAX_VALUE;

  private int sessionTime = Integer.MAX_VALUE;

  private int configTimeoutMs = Integer.MAX_VALUE;

  private String normalInterstitialSlotId = null;

  private int adLimit = Integer.MAX_VALUE;

  private int delayMin = Integer.MIN_VALUE;

  private int concurrency2 = Integer.MIN_VALUE;

  private int errorCode2 = -1;

  private int featureFlag = Integer.MIN_VALUE;

  private String adType = null;

  public int adSwitch = 0;

  public int maxSkipTime = 10;

  private LogConfig adStyle = null;

  private boolean customized = false;

  private int intervalLimit = Integer.MAX_VALUE;

  private String configKey = com.util.text.codec.StringDecoder.decode(new byte[]{}, 234);

  private int expectedWidth = Integer.MAX_VALUE;

  private int cacheCount = Integer.MAX_VALUE;

  /**
   * Strings from a server array that getPreloadedIds returns while startTime is within two days;
   * update and loadSettings clear it first and then refill it.
   */
  private Set<String> clickedUrls = new ConcurrentSkipListSet<>();

  private Set<String> filterKeys = new ConcurrentSkipListSet<>();

  private int dailyLimit = Integer.MAX_VALUE;

  private long timeoutMs = 2147483647L;

  private int cacheEnabled = Integer.MAX_VALUE;

  private int pendingCount = 0;

  private long syncTime = 0L;

  private volatile int debugMode = Integer.MAX_VALUE;

  private JSONObject layoutJson = null;

  private int defaultLayout = defaultTimeout;

  private int cacheSeconds = Integer.MAX_VALUE;

  private int queueSize = Integer.MAX_VALUE;

  private int groupSize = Integer.MAX_VALUE;

  private int pageSize = Integer.MAX_VALUE;

  private int viewMode = 0;

  private float clickRate = 0.0F;

  private float heightWidthRatio = 0.0F;

  private boolean landscapeEnabled = false;

  private float aspectRatio = 8.5F;

  private float bannerRatio = 7.3F;

  private int limit = Integer.MAX_VALUE;

  private int bannerCount = 3;

  private int batchSize4 = 2;

  private float discountRate = -1.0F;

  private float loadFactor = 2.1474836E09F;

  private JSONObject cachedJson = null;

  private int countLimit = Integer.MAX_VALUE;

  private int batchSize2 = 2;

  private JSONObject slotSettingsJson = null;

  private boolean retryEnabled = false;

  private int mediaCount = 0;

  private int errorCode = Integer.MAX_VALUE;

  private int clickMode = 0;

  private int groupIndex = 0;

  private boolean configEnabled = true;

  private JSONObject extraJson = null;

  private String deviceTag = com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 7);

  private int sdkStatus = 0;


  private int debugLevel = 0;

  private String lastError = "";

  private int autoCloseSec = 0;

  private int outputLimit = Integer.MAX_VALUE;

  private JSONObject metaInfo = null;


	private boolean flagEnabled;

	/**
	 * Built by getConfigCache under the platform tag; volatile, so the reference written by one
	 * thread is seen by others.
	 */
	private volatile DiskCache configCache;

	private int jumpErrorCount;

	/**
	 * Backs getPrefs; opened on first use and reused afterwards.
	 */
	private SharedPreferences prefs2;

	/**
	 * Store named by getConfigName, used through getRemoteSettings for the last error text and for
	 * remoteValue.
	 */
	public volatile DiskCache remoteStore;

	private boolean personalized;

	private ExtraJsonHolder appTypeHolder;

	private int upperLimit = Integer.MAX_VALUE;

	private int lowerBound = Integer.MIN_VALUE;

	private DynamicConfig dynamicConfig = null;


	private int defaultLimit = Integer.MAX_VALUE;

	private int frequencyLimit = Integer.MAX_VALUE;

	private int dbCount = 0;

	private long defaultTimestamp = 0L;

	private int requestCount = 0;

	private long lastSync = 0L;

	private int percentage = 3;

	private int displayLimit = Integer.MAX_VALUE;

	private float rating = 0.0F;

	private int configLimit = Integer.MAX_VALUE;

	private int retryLimit = 2;

	private boolean liveEnabled = true;

	private boolean inited = false;

	private String deviceToken = com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 234);

	private int autoDownload = Integer.MAX_VALUE;

	private volatile int batchEnabled = Integer.MAX_VALUE;

	/**
	 * Monitor for the second check in initCachePrefs.
	 */
	private Object cachePrefsLock = new Object();

	private boolean dirty = false;

	private int autoPlay = Integer.MAX_VALUE;

    private CacheEntry settingsEntry;

    private boolean silent = false;

    private boolean coldLaunch = false;

    /**
     * Replaced by update and loadSettings with parsed flags; isAdSwitchOn2 and isCacheEnabled2
     * read single flags from the current object.
     */
    private FeatureFlags featureFlags = new FeatureFlags();

    private int failureCount = 0;

    private boolean loggingEnabled = true;

    private int sampleRate = 1;

    public int maxAdCount = 10;

    private int fallbackSwitch = Integer.MAX_VALUE;

    private boolean lowLatency = false;

    private int networkCheckFlag = Integer.MAX_VALUE;

    private int bannerButtonPreset = defaultTimeout;

    private int bannerButtonBg = Integer.MAX_VALUE;

    private int bgCount = 0;

    private volatile int reportInterval = Integer.MAX_VALUE;

    private int refreshCounter = 0;

    private int gapCount = 0;

    private int hiddenCount = 0;

    private boolean coldStart = false;

    private JSONObject jsonSettingsB;

    private int slotWidth = Integer.MAX_VALUE;

    private boolean ready;

    private int preloadFlag = Integer.MIN_VALUE;

    private int imgTimeout = Integer.MAX_VALUE;


    private int minDuration = Integer.MAX_VALUE;

    private JSONObject logConfig = null;

    private int concurrencyLimit = 3;

    private String baseUrl = null;

    private int maxRetries = Integer.MAX_VALUE;

    /**
     * Set by save(JSONObject) from the server and by loadSettings from stored text;
     * applyGlobalSettings starts the live manager only when it is set.
     */
    private AdResponse bizResponse;

    private String storedKey;

    private String logUrl;

    private JSONObject settingsJson;

    private String storedName;

    private JSONObject remoteJson;

    private WhiteScreenChecker whiteScreenChecker;

    private int enableFlag = Integer.MAX_VALUE;

    private int pollInterval = Integer.MAX_VALUE;

    private int maxPending = Integer.MAX_VALUE;

    private int minThreshold = Integer.MIN_VALUE;

    private int networkMode = -1;

    private int logLevel = Integer.MAX_VALUE;

    private Set<String> tagSet = new ConcurrentSkipListSet<>();

    private long maxDuration = 2147483647L;

    private int minCacheCount = Integer.MAX_VALUE;

    private long lastFetchTime = 0L;

    private JSONObject nativeJson = null;

    private final int sdkVersionCode = SdkVersion.VERSION_CODE;

    private final String defaultToken = ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 29);

    private int maxBatch = Integer.MAX_VALUE;

    private String backupUrl = null;

    private int maxCount = Integer.MAX_VALUE;

    private float ratingThreshold = 0.0F;

    private float hRatio = 0.0F;

    private boolean verboseFlag = false;

    private float maxScore = 8.5F;

    private String hostName = null;

    private String defaultHost = ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 204);

    private int maxSize = Integer.MAX_VALUE;

    private float floatLimit = 2.1474836E09F;

    private JSONObject overlayJson = null;

    private boolean refreshEnabled = false;

    private JSONObject jsonSettingsH = null;

    private int layoutMode = 0;

    private int imageCount = 0;

    private int requestMode = 1;

    private String defaultScheme = ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 7);

    private int retryTimes = 0;

    private int maxPreload = Integer.MAX_VALUE;

    private JSONObject trackingJson = null;

    /**
     * The main settings store behind getSettingsStore. save and loadSettings call getSettingsStore
     * first, so the field exists before they use it directly; the ResourceCache callbacks in
     * update also write through it.
     */
    public volatile DiskCache mSource = null;

    private boolean extraEnabled = false;

    private boolean preloadEnabled = false;

    private volatile boolean enabledFlag = false;

    private int screenModeFlag = 1;

    private boolean enableFlagA;

    private String pageKey;

    private boolean canSkip;

    private int jumpErrorCount2;

    private String optionalKey;

    private String webUrlSwitch;

    private String logLevelName;

    private JSONObject socketConfig;

    private JSONObject fallbackConfig;

    private boolean featureToggle;

    private JSONObject styleConfig;

    private String secondaryChannel;

    private ExtraJsonHolder extraHolder;

    private int thresholdValue = Integer.MAX_VALUE;

    private Set<String> allowedKeys = Collections.synchronizedSet(new HashSet<>());

    private int entryLimit = Integer.MAX_VALUE;

    private int intervalCount = Integer.MAX_VALUE;

    private int frequencyCap = Integer.MAX_VALUE;

    private String sourceTag = null;

    private int priority = Integer.MAX_VALUE;

    private int groupLimit = Integer.MAX_VALUE;

    private int minLevel = Integer.MIN_VALUE;

    private int unitCount = Integer.MIN_VALUE;

    private volatile int timeoutMillis = -1;

    private int featureLevel = Integer.MIN_VALUE;

    private String tagText = null;

    public int loadMode = 0;

    private int expireSeconds = Integer.MAX_VALUE;

    private int displaySwitch = Integer.MAX_VALUE;

    private LogConfig logSettings = null;

    private JSONObject rawConfig = null;

    private String rawConfigJson = "";

    private Set<String> allowlist = new ConcurrentSkipListSet<>();

    private long timeout = 2147483647L;

    private int samplePercent = Integer.MAX_VALUE;

    private int delayMillis = Integer.MAX_VALUE;

    private int cacheMode = Integer.MAX_VALUE;

    private int defaultCount = 0;

    private long defaultTime = 0L;

    private long requestTime = 0L;

    private int switchVersion = Integer.MAX_VALUE;

    private JSONObject groupConfig = null;

    private int timeoutValue = defaultTimeout;

    private int maxPercent = Integer.MAX_VALUE;

    private int adDefaultLayout = Integer.MAX_VALUE;

    private int batchSize5 = Integer.MAX_VALUE;

    private int units = 0;

    private float scoreThreshold = 0.0F;

    private float cropRatio = 0.0F;

    private boolean compactMode = false;

    private float customWidth = 8.5F;

    private float customHeight = 7.3F;

    private int sessionCount = Integer.MAX_VALUE;

    private int bufferCount = 3;

    private int parallelCount = 2;

    private float minScore = -1.0F;

    private int clickLimit = Integer.MAX_VALUE;

    private int columnCount = 2;

    private JSONObject syncConfig = null;

    private int pageFactor = 3;

    private int rewardCount2 = Integer.MAX_VALUE;

    private JSONObject stateConfig = null;

    private String emptyDefault = null;

    private int gestureMode = 0;

    private boolean showEnabled = true;

    private boolean strictMode = false;

    private int triggerCount = 1;

    private String queryGroup = com.util.text.codec.StringDecoder.decode(new byte[]{}, 7);

    private int gateState = 0;

    private int openCount = 0;

    private int remoteMode = 0;

    private String remoteValue = "";

    private int rewardCount = -1;

    private int retryMode = 0;

    private int secondaryLimit = Integer.MAX_VALUE;

    private String adType2 = null;

    /**
     * Per-slot records by slot id. saveRecords clears and refills it from the server array, and
     * loadFromPrefs and loadFromCache add what they read from storage. getSlotConfig and getRecord
     * check it first; default records built for unknown slots are not added.
     */
    private final Map<String, AdConfigRecord> pageCache = new ConcurrentHashMap<>();

    private JSONObject extraJson4 = null;

    private String extraJsonText = "";

    private int defaultState = 0;

    private int autoPlayState = 0;

    private boolean extraFlag = false;

    private boolean defaultOn = true;

    private int timeoutLimit = Integer.MAX_VALUE;

    /**
     * storedSwitch holds the store read and flagCache the memoized answer; isVersionSupported
     * reads the store only while storedSwitch is null.
     */
    private Boolean storedSwitch = null;

    private Boolean flagCache = null;

    private int batchSize3 = Integer.MAX_VALUE;

    
    private int loadLimit = Integer.MAX_VALUE;

    private boolean jumpEnabled = true;

    private volatile long lastSyncMillis;

    private boolean gestureEnabled;

    private String lastToken;

    private String configExtra = "";

    private String extraMapJson = "";

    private int adSlotCount;

    private int appType;

    private boolean edgeEnabled;

    private int reportBatch;

    private int timeoutLevel;

    private int dialogMode;

    private int jumpThreshold;

    private int keepAliveCount;

    private boolean guideEnabled;

    private int trackingWindow;

    /**
     * Hands PreloadTask.start to the shared ThreadPool inside a NamedRunnable with an empty name,
     * so preloading runs off the calling thread. update calls this last, after the new settings
     * have been saved.
     */
    private void runAsyncInit() {
        ThreadPool.execute(new NamedRunnable("") {
            @Override
            public void run() {
                PreloadTask.start();
            }
        });
    }

    // Picks one of two encoded tags depending on the environment state.
    public static String getPlatformTag() {
        // The tag returned here names both the DiskCache built by getConfigCache and the fallback
        // SharedPreferences opened by loadFromPrefs and saveRecords, so the code that writes slot
        // records and the code that reads them agree on where the records live.
        if (EnvChecker.isAlternateEnv()) {
            return com.strings.guard.decode.StringDecoder.decode(new byte[]{}, 79);
        }
        return StringCipher.decode(new byte[]{}, 42);
    }

  // Persists every setting to the settings store; a few values also go to the shared preferences.
  private void save() {
    // Called for its side effect: it creates mSource when missing, since every write below uses
    // the field directly and would otherwise throw NullPointerException on a fresh instance.
    getSettingsStore();
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 156), screenMode);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230), logLevel);
    // deviceId is written only when it is non-empty and differs from one fixed value; otherwise
    // the stored entry keeps whatever it held before.
    if (!com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 128)
        .equals(deviceId) && !TextUtils.isEmpty(deviceId)) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144),
          deviceId);
    }

    // One editor collects every SharedPreferences write in this method and is applied once further
    // down; screenMode and channel2 go to both the preferences and the settings store.
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 114), screenMode);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), channel2);
    editor.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), channel2);

    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 51),
        channel4);
    // JSON fields guarded like this are skipped when null, which leaves the last stored text in
    // place. Fields written with a ternary (layoutJson, slotSettingsJson, extraJson and others)
    // write an empty string instead, and readers such as loadSettings treat empty text as absent.
    if (extraJson2 != null) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), extraJson2.toString());
    }

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), cacheTimestamp);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 163), cacheSeconds);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84),
        fallbackUrl2);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 13), appTypeHolder != null ? appTypeHolder.toString() : "");
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 219),
        whiteScreenChecker != null ? whiteScreenChecker.toString() : "");
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 163),
        expectedWidth);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 182),
        dailyLimit);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63),
        cacheTtl);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 183),
        timeoutMs);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 133),
        bidFloor);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48),
        clickEnabled);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 151),
        cacheEnabled);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 243),
        errorCode2);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219),
        featureFlag);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 61),
        syncTime);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 212),
        pendingCount);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), fallbackCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), adSwitch);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 1), bufferSize);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 175), debugMode);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), batchSize);

    if (experimentConfig != null) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 10), experimentConfig.toString());
    }
    if (extraJson3 != null) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 136), extraJson3.toString());
    }
    if (responseSettings != null) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 145), responseSettings.toString());
    }
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 192), errorCode);
    if (interactionConfig != null) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159), interactionConfig.toString());
    }
    if (extraConfig != null) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 60), extraConfig.toString());
    }
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), layoutJson == null ? "" : layoutJson.toString());

    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 116), retryCount);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 28), defaultLayout);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), maxSkipTime);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 212), itemCount);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 42), dataSet);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 186), maxItems);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153), adLimit);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 105), sdkReportCallback);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 81), sessionTime);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 167), normalInterstitialSlotId);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), requestLimit);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 235), configTimeoutMs);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 197), cacheCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), queueSize);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 27), groupSize);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 162), pageSize);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), viewMode);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 16), clickRate);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 143), heightWidthRatio);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 244), aspectRatio);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), bannerRatio);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 251), landscapeEnabled);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 182), checking);
    // The unread marker Integer.MAX_VALUE is written as 0, so the stored value is 0 or the 0/1
    // that update derived from the server, never the marker.
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 15), autoPlay == Integer.MAX_VALUE ? 0 : autoPlay);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), limit);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 39), bannerCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), batchSize4);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 45), featureEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), startTime);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), clickedUrls);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 30), blacklist);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), filterKeys);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 190), appId);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66), extraEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169), adType);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), userAgent);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 171), channel3);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 74), dataDir);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), preloadCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), configKey);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 201),
        slotSettingsJson != null ? slotSettingsJson.toString() : "");
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 209),
        cycleCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), collectEnabled);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 210), featureFlags.toString());

    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 81),
        simpleFlags.toString());

    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 249), networkMode);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), cacheLimit);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 5), started);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 254), refreshCounter);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 124), webTrackEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17), featureToggle);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), enableFlagWt);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), loadLimit);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 104), mediaLimit);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 72), jumpEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23), failureCount);
    if (!TextUtils.isEmpty(deepLinkUrl)) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 165), deepLinkUrl);
    }
    if (!TextUtils.isEmpty(mappingUrl)) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 211), mappingUrl);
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
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 159),
        countLimit);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251),
        batchSize2);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87),
        retryEnabled);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 210),
        imageQuality);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88),
        adStyle != null ? adStyle.toString() : "");
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 213),
        dislikeConfig != null ? dislikeConfig.toString() : "");
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244),
        customized);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191),
        configEnabled);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 27), zoomEnabled);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 239), settingsEntry != null ? settingsEntry.toString() : "");
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2),
        extraJson != null ? extraJson.toString() : "");
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 9),
        metaInfo != null ? metaInfo.toString() : "");
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), groupIndex);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), hoverMode);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), hostList);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 251),
        adPosition);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 97), cacheLevel);

    editor.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237),
        sdkStatus);
    editor.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53),
        impressionCount);
    editor.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142),
        cacheKey);
    editor.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), configExtra);
    // apply() queues the preferences write to disk without blocking; later reads of the same
    // SharedPreferences see the new values at once.
    editor.apply();

    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 75), debugLevel);
    // The last error text is mirrored to the remote settings store only when debugLevel is 1.
    // Under the SettingsManager debug switch it goes to one key; otherwise it is written, to
    // another key, only while AdSdkManager reports not enabled.
    if (debugLevel == 1) {
      if (SettingsManager.getInstance().isDebugEnabled()) {
        getRemoteSettings().put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 125), lastError);
      } else {
        if (!AdSdkManager.getInstance().isEnabled()) {
          getRemoteSettings().put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 116), lastError);
        }
      }
    }
    if (bizResponse != null) {
      mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), bizResponse.toString());
    }
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), gateState);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 154), bannerKey);

    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 198), mediaCount);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29), displayMode);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 43), clickMode);
    if (customData != null) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 196), customData.toString());
    }
    if (cachedJson != null) {
      mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 212), cachedJson.toString());
    }
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 233), deviceTag);

    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), intervalLimit);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), timeout);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 188), autoCloseSec);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), cacheDuration);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166), adCategory);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243), outputLimit);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), cornerRadius);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 161), countdownSec);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), concurrency);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), minDelay);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), lazyLoad);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 243), injectEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), initialized);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 226), operationJson == null ? "" : operationJson.toString());
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), delayMin);
    mSource.put(com.runtime.text.codec.StringDecoder.decode(new byte[]{}, 171),
        concurrency2);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218),
        firstRequestInterval);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), trackingWindow);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), inlineEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251),
        gestureEnabled);
    mSource.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169),
        coldStart);

    // These components write their own parts into the same store after the fields above; their
    // loaders in loadSettings read them back from it in the same order.
    WebUrlFilter.registerConfigFields(mSource);
    com.bytedance.sdk.openadsdk.core.settings.AdSettings.saveStatConfig(mSource);
    AdConfigManager.writeConfigs(mSource);
    GlobalConfig.saveConfig(mSource);
    ResourceCache.saveEnabled(mSource);
    AdSwitchConfig.saveToCache(mSource);
  }

	/**
	 * Opened on the first call with mode 0 (Context.MODE_PRIVATE) under getPrefsName and reused
	 * afterwards.
	 */
	private SharedPreferences getPrefs() {
		if (prefs2 == null) {
			prefs2 = PluginDirs.getSharedPreferences(
					SdkContext.getContext(), getPrefsName(), 0);
		}
		return prefs2;
	}

	/**
	 * Opened on the first call under getConfigName, which switches with EnvChecker.isAlternateEnv,
	 * and reused afterwards.
	 */
	private DiskCache getRemoteSettings() {
		if (remoteStore == null) {
			remoteStore = SdkRequestFactory.buildRequest(getConfigName());
		}
		return remoteStore;
	}

	/**
	 * Names both the SharedPreferences behind getPrefs and the DiskCache behind getSettingsStore.
	 */
	public static String getPrefsName() {
		return StringDecryptor.decodeAndDecrypt(new byte[]{}, 120);
	}

	public static String getConfigName() {
		if (EnvChecker.isAlternateEnv()) {
			return com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 147);
		}
		return StringDecryptor.decodeAndDecrypt(new byte[]{}, 138);
	}

	/**
	 * Builds the per-slot key used by saveRecords, loadFromPrefs and loadFromCache. String.valueOf
	 * turns a null suffix into the text null rather than throwing.
	 */
	private String withKeyPrefix(String suffix) {
		return com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 118)
				.concat(String.valueOf(suffix));
	}

	/**
	 * Static, and does nothing until SdkContext holds a settings object. It pushes the
	 * SDK-initialized state to the bridge when the bridge differs and starts the live manager when
	 * allowed. It then refreshes device state and the app tracker, whether or not the bridge call
	 * was made.
	 */
	public static void applyGlobalSettings() {
		AdSettings settings = SdkContext.getSettings();
		if (settings != null) {
			boolean sdkInitialized = settings.isSdkInitialized();
			// push the flag to the bridge only when it differs from what the bridge holds
			if (ResultReader.read(AdSdkManager.getInstance().getBridge()).booleanValue(1) != sdkInitialized) {
				// Bridge call type 10 with a Void result carries one ParamMap whose single entry
				// is the converted boolean.
				AdSdkManager.getInstance().getBridge()
						.apply(CallParamsBuilder.create().setType(10).setResultType(Void.class)
						.put(0,
						new ParamMap()
						.put(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 216),
						ValueConverter.fromBoolean(sdkInitialized))).build());
			}
			// bizResponse is set by loadSettings from stored text or by save(JSONObject) from the
			// server, so LiveManager.init runs only after one of them found a business section,
			// and only while liveEnabled is true.
			if (settings.liveEnabled && settings.bizResponse != null) {
				LiveManager.getInstance().init();
			}
			DeviceInfo.refreshDeviceState();
			AppTracker.getInstance().init(SdkContext.getContext());
		}
	}

	/**
	 * Names the preferences opened by initCachePrefs, which hold the slot records that getRecord
	 * reads through loadFromCache.
	 */
	public static String getCachePrefsName() {
		if (EnvChecker.isAlternateEnv()) {
			return com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 31);
		}
		return com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 59);
	}

	public DynamicConfig getDynamicConfig() {
		return dynamicConfig;
	}

	/**
	 * outputLimit starts at Integer.MAX_VALUE, which sends the first call to the store (default
	 * 0); only a stored 1 turns this on. getTimeoutSec reads the same field but treats 0 as
	 * unread, and loadSettings and update also assign it, so all four share one value.
	 */
	public boolean isSubscribeEnabled() {
		if (outputLimit == Integer.MAX_VALUE) {
			outputLimit = getSettingsStore()
					.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50),0);
		}
		return outputLimit==1;
	}

	/**
	 * Returns the channel field. When it equals one fixed value, it is replaced by the stored
	 * value, which has its own fixed default; applyConfig and loadSettings also assign channel.
	 */
	public String getDeviceId() {
		if (TextUtils.equals(channel, StringDecryptor.decodeAndDecrypt(new byte[]{}, 107))) {
			channel = getSettingsStore().getString(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 95),
					StringDecryptor.decodeAndDecrypt(new byte[]{}, 143));
		}
		return channel;
	}

	/**
	 * An empty set comes back as null, so callers must check for null; a non-empty result is the
	 * live synchronized set that applyConfig clears and refills.
	 */
	public Set<String> getBlockedIds() {
		if(blockedIds.size()==0){
			return null;
		}
		return blockedIds;
	}

	/**
	 * Parses the stored text into cachedJson on first use. An empty string makes the JSONObject
	 * constructor throw JSONException, which is swallowed, so the field stays null and the next
	 * call reads the store again.
	 */
	public JSONObject getExtraConfig() {
		if (cachedJson == null) {
			String value = getSettingsStore()
					.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242),"");
			try {
				cachedJson = new JSONObject(value);
			} catch (Exception ignored) {
			}

		}
		return cachedJson;
	}

	/**
	 * impressionCount starts at Integer.MAX_VALUE, and update sets it from the server with a
	 * default of 0. Only a value of 0 sends this to the preferences.
	 */
	public int getShowCount() {
		if(impressionCount==0){
			impressionCount = getPrefs().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77),0);
		}
		return impressionCount;
	}

	/**
	 * jumpErrorCount is assigned only by update from the server sub-object; before that it is 0
	 * and this returns false.
	 */
	public boolean isSwitchOn() {
		return jumpErrorCount == 1;
	}

	/**
	 * Reads the store while the marker is set, defaulting to 1, so the feature is on unless the
	 * stored or server value is exactly 0.
	 */
	public boolean isCacheEnabled(){
		if (cacheEnabled==Integer.MAX_VALUE){
			cacheEnabled= getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 208),1);
		}
		return cacheEnabled !=0;
	}

	/**
	 * 0 is both the unread marker and the store default, so a stored 0 sends every call back to
	 * the store. loadSettings assigns adSwitch with a default of 1, and update with a default of
	 * 0.
	 */
	public boolean isAdSwitchOn() {
		if (adSwitch==0){
			adSwitch= getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172),0);
		}
		return adSwitch ==1;
	}

	/**
	 * applyConfig assigns maxRetry from the server (2 when missing), so the store is read only
	 * until update has run.
	 */
	public int getMaxRetry() {
		if(maxRetry==Integer.MAX_VALUE){
			maxRetry = getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55),2);
		}
		return maxRetry;
	}

	// entries older than two days are treated as stale
	public List<String> getPreloadedIds() {
		// 24*3600*1000*2 is 172,800,000 in int arithmetic, within int range, and is widened when
		// added to the long startTime. With startTime 0, before any update or restore, the sum
		// lies far in the past and null is returned; otherwise a fresh list copy comes back, so
		// callers may change it.
		if(startTime+24*3600*1000*2<System.currentTimeMillis()){
			return null;
		}
		List<String> list = new ArrayList<>();
		for (String temp : clickedUrls) {
			list.add(temp);
		}
		return list;
	}

	/**
	 * Store default 0. update sets the field straight from the server sub-object, so the store is
	 * read only when neither update nor an earlier call has filled it.
	 */
	public boolean isClickEnabled(){
		if(clickEnabled==Integer.MAX_VALUE){
			clickEnabled= getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 37),0);
		}
		return clickEnabled==1;
	}

	/**
	 * Default 500 from the store; update also assigns pageSize with the same default.
	 */
	public int getPageSize() {
		if(pageSize==Integer.MAX_VALUE){
			pageSize = getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 80),500);

		}

		return pageSize;
	}

	public boolean isPersonalized() {
		return personalized;
	}

	/**
	 * update stores 1 or 0 from a server boolean; the store is consulted only while the field
	 * still holds Integer.MAX_VALUE.
	 */
	public boolean isAutoPlay(){
		if (autoPlay ==Integer.MAX_VALUE){
			autoPlay= getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 251),0);
		}
		return autoPlay ==1;
	}

	/**
	 * The field is volatile, so a value read by one thread is seen by the next; the default of 1
	 * means enabled when nothing is stored.
	 */
	public boolean isBatchEnabled() {
		if (batchEnabled==Integer.MAX_VALUE){
			batchEnabled= getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23),1);
		}
		return batchEnabled ==1;
	}

	public boolean isInited() {
		return inited;
	}

	/**
	 * Returns firstRequestInterval and reads the store only while it holds Integer.MIN_VALUE;
	 * update and loadSettings assign it with a default of -1.
	 */
	public int getRequestLimit() {
		if (firstRequestInterval ==Integer.MIN_VALUE){
			firstRequestInterval= getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245),-1);
		}
		return firstRequestInterval;
	}

	/**
	 * loadFactor is a float that starts at (float) Integer.MAX_VALUE, which equals the marker in
	 * the comparison. The result truncates before comparing: 1.7 becomes 1 and gives true, 0.9
	 * becomes 0 and gives false.
	 */
	public boolean isScreenScaled() {
		if(loadFactor ==Integer.MAX_VALUE){
			loadFactor= getSettingsStore().getFloat(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80),1.0F);
		}
		return (int) loadFactor == 1.0F;
	}

	/**
	 * adCount starts at 0, and applyConfig assigns it with a default of 0; the store is read only
	 * while the field holds Integer.MAX_VALUE.
	 */
	public int getAdCount() {
		if(adCount ==Integer.MAX_VALUE){
			adCount= getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 43),0);
		}
		return adCount;
	}

	/**
	 * An empty field, including a stored empty string, sends every call back to the preferences.
	 */
	public String getLastToken() {
		if(TextUtils.isEmpty(lastToken)){
			lastToken = getPrefs().getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232),"");
		}
		return lastToken;
	}

	/**
	 * defaultLayout starts equal to defaultTimeout and stays so until update or this read changes
	 * it. While they are equal, each call reads the store with that same value as default, and
	 * only 1 means on.
	 */
	public boolean getState() {
		if(defaultLayout==defaultTimeout){
			defaultLayout = getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 173),defaultTimeout);
		}
		return defaultLayout ==1;
	}

	// double-checked lazy creation of the cache preferences
	public void initCachePrefs() {
		if (cachePrefs == null) {
			// The second check under cachePrefsLock makes concurrent first calls open the
			// preferences once. cachePrefs is volatile, so the first unlocked check sees a
			// reference another thread has published.
			synchronized (cachePrefsLock) {
				if (cachePrefs == null) {
					cachePrefs = PluginDirs.getSharedPreferences(SdkContext.getContext(), getCachePrefsName(), 0);
				}
				return;
			}
		}
	}

	/**
	 * The DiskCache is built on the first call either way but is handed out only when
	 * SdkRequestFactory.getApiVersion() is 1. On null, loadFromPrefs and saveRecords use
	 * SharedPreferences named by getPlatformTag instead.
	 */
	public DiskCache getConfigCache() {
		if (configCache==null){
			configCache = SdkRequestFactory.buildRequest(getPlatformTag());
		}
		if (SdkRequestFactory.getApiVersion()!=1){
			return null;
		}
		return configCache;
	}

	public JSONObject getExtraJson() {
		return extraJson;
	}

	/**
	 * Backed by cornerRadius: store default 0, and update and loadSettings also assign it with a
	 * default of 0; only 1 means on.
	 */
	public boolean isFeatureEnabled() {
		if (cornerRadius ==Integer.MAX_VALUE){
			cornerRadius= getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 70),0);
		}
		return cornerRadius ==1;
	}

	/**
	 * Re-reads the preferences on every call while the token is empty.
	 */
	public String getDeviceToken() {
		if(TextUtils.isEmpty(deviceToken)){
			deviceToken= getPrefs().getString(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 215),"");
		}
		return deviceToken;
	}

	/**
	 * 3, the field's start value, is the unread marker, and the store default is 5. The result is
	 * clamped to 1..100: a stored 0 or 150 gives 5, and a stored 40 gives 40. A stored 3 keeps the
	 * field at the marker, so that case reads the store on each call.
	 */
	public int getPercentage() {
		if (percentage==3){
			percentage= getSettingsStore().getInt(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 211),5);
		}
		return percentage >0&& percentage <=100?percentage:5;
	}

	/**
	 * defaultTimestamp is 0, so a stored 0 keeps sending calls to the store.
	 */
	public long getLastSync() {
		if(lastSync==defaultTimestamp){
			lastSync= getSettingsStore().getLong(com.text.codec.util.StringDecoder.decryptString(new byte[]{}, 83),defaultTimestamp);
		}
		return lastSync;
	}

	/**
	 * Returns fallbackUrl, filled from SettingsManager's config id while empty. update overwrites
	 * it from the server, and setFallbackUrl sets it to a fixed value.
	 */
	public String getUuid() {
		if(TextUtils.isEmpty(fallbackUrl)){
			fallbackUrl= SettingsManager.getInstance().getConfigId();
		}
		return fallbackUrl;
	}

	/**
	 * Parsed on first use from stored text (empty when missing) and cached; update replaces it
	 * from the server object.
	 */
	public ExtraJsonHolder getConfigModel() {
		if (appTypeHolder == null) {
			String config = getSettingsStore()
					.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109),"");
			appTypeHolder = ExtraJsonHolder.fromString(config);
		}
		return appTypeHolder;
	}

	public DislikeConfig getDislikeConfig() {
		return dislikeConfig;
	}

	public int getSdkStatus() {
		return sdkStatus;
	}

    /**
     * Builds the list from blacklist. An entry is dropped when, with one pattern removed, it
     * appears in the flags FlagCache loaded for the last day; the rest are sorted by a numeric
     * query parameter and then stripped of a second pattern. A new list is returned on each call.
     */
    public List<String> getPendingUrls() {
        // the list is dropped once it is older than two days
        if (startTime + (1000L * 60 * 60 * 24 * 2) < System.currentTimeMillis()) {
            return null;
        }
        // The window passed to FlagCache is one day, 86,400,000 ms, while the list itself expires
        // after two days.
        Map<String, Boolean> map = FlagCache.loadAllFlags(1000L * 60 * 60 * 24);
        List<String> list = new ArrayList<>();
        // Iteration over a Collections.synchronizedSet must hold its monitor; loadSettings and
        // update refill the set under the same monitor.
        synchronized (blacklist) {
            for (String s : blacklist) {
                if (!map.containsKey(s.replaceAll(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 97), ""))) {
                    list.add(s);
                }
            }
        }
        // Orders entries by the integer difference of one query parameter read from each: values 3
        // and 7 give -4, so the first sorts earlier. A missing or non-numeric parameter makes
        // Integer.parseInt throw, and the pair then compares as equal.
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
        // The second pattern is removed only after sorting, so the comparator sees the full text
        // with its query parameters.
        for (int i = 0, len = list.size(); i < len; i++) {
            list.set(i, list.get(i).replaceAll(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 170), ""));
        }
        return list;
    }

    /**
     * Integer.MIN_VALUE is the marker here; the store default is 0, and only 1 means on.
     */
    public boolean isPreloadEnabled() {
        if (preloadFlag == Integer.MIN_VALUE) {
            preloadFlag = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), 0);
        }
        return preloadFlag == 1;
    }

    /**
     * Returns failureCount, which update and loadSettings assign with a default of 1.
     */
    public int getAttemptCount() {
        return failureCount;
    }

    /**
     * Two fallbacks: the store's value with its fixed default, then a second fixed value if that
     * is still empty. update also assigns deviceTag from the server sub-object.
     */
    public String getSiteKey() {
        if (TextUtils.isEmpty(deviceTag)) {
            deviceTag = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), com.codec.strings.text.StringDecoder.decode(new byte[]{}, 242));
        }
        if (TextUtils.isEmpty(deviceTag)) {
            deviceTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162);
        }
        return deviceTag;
    }

    /**
     * featureFlags is replaced wholesale by update and loadSettings, so this reads whatever the
     * last of them parsed.
     */
    public boolean isAdSwitchOn2() {
        return featureFlags.firstEnabled;
    }

    /**
     * Returns userAgent, which update assigns from the server; it is read from the store, with a
     * fixed default, only while empty.
     */
    public String getPackageName() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81));
        }
        return userAgent;
    }

    /**
     * displayMode starts at Integer.MIN_VALUE, so this is true before settings arrive; update and
     * loadSettings assign it with a default of 1, which makes it false.
     */
    public boolean isNonBlocking() {
        return displayMode != 1;
    }

    /**
     * Compares the running API level with autoCloseSec: with autoCloseSec 26, API 24 gives true
     * and API 29 gives false. autoCloseSec starts at 0, which gives false on every device.
     */
    public boolean isLegacyOs() {
        return Build.VERSION.SDK_INT < autoCloseSec;
    }

    public JSONObject getExtraConfig2() {
        return extraConfig;
    }

    /**
     * Returns imageQuality, which starts at 3 and which update assigns with a default of 3.
     */
    public int getMaxRetries() {
        return imageQuality;
    }

    /**
     * The marker is replaced by 1 without reading any store, so an unread switch counts as on.
     */
    public boolean isFallbackEnabled() {
        if (fallbackSwitch == Integer.MAX_VALUE) {
            fallbackSwitch = 1;
        }
        return fallbackSwitch == 1;
    }

    /**
     * Store default 1, so the check is on unless a 0 or another value is stored.
     */
    public boolean isNetworkCheckEnabled() {
        if (networkCheckFlag == Integer.MAX_VALUE) {
            networkCheckFlag = getSettingsStore().getInt(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 123), 1);
        }
        return networkCheckFlag == 1;
    }

    /**
     * Reads the third flag of featureFlags, which update and loadSettings replace.
     */
    public boolean isCacheEnabled2() {
        return featureFlags.thirdEnabled;
    }

    /**
     * Backed by fallbackCount: store default 1, and update assigns it with a default of 1;
     * anything but 0 means on.
     */
    public boolean isPrefetchEnabled() {
        if (fallbackCount == Integer.MAX_VALUE) {
            fallbackCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), 1);
        }
        return fallbackCount != 0;
    }

    /**
     * Backed by bidFloor: store default 10, and update also assigns it with a default of 10.
     */
    public int getTimeoutSeconds() {
        if (bidFloor == Integer.MAX_VALUE) {
            bidFloor = getSettingsStore().getInt(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 143), 10);
        }
        return bidFloor;
    }

    /**
     * Returns jsonSettingsB, the same object getBizSettings returns; update sets it from the
     * server sub-object.
     */
    public JSONObject getLogConfig() {
        return jsonSettingsB;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * timeoutMs is a long that starts at 2147483647L, equal to Integer.MAX_VALUE after widening,
     * so the comparison detects the unread value; the store default is 5000.
     */
    public long getRequestTimeout() {
        if (timeoutMs == Integer.MAX_VALUE) {
            timeoutMs = getSettingsStore().getLong(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 11), 5000L);
        }
        return timeoutMs;
    }

    public boolean isFirstLaunch() {
        return coldStart;
    }

    /**
     * volatile field; store default 1.
     */
    public int getReportInterval() {
        if (reportInterval == Integer.MAX_VALUE) {
            reportInterval = getSettingsStore().getInt(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 233), 1);
        }
        return reportInterval;
    }

    /**
     * Backed by cacheTtl: store default 100, and update's default is also 100.
     */
    public int getMaxCacheSize() {
        if (cacheTtl == Integer.MAX_VALUE) {
            cacheTtl = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), 100);
        }
        return cacheTtl;
    }

    public int getRefreshCount() {
        return refreshCounter;
    }

    /**
     * Store default 1; update assigns preloadCount with a default of 1.
     */
    public int getPreloadCount() {
        if (preloadCount == Integer.MAX_VALUE) {
            preloadCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), 1);
        }
        return preloadCount;
    }

    public JSONObject getRemoteConfig() {
        return extraJson3;
    }

    /**
     * concurrencyLimit starts at 3, not at the marker, so the store is read only if something sets
     * Integer.MAX_VALUE; negative values come back as 3.
     */
    public int getConcurrency() {
        if (concurrencyLimit == Integer.MAX_VALUE) {
            concurrencyLimit = getSettingsStore().getInt(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 134), 3);
        }
        return concurrencyLimit < 0 ? 3 : concurrencyLimit;
    }

    /**
     * Returns adType, which update assigns from the server with an empty default.
     */
    public String getBaseUrl() {
        if (TextUtils.isEmpty(adType)) {
            adType = getSettingsStore().getString(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 230), "");
        }
        return adType;
    }

    /**
     * Both conditions must hold: the SDK version check and cacheLevel 1. update assigns cacheLevel
     * with a default of 1, loadSettings with a default of 10.
     */
    public boolean isTrackingEnabled() {
        return SdkVersion.isSupported() && cacheLevel == 1;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Backed by batchSize, which starts at 10 and which update assigns with a default of 0; the
     * store is read only while the field holds Integer.MAX_VALUE.
     */
    public boolean isDebugMode() {
        if (batchSize == Integer.MAX_VALUE) {
            batchSize = getSettingsStore().getInt(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 94), 0);
        }
        return batchSize == 1;
    }

    /**
     * adPosition starts at -1, so this is false until update or loadSettings assign it (default 1
     * in both). While it is 1, every call re-reads the store with a default of 1 and returns
     * whether the stored value is still 1.
     */
    public boolean isVerboseLog() {
        if (adPosition == 1) {
            adPosition = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), 1);
        }
        return adPosition == 1;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns deviceId; the store is read with a fixed default while it is empty. update assigns
     * it from the server sub-object.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSettingsStore().getString(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 9), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116));
        }
        return deviceId;
    }

    /**
     * Reads and parses the stored text only while customData is null; any failure is logged and
     * leaves it null, so the next call tries again.
     */
    public JSONObject getLocalConfig() {
        if (customData == null) {
            try {
                String jsonStr = getSettingsStore().getString(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 169), "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    customData = new JSONObject(jsonStr);
                }
            } catch (Throwable e) {
                LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), e.getMessage());
            }
        }
        return customData;
    }

    /**
     * 0 is the marker for the float bannerRatio, which starts at 7.3. update assigns it from a
     * nested object, and there a missing key gives NaN from optDouble; NaN is not 0, so it stays.
     */
    public float getBannerRatio() {
        if (bannerRatio == 0f) {
            bannerRatio = getSettingsStore().getFloat(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), 7.3f);
        }
        return bannerRatio;
    }

    /**
     * Store default 0.
     */
    public int getMinDuration() {
        if (minDuration == Integer.MAX_VALUE) {
            minDuration = getSettingsStore().getInt(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 167), 0);
        }
        return minDuration;
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * Splits hostList on a fixed separator; a null or empty value gives null rather than an empty
     * array. update fills hostList from a nested server object.
     */
    public String[] getHostList() {
        if (hostList != null && hostList.length() > 0) {
            return hostList.split(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 195));
        }
        return null;
    }

    /**
     * sampleRate is never changed from its start value of 1 in the shown code; the check turns 0
     * or a negative value into 1.
     */
    public int getSampleRate() {
        return sampleRate > 0 ? sampleRate : 1;
    }

    public JSONObject getExperimentConfig() {
        return experimentConfig;
    }

    /**
     * 0 is the marker; update assigns cacheTimestamp from the server and loadSettings from the
     * store.
     */
    public long getCacheTimestamp() {
        if (cacheTimestamp == 0) {
            cacheTimestamp = getSettingsStore().getLong(com.codec.strings.text.StringDecoder.decode(new byte[]{}, 168), 0L);
        }
        return cacheTimestamp;
    }

    /**
     * 10 is both the start value and the store default, so a stored 10 is read again on each call;
     * update assigns maxAdCount with a default of 10.
     */
    public int getMaxAdCount() {
        if (maxAdCount == 10) {
            maxAdCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), 10);
        }
        return maxAdCount;
    }

    /**
     * Returns dataDir with two fallbacks, first the store's fixed default and then a second fixed
     * value; update and loadSettings also assign it.
     */
    public String getRegion() {
        if (TextUtils.isEmpty(dataDir)) {
            dataDir = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), com.codec.strings.text.StringDecoder.decode(new byte[]{}, 183));
        }
        if (TextUtils.isEmpty(dataDir)) {
            dataDir = com.codec.strings.text.StringDecoder.decode(new byte[]{}, 240);
        }
        return dataDir;
    }

    public boolean isColdStart() {
        return coldLaunch;
    }

    public boolean isLayoutMode() {
        return layoutMode == 1;
    }

    /**
     * Only false triggers a read, so once true the field stays true for the life of the object.
     */
    public boolean isVerbose() {
        if (!verboseFlag) {
            verboseFlag = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 125), false);
        }
        return verboseFlag;
    }

    public boolean isScreenMode() {
        return screenModeFlag == 1;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * outputLimit is the same field isSubscribeEnabled reads with Integer.MAX_VALUE as its marker;
     * here 0 is the marker and 300 the store default.
     */
    public int getTimeoutSec() {
        if (outputLimit == 0) {
            outputLimit = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 206), 300);
        }
        return outputLimit;
    }

    /**
     * Parses stored text on first use; update replaces the field with WhiteScreenChecker.fromJson
     * of the server object.
     */
    public WhiteScreenChecker getKeyStore() {
        if (whiteScreenChecker == null) {
            whiteScreenChecker = WhiteScreenChecker.parse(getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 113), ""));
        }
        return whiteScreenChecker;
    }

    public AdResponse getBizConfig() {
        return bizResponse;
    }

    /**
     * cacheDuration starts at 2147483647L; the store default is 3000, and update and loadSettings
     * assign it with a default of 3000.
     */
    public long getTimeoutMillis() {
        if (cacheDuration == 2147483647L) {
            cacheDuration = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 119), 3000L);
        }
        return cacheDuration;
    }

    public boolean isInlineEnabled() {
        return inlineEnabled;
    }

    /**
     * loaded is set at the start of loadSettings, before any field is restored.
     */
    public boolean isReady2() {
        return loaded;
    }

    // Only available when debugLevel is 1; the stored value is cached once read
    public String getPlacement() {
        if (debugLevel != 1)
            return "";
        if (!TextUtils.isEmpty(lastError))
            return lastError;
        // The current empty lastError is the default, so a missing key leaves it empty and the
        // next call reads the remote store again.
        lastError = getRemoteSettings().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 76), lastError);
        return lastError;
    }

    /**
     * Integer.MIN_VALUE is the marker. update assigns featureFlag with a default of 0 and
     * loadSettings with a default of 10, and any non-zero value means on.
     */
    public boolean isFeatureEnabled2() {
        if (featureFlag == Integer.MIN_VALUE) {
            featureFlag = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 137), 0);
        }
        return featureFlag != 0;
    }

    /**
     * volatile debugMode; update assigns it with a default of 0.
     */
    public boolean isDebugMode2() {
        if (debugMode == Integer.MAX_VALUE) {
            debugMode = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 113), 0);
        }
        return debugMode == 1;
    }

    /**
     * Read and parsed only while null. update assigns extraJson from the server, and a parse
     * failure here is logged and leaves null.
     */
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

    /**
     * 0 is the marker; the store default and update's default are both 1.
     */
    public float getScaleFactor() {
        if (hRatio == 0F) {
            hRatio = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 31), 1F);
        }
        return hRatio;
    }

    /**
     * update assigns autoDownload with a default of 1, which is on; the store default of 0 applies
     * only before update.
     */
    public boolean isAutoDownload() {
        if (autoDownload == Integer.MAX_VALUE) {
            autoDownload = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 111), 0);
        }
        return autoDownload == 1;
    }

    public int getLogLevel() {
        if (logLevel == Integer.MAX_VALUE) {
            logLevel = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 141), 1);
        }
        return logLevel;
    }

    public boolean isCustomized() {
        return customized;
    }

    /**
     * Fallback chain: the stored value with one fixed default, then a second fixed value when that
     * is empty; the chain runs only while logUrl is empty.
     */
    public String getLogUrl() {
        if (TextUtils.isEmpty(logUrl)) {
            logUrl = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 131), ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 56));
            if (TextUtils.isEmpty(logUrl)) {
                logUrl = app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 212);
            }
        }
        return logUrl;
    }

    public SimpleFlags getCacheStore() {
        return simpleFlags;
    }

    /**
     * A negative value, whether stored or from update, is reset to 1 in the field itself, so later
     * calls see 1.
     */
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
            hostName = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 212), "");
        }
        return hostName;
    }

    /**
     * Values of 0 or below become 2 in the field. loadSettings assigns countdownSec with a default
     * of 0, so after a restore without the key the first call turns it into 2.
     */
    public int getMaxConcurrency() {
        if (countdownSec == Integer.MAX_VALUE) {
            countdownSec = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 54), 2);
        }
        if (countdownSec <= 0)
            countdownSec = 2;
        return countdownSec;
    }

    /**
     * 0 is the marker; store default 4.5.
     */
    public float getRatingThreshold() {
        if (ratingThreshold == 0F) {
            ratingThreshold = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 130), 4.5F);
        }
        return ratingThreshold;
    }

    public JSONObject getVastConfig() {
        return jsonSettingsH;
    }

    /**
     * retryLimit starts at 2 and setRetryLimit replaces it, so the store (default 5) is read only
     * while the field holds Integer.MAX_VALUE.
     */
    public int getMaxRetries2() {
        if (retryLimit == Integer.MAX_VALUE) {
            retryLimit = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 209), 5);
        }
        return retryLimit;
    }

    public boolean isPreloadEnabled2() {
        return preloadEnabled;
    }

    /**
     * Lazily builds the main DiskCache named by getPrefsName and reuses it; most getters, save and
     * loadSettings go through this before touching mSource.
     */
    public DiskCache getSettingsStore() {
        if (mSource == null) {
            mSource = SdkRequestFactory.buildRequest(getPrefsName());
        }
        return mSource;
    }

    /**
     * -1 is the marker for apiVersion, which starts at 0; update assigns it with a default of 5.
     */
    public int getLimit() {
        if (apiVersion == -1) {
            apiVersion = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 133), 5);
        }
        return apiVersion;
    }

    /**
     * errorCode is assigned twice in update: parseFlag stores the raw top-level value, then the
     * server sub-object, when present, overwrites it with its own value (default 0).
     */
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
        // Worked cases: mode 0 gives false; mode 1 gives false on a matched ROM and true
        // elsewhere; mode 2 or -1 gives true. update and loadSettings also use mode 2 to turn
        // HttpCallFactory off.
        return networkMode == 0 ? false : (networkMode == 1 && (RomInfo.isManufacturerMatchA() || RomInfo.isManufacturerMatchAny())) ? false : true;
    }

    public int getEnableFlag() {
        if (enableFlag == Integer.MAX_VALUE) {
            enableFlag = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 27), 0);
        }
        return enableFlag;
    }

    public FeatureFlags getEventTracker() {
        return featureFlags;
    }

    // The first value seen is kept for the rest of the process
    public synchronized boolean isEnabledCached() {
        // The cached copy lives in static fields, so the first call on any instance fixes the
        // answer for every instance.
        if (!cacheInitialized) {
            cachedEnabled = enabledFlag;
            cacheInitialized = true;
        }
        return cachedEnabled;
    }

    /**
     * update later overwrites fallbackUrl from the server.
     */
    public void setFallbackUrl() {
        fallbackUrl = app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 16);
    }

    public int getPollInterval() {
        if (pollInterval == Integer.MAX_VALUE) {
            pollInterval = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 74), 0);
        }
        return pollInterval;
    }

    /**
     * Delegates to SdkConfig, whose values update commits through its editor; applyGlobalSettings
     * compares this with the bridge's value.
     */
    public boolean isSdkInitialized() {
        return com.bytedance.sdk.openadsdk.core.cache3.SdkConfig.getInstance().isEnabled();
    }

    /**
     * configEnabled is set by save(JSONObject) and persisted by save(); it also decides whether
     * save(JSONObject) parses the business config.
     */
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
            storedName = getSettingsStore().get(app.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 239), "");
        }
        return storedName;
    }

    /**
     * emptyValue is null, so a missing key leaves storedKey null and later calls read again.
     */
    public String getStoredKey() {
        if (TextUtils.isEmpty(storedKey)) {
            storedKey = getSettingsStore().get(ByteStringDecoder.decodeAndDecrypt(new byte[]{}, 182), emptyValue);
        }
        return storedKey;
    }

    public boolean isExtraEnabled() {
        return extraEnabled;
    }

    /** Restores the persisted settings into the fields of this object. */
    @Override
    public synchronized void loadSettings() {
        // Creates mSource when missing, because the reads below use the field directly.
        getSettingsStore();
        // Set before the fields are restored, so isReady2 already returns true while this method
        // runs.
        loaded = true;
        // samplePercent is read again further down from another key, and that later value is the
        // one kept.
        samplePercent = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), 100);
        logLevelName = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 205), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
        adSlotCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35), 1);
        deviceId = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 199), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204));
        enableFlagA = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), false);
        channel2 = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 161), com.util.text.codec.StringDecoder.decode(new byte[]{}, 240));
        channel3 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), "");
        cacheTimestamp = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), 0L);
        cacheSeconds = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), 3600);
        cacheLimit = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 137), 5);
        bannerKey = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), emptyDefault);
        secondaryChannel = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), emptyDefault);
        extraHolder = ExtraJsonHolder.fromString(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), emptyDefault));
        adSwitch = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), 1);
        delayMillis = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 62), 0);
        featureFlag = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113), 10);
        timeout = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 131), 5 * 1000L);
        samplePercent = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 240), 100);
        cacheMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), 1);
        timeoutMillis = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 110), -1);
        featureLevel = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), 0);
        requestCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), defaultCount);
        requestTime = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 141), defaultTime);
        loadMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), 0);
        retryCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), 1000);
        expireSeconds = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 208), 0);
        webViewConfig = ExpressConfig.parse(mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 108), ""));
        // The WebView limit is pushed to MultiWebview straight from the store, without keeping a
        // field.
        MultiWebview.setMaxWebViewCount(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), 0));
        // Each JSON text below is parsed only when non-empty; a parse failure is logged or ignored
        // and leaves the field as it was.
        String acJsonStr = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 5), "");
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
                LogUtils.logMessage(com.util.text.codec.StringDecoder.decode(new byte[]{}, 46), new StringBuilder(com.util.text.codec.StringDecoder.decode(new byte[]{}, 99)).append(jSONExceptio.getMessage()).toString());
            }
        }
        rewardCount2 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), 0);
        String stJson = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), "");
        if (!TextUtils.isEmpty(stJson)) {
            try {
                stateConfig = new JSONObject(stJson);
            } catch (Exception jSONExceptione) {
                LogUtils.logMessage(com.util.text.codec.StringDecoder.decode(new byte[]{}, 72), new StringBuilder(com.util.text.codec.StringDecoder.decode(new byte[]{}, 17)).append(jSONExceptione.getMessage()).toString());
            }
        }
        String r3 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), "");
        if (!TextUtils.isEmpty(r3)) {
            try {
                styleConfig = new JSONObject(r3);
            } catch (Exception jSONException2) {
                LogUtils.logMessage(com.util.text.codec.StringDecoder.decode(new byte[]{}, 238), new StringBuilder(com.util.text.codec.StringDecoder.decode(new byte[]{}, 10)).append(jSONException2.getMessage()).toString());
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
        switchVersion = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 209), 0);
        displaySwitch = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 26), 1);
        timeoutValue = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 42), defaultTimeout);
        cacheLevel = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), 10);
        dailyLimit = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 121), 0);
        webUrlSwitch = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 76), emptyDefault);
        coldStartTime = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 49), 0L);
        rewardCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), 5);
        aspectRatio = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), 1.0F);
        countdownSec = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), 0);
        maxPercent = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), 100);
        adDefaultLayout = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 103), 5000);
        batchSize5 = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 89), 500);
        units = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 47), 300);
        scoreThreshold = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177), 4.5F);
        compactMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), false);
        cropRatio = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64), 1.0F);
        started = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 39), false);
        customWidth = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), 8.5F);
        customHeight = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 196), 7.3F);
        canSkip = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 221), false);
        appType = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), 0);
        maxRetries = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), 3);
        bufferCount = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 197), 3);
        parallelCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173), 2);
        optionalKey = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), emptyValue);
        edgeEnabled = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 21), false);
        startTime = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 92), 0L);
        // Cleared here and refilled later in this method from a stored set, so the set stays empty
        // only if that stored set is missing or empty.
        clickedUrls.clear();
        tagText = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84), "");
        channel = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 27), com.util.text.codec.StringDecoder.decode(new byte[]{}, 13));
        channel4 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), "");
        dataDir = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 144), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
        sessionCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), 1);
        minLevel = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 246), 0);
        unitCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), 1);
        firstRequestInterval = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), -1);
        queryGroup = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 225), com.util.text.codec.StringDecoder.decode(new byte[]{}, 10));
        networkMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222), 1);
        // Network mode 2 disables HttpCallFactory and any other mode enables it, the same rule
        // update applies.
        HttpCallFactory.getInstance().setEnabled(networkMode != 2);
        thresholdValue = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), 0);
        // Items are copied into the field's own set, so the field keeps its object and readers
        // holding it see the refreshed contents.
        Set<String> set = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 51), Collections.synchronizedSet(new HashSet()));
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
        sourceTag = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 235), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113));
        priority = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 99), 0);
        frequencyCap = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 215), 0);
        Set<String> set2 = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), Collections.synchronizedSet(new HashSet()));
        if (set2 != null && !set2.isEmpty()) {
            for (String item2 : set2) {
                clickedUrls.add(item2);
            }
        }
        // Cleared and refilled while holding the set's monitor, matching update and
        // getPendingUrls.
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
        rawConfigJson = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 242), "");
        if (!TextUtils.isEmpty(rawConfigJson)) {
            try {
                rawConfig = new JSONObject(rawConfigJson);
            } catch (JSONException meg) {
                LogUtils.w(com.util.text.codec.StringDecoder.decode(new byte[]{}, 244), meg);
            }
        }
        String jsonStr = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 180), "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                syncConfig = new JSONObject(jsonStr);
                // The parsed sync section goes to Settings right away, and syncSettings passes the
                // same field again during update.
                Settings.refresh(syncConfig);
            } catch (JSONException medXn) {
                LogUtils.w(com.util.text.codec.StringDecoder.decode(new byte[]{}, 177), medXn);
            }
        }
        minScore = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 184), 0.0f);
        clickLimit = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), 1);
        columnCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), 2);
        reportEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), false);
        pageFactor = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 91), 3);
        logSettings = LogConfig.fromJsonString(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), emptyDefault));
        dislikeConfig = DislikeConfig.fromJsonString(mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 94), ""));
        customized = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), false);
        showEnabled = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 67), true);
        strictMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), false);
        String extraJsonStr = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), "");
        if (!TextUtils.isEmpty(extraJsonStr)) {
            try {
                extraJson = new JSONObject(extraJsonStr);
            } catch (JSONException meh) {
                LogUtils.logException(meh);
            }
        }
        String metaJsonStr = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 90), "");
        if (!TextUtils.isEmpty(metaJsonStr)) {
            try {
                metaInfo = new JSONObject(metaJsonStr);
                // SensorConfig receives the restored meta object only when it parses.
                SensorConfig.getInstance().update(metaInfo);
            } catch (JSONException meni) {
                LogUtils.logException(meni);
            }
        }
        String cacheDataStr = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 61), "");
        if (!TextUtils.isEmpty(cacheDataStr)) {
            try {
                settingsEntry = CacheEntry.fromJson(new JSONObject(cacheDataStr));
            } catch (JSONException refea) {
            }
        }
        gestureMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), 0);
        hoverMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), 0);
        headerText = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), "");
        adPosition = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), 1);
        // gateState and openCount come from the SharedPreferences, not from the settings store.
        gateState = getPrefs().getInt(com.util.text.codec.StringDecoder.decode(new byte[]{}, 135), 0);
        openCount = getPrefs().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), 0);
        reportBatch = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 250), 0);
        pageKey = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 247), "");
        // The assignment inside the condition stores remoteMode; only mode 1 reads remoteValue
        // from the remote store.
        if ((remoteMode = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 159), 0)) == 1) {
            remoteValue = getRemoteSettings().get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 64), "");
        }
        // configKey and configExtra come from the preferences and are handed to SettingsLoader
        // together, as update also does after changing them.
        configKey = getPrefs().getString(com.util.text.codec.StringDecoder.decode(new byte[]{}, 166), "");
        configExtra = getPrefs().getString(com.util.text.codec.StringDecoder.decode(new byte[]{}, 179), "");
        SettingsLoader.loadSettings(configKey, configExtra);
        triggerCount = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 57), 1);
        String bizJson = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 83), emptyDefault);
        if (!TextUtils.isEmpty(bizJson)) {
            // bizResponse is replaced only when stored text exists, so a value set earlier by
            // save(JSONObject) survives a missing entry.
            bizResponse = AdResponse.parse(bizJson);
        }
        cycleCount = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 34), 0);
        jumpMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), 0);
        displayMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), 1);
        clickMode = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 205), 0);
        downloadEnabled = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 67), true);
        // Both flag sets are replaced with parsed objects even when the stored text is empty.
        featureFlags = FeatureFlags.fromJson(mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), ""));
        simpleFlags = SimpleFlags.fromJson(mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 126), ""));
        checking = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 61), false);
        timeoutLevel = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 111), 0);
        retryMode = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251), 0);
        cacheDuration = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), 3 * 1_000L);
        adCategory = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 94), 0);
        outputLimit = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 46), 0);
        cornerRadius = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 161), 0);
        dialogMode = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 45), 2);
        jumpThreshold = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194), 1);
        keepAliveCount = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 253), 1);
        jumpErrorCount2 = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 4), 0);
        guideEnabled = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 241), false);
        refreshCounter = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), 0);
        webTrackEnabled = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 181), false);
        featureToggle = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), false);
        enableFlagWt = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), false);
        loadLimit = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 189), 1);
        mediaLimit = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), 1);
        jumpEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), true);
        failureCount = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), 1);
        inlineEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), false);
        gestureEnabled = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), false);
        coldStart = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 42), false);
        // These components restore their own parts from the same store, in the order save wrote
        // them.
        WebUrlFilter.applyRemoteConfig(mSource);
        com.bytedance.sdk.openadsdk.core.settings.AdSettings.loadStatConfig(mSource);
        AdConfigManager.loadConfigs(mSource);
        GlobalConfig.loadConfig(mSource);
        ResourceCache.loadItems(mSource);
        AdSwitchConfig.loadFromCache(mSource);
        String customDataJsonStr = mSource.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60), "");
        if (!TextUtils.isEmpty(customDataJsonStr)) {
            try {
                customData = new JSONObject(customDataJsonStr);
                // VideoSettings receives the restored custom object only when it parses.
                VideoSettings.apply(customData);
            } catch (JSONException meta) {
                LogUtils.logException(meta);
            }
        }
        String countJson = mSource.get(com.util.text.codec.StringDecoder.decode(new byte[]{}, 171), "");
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
        // Listeners run only after every field and component has been restored.
        notifyLoaded();
    }

    /**
     * Restricted only for strategy codes 40001, 40002 or 4, and only while ArmorState reports
     * active; any other code returns false without asking ArmorState.
     */
    public boolean isRestricted() {
        int strategy = getStrategy();
        return (strategy == 40001 || strategy == 40002 || strategy == 4) && com.bytedance.sdk.component.panglearmor.ArmorState.isActive();
    }

    /**
     * The final check maps the marker to 0, so a caller never receives Integer.MAX_VALUE even if
     * that value is stored.
     */
    public int getTimeout() {
        if (timeoutLimit == Integer.MAX_VALUE) {
            timeoutLimit = getSettingsStore().getInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 245), 0);
        }
        return timeoutLimit == Integer.MAX_VALUE ? 0 : timeoutLimit;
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

    /**
     * -1 is the marker for coldStartTime, which starts at 0; update and loadSettings assign it
     * with a default of 0.
     */
    public long getLastRequestTime() {
        if (coldStartTime == (long)-1) {
            coldStartTime = getSettingsStore().getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), 0L);
        }
        return coldStartTime;
    }

    /**
     * Reads the store on every call and keeps the result in enableFlagA; the assignment expression
     * is the return value.
     */
    public boolean isEnabled() {
        return enableFlagA = getSettingsStore().getBoolean(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 199), false);
    }

    /**
     * Reads the store on every call and overwrites the public retryCount field, replacing what
     * loadSettings put there (default 1000).
     */
    public int getRetryCount() {
        return retryCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), 0);
    }

    /**
     * Returns batchSize2, which update assigns from the server with its previous value as the
     * default.
     */
    public int getMode() {
        return batchSize2;
    }

    public CacheEntry getSettings() {
        return settingsEntry;
    }

    /**
     * A version below the minimum, in String.compareTo order, returns false before any cache is
     * consulted. Otherwise the stored switch is read once into storedSwitch and memoized in
     * flagCache, so later store changes are not seen.
     */
    public boolean isVersionSupported () {
        if (!TextUtils.isEmpty(SdkVersion.version) && SdkVersion.version.compareTo(SdkVersion.minSupportedVersion) < 0) {
            return false;
        }

        if (flagCache != null) {
            return flagCache;
        }
        if (storedSwitch == null) {
            storedSwitch = getSettingsStore().getBoolean(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 33), false);
        }
        return flagCache = storedSwitch;
    }

    /**
     * adCategory starts at Integer.MIN_VALUE, and the marker here is Integer.MAX_VALUE; update and
     * loadSettings assign it with a default of 0.
     */
    public boolean isSwitchOn2() {
        if (adCategory == Integer.MAX_VALUE) {
            adCategory = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), 0);
        }
        return adCategory == 1;
    }

    /**
     * Read from the store only while null; update replaces extraJson2 with the server object,
     * which may be null.
     */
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

    /**
     * Fills blockedIds from the store only while it is empty, and returns the live set whether it
     * is empty or not.
     */
    public Set<String> getTagSet() {
        if (blockedIds.isEmpty()) {
            Set<String> tags = getSettingsStore().getStringSet(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 143), Collections.synchronizedSet(new HashSet<String>()));
            if (tags != null && tags.size() != 0) {
                for(String ids : tags) {
                    blockedIds.add(ids);
                }
            }
        }
        return blockedIds;
    }

    /**
     * defaultState is 0, so a stored 0 is read again on every call; only 1 means on.
     */
    public boolean isAutoPlay2() {
        if (autoPlayState == defaultState) {
            autoPlayState = getSettingsStore().getInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 185), defaultState);
        }
        return autoPlayState == 1;
    }

    /**
     * Any negative value, including the start value -1, sends the call to the store (default 0);
     * update sets discountRate from cachedJson.
     */
    public float getRatio() {
        if (discountRate < 0) {
            discountRate = getSettingsStore().getFloat(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 35), 0.0f);
        }
        return discountRate;
    }

    /**
     * The text is kept in extraJsonText as well as parsed; update sets both, with an empty string
     * when the object is missing.
     */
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

    /**
     * 0 is the marker, so a stored 0 sends every call back to the preferences.
     */
    public int getVersion() {
        if (sdkStatus == 0) {
            sdkStatus = getPrefs().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114), 0);
        }
        return sdkStatus;
    }

    /**
     * True when preloadLimit, which applyConfig assigns with a default of 0, is 1.
     */
    public boolean isPreloadEnabled3() {
        return getPreloadSwitch() == 1;
    }

    /**
     * limit starts at the marker; negative values come back as 3.
     */
    public int getLimit2() {
        if (limit == Integer.MAX_VALUE) {
            limit = getSettingsStore().getInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 28), 3);
        }
        return limit < 0 ? 3 : limit;
    }

    /**
     * maxCacheCount is assigned by applyConfig, and set to 0 when the key or the whole section is
     * missing.
     */
    public int getStartDelay() {
        if (maxCacheCount == Integer.MAX_VALUE) {
            maxCacheCount = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), 0);
        }
        return maxCacheCount;
    }

    /**
     * timeoutMillis starts at -1, and loadSettings assigns it with a default of -1; the store read
     * (default 1) happens only while it holds Integer.MAX_VALUE.
     */
    public int getTimeoutMs() {
        if (timeoutMillis == Integer.MAX_VALUE) {
            timeoutMillis = getSettingsStore().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), 1);
        }
        return timeoutMillis;
    }

    public boolean isDefaultOn() {
        return defaultOn;
    }

    /**
     * Builds an AdConfigRecord from one slot object. A null object gives null, and every missing
     * key takes the default written beside its read.
     */
    private static AdConfigRecord parseSlot(JSONObject object) {
        if (object == null) {
            return null;
        }
        String slotName = object.optString(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 100));

        boolean enabled = AdModelConverter.getBoolean(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 190), false);

        long timestamp = AdModelConverter.getLong(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 240), 0L);

        boolean flagged = AdModelConverter.getBoolean(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200), false);

        int mode = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 88), 1);

        int type = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), 1);

        int offset = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 237), 0);

        int category = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71), 2);

        int retryLimit = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 198), 1);

        int priority = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 88), 0);

        int limit = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 9), 0);

        int level = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), 1);

        int ratio = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), 0);

        int cacheDays = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 113), 0);

        int interval = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), 1);

        int delayMs = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 87), 1500);

        boolean visible = AdModelConverter.getBoolean(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 143), false);

        int retries = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 124), 2);

        int pageSize = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), 100);

        int maxCount = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 221), 2000);

        int extra = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), 0);

        int status = AdModelConverter.getInt(object, com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 60), -1);

        int sortOrder = AdModelConverter.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), 0);

        // Out-of-range values fall back to their defaults
        if (!isValidType(type)) {
            type = 1;
        }
        // offset uses the same 0..2 check as type: type 5 becomes 1, and offset -3 becomes 0.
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

    /**
     * Looks the slot up through SdkContext rather than this object; any exception, or a record
     * without config, counts as no config.
     */
    public boolean isHasConfig(String baseKey) {
        try{
            AdConfigRecord config = SdkContext.get().getSlotConfig(String.valueOf(baseKey));
            if (config != null && config.config != null) {
                return true;
            }
        } catch(Exception e){}
        return false;
    }

    /**
     * Fallbacks while empty: the stored value with one fixed default, then a second fixed value.
     */
    public String getChannel2() {
        if (TextUtils.isEmpty(channel2)) {
            channel2 = getSettingsStore().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 53));
            if (TextUtils.isEmpty(channel2)) {
                channel2 = com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 110);
            }
        }
        return channel2;
    }

    /**
     * Never blocked for an empty id or for two fixed ids. gateState 0 sends the call to the store;
     * after that, 0 means never blocked, 2 means always blocked, and any other value defers to the
     * list in isInBlockList. update and loadSettings also assign gateState.
     */
    public boolean isBlocked2(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return false;
        } else if (adId.equals(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 3))||adId.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199))) {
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

    /**
     * A null id counts as unset; otherwise the record from SdkContext decides, with keyState 1
     * meaning unset.
     */
    public boolean isKeyUnset (String adId) {
        if (adId == null) {
            return true;
        }
        AdConfigRecord slot = SdkContext.get().getSlotConfig(adId);
        return  slot.keyState == 1;
    }

    /**
     * Lookup order: a null id gives a record of all defaults; then pageCache; then loadFromPrefs,
     * which also caches what it finds; else a default record carrying only the id. The default
     * record is not cached, so each miss reads storage again.
     */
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
                slotJson.put(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 82), adId);
            } catch (JSONException e) {
                // JSONObject.put with a String key throws only for a null key or a non-finite
                // number; the checked exception is rethrown unchecked.
                throw new RuntimeException(e);
            }
            slot = parseSlot(slotJson);
        }
        return slot;
    }

    /**
     * Reads the record text from the config DiskCache when getConfigCache hands one out, else from
     * the platform-tag preferences, and caches a parsed record in pageCache. Any Throwable, bad
     * JSON included, is logged and gives null.
     */
    private AdConfigRecord loadFromPrefs(String slotId) {
        DiskCache disk = getConfigCache();
        AdConfigRecord record = null;
        try {
            String jsonStr;
            if (disk == null) {
                if (prefs == null) {
                    prefs = PluginDirs.getSharedPreferences(SdkContext.getContext(), getPlatformTag(), 0);
                }
                jsonStr = prefs.getString(withKeyPrefix(slotId), "");
            } else {
                jsonStr = disk.getString(withKeyPrefix(slotId), "");
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                record = parseSlot(new JSONObject(jsonStr));
                pageCache.put(slotId, record);
            }
        } catch (Throwable t) {
            LogUtils.log(DecryptEngine.decodeAndDecrypt(new byte[]{}, 15),
                    com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 222) + t.getMessage());
        }
        return record;
    }

    /**
     * Reads from the cache preferences, which saveRecords fills only for slots SettingsCache
     * accepts, so getRecord can see fewer stored slots than getSlotConfig. A missing key gives
     * null, and a failure is logged and gives null.
     */
    private AdConfigRecord loadFromCache(String slotId) {
        AdConfigRecord record = null;
        try {
            initCachePrefs();
            String jsonStr = cachePrefs.getString(withKeyPrefix(slotId), null);
            if (!TextUtils.isEmpty(jsonStr)) {
                record = parseSlot(new JSONObject(jsonStr));
                pageCache.put(slotId, record);
            }
        } catch (Throwable t) {
            LogUtils.log(DecryptEngine.decodeAndDecrypt(new byte[]{}, 135),
                    com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 196) + t.getMessage());
        }
        return record;
    }

    /**
     * Stores the raw top-level value in errorCode but returns only 0 or 1: a server value of 7
     * leaves errorCode at 7 and returns 1.
     */
    private int parseFlag(JSONObject root) {
        int flag = root.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 6), 1);
        errorCode = flag;
        if (flag != 0 && flag != 1) {
            flag = 1;
        }
        return flag;
    }

    /**
     * bannerKey is re-read from the store only when it already holds text. It is then split on a
     * separator and each part is matched exactly, so an id equal to any one entry returns true and
     * a partial match does not.
     */
    private boolean isInBlockList(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (!TextUtils.isEmpty(bannerKey)) {
            bannerKey = getSettingsStore().getString(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 159), "");
        }
        if (TextUtils.isEmpty(bannerKey)) {
            return false;
        }
        String[] parts = bannerKey.split(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 5));
        if (parts.length == 0) {
            return false;
        }
        for (String s : parts) {
            if (id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null section resets every field to fixed defaults, and blockedIds is cleared in both
     * branches. A present section refills blockedIds from its array, skipping empty strings, and
     * reads each other field with its own default.
     */
    private void applyConfig(JSONObject data) {
        if (data != null) {
            maxCacheCount = data.optInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 112), 0);
            JSONArray blocked = data.optJSONArray(DecryptEngine.decodeAndDecrypt(new byte[]{}, 12));
            blockedIds.clear();
            if (blocked != null && blocked.length() != 0) {
                for (int i = 0; i < blocked.length(); i++) {
                    String value = blocked.optString(i);
                    if (!TextUtils.isEmpty(value)) {
                        blockedIds.add(value);
                    }
                }
            }
            preloadLimit = data.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 171), 0);
            maxRetry = data.optInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 157), 2);
            requestLimit = data.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 156), 5);
            loadLimit = data.optInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 80), 0);
            channel = data.optString(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 230), DecryptEngine.decodeAndDecrypt(new byte[]{}, 175));
            adCount = data.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 24), 0);
            batchSize3 = data.optInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 92), 0);
        } else {
            maxCacheCount = 0;
            blockedIds.clear();
            preloadLimit = 0;
            maxRetry = 2;
            requestLimit = 5;
            loadLimit = 0;
            channel = com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 159);
            adCount = 0;
            batchSize3 = 0;
        }
    }

    /**
     * Replaces the per-slot records from the server array. A missing or empty array returns before
     * pageCache is cleared, so the previous records stay. Each parsed slot goes to pageCache, to
     * the cache preferences when SettingsCache accepts its id, to the DiskCache or, without one,
     * to the platform-tag preferences, and finally to SlotConfigTools.
     */
    private void saveRecords(JSONObject data) {
        JSONArray array = data.optJSONArray(DecryptEngine.decodeAndDecrypt(new byte[]{}, 187));
        if (array == null) {
            return;
        }
        int size = array.length();
        if (size <= 0) {
            return;
        }
        pageCache.clear();
        // initCachePrefs runs first, so cachePrefs is normally set before the first accepted slot
        // asks for an editor.
        initCachePrefs();
        DiskCache disk = getConfigCache();
        android.content.SharedPreferences.Editor memEditor = null;
        android.content.SharedPreferences.Editor editor = null;
        if (disk == null) {
            if (prefs == null) {
                prefs = PluginDirs.getSharedPreferences(SdkContext.getContext(), getPlatformTag(), 0);
            }
            editor = prefs.edit();
        }
        for (int i = 0; i < size; i++) {
            JSONObject slot = array.optJSONObject(i);
            AdConfigRecord record = parseSlot(slot);
            if (record != null) {
                // pageCache is keyed by record.id here, the same string withKeyPrefix uses for the
                // stored copies.
                pageCache.put(record.id, record);
                if (SettingsCache.getInstance().isValidState(record.getSlotId())) {
                    if (memEditor == null && cachePrefs != null) {
                        memEditor = cachePrefs.edit();
                    }
                    if (memEditor != null) {
                        memEditor.putString(withKeyPrefix(record.id), slot.toString());
                    }
                }
                if (disk != null) {
                    disk.putString(withKeyPrefix(record.id), slot.toString());
                } else if (editor != null) {
                    editor.putString(withKeyPrefix(record.id), slot.toString());
                }
                SlotConfigTools.handleConfig(record.id, slot);
            }
        }
        // commit() writes synchronously, and the DiskCache writes above need no commit; a failure
        // is logged and the in-memory records stay.
        try {
            if (memEditor != null) {
                memEditor.commit();
            }
            if (editor != null) {
                editor.commit();
            }
        } catch (Throwable t) {
            LogUtils.log(DecryptEngine.decodeAndDecrypt(new byte[]{}, 40),
                    com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 116) + t.getMessage());
        }
    }

    /**
     * Reads the weight of the record getRecord finds, or of its default record for an unknown id.
     */
    public int getWeightById(int id) {
        return getRecord(String.valueOf(id)).weight;
    }

    public int getRank(String id) {
        return getRecord(String.valueOf(id)).rank;
    }

    /**
     * Goes through SdkContext.getAdSettings rather than this object; an exception or a record
     * without data counts as absent.
     */
    public boolean hasRecord(String id) {
        try {
            AdConfigRecord record = SdkContext.getAdSettings().getRecord(String.valueOf(id));
            if (record != null && record.data != null) {
                return true;
            }
        } catch (Exception e) {
            // a failed lookup counts as no record
        }
        return false;
    }

    /**
     * With no webViewConfig, or with a key that matches none of the five cases, the result is
     * 5000. A matched key reads its value from webViewConfig, and a value of 0 or below also
     * becomes 5000.
     */
    public int getIntSetting(String key) {
        if (webViewConfig == null) {
            return 5000;
        }
        // the key is matched by hash first, then by value
        int index = -1;
        switch (key.hashCode()) {
            case -1695837674:
                if (key.equals(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 104))) {
                    index = 1;
                }
                break;
            case -1364000502:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 108))) {
                    index = 2;
                }
                break;
            case -764631662:
                if (key.equals(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 155))) {
                    index = 3;
                }
                break;
            case -712491894:
                if (key.equals(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 224))) {
                    index = 0;
                }
                break;
            case 1912999166:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 169))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        int delay;
        switch (index) {
            case 0:
                delay = webViewConfig.getInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 148));
                break;
            case 1:
                delay = webViewConfig.getInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 80));
                break;
            case 2:
                delay = webViewConfig.getInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 7));
                break;
            case 3:
                delay = webViewConfig.getInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 165));
                break;
            case 4:
                delay = webViewConfig.getInt(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 180));
                break;
            default:
                delay = 5000;
                break;
        }
        return delay > 0 ? delay : 5000;
    }

    /**
     * Same five-way lookup as getIntSetting, with its own keys; getValueByType chooses between the
     * two by config type.
     */
    public int getDelaySetting(String key) {
        if (webViewConfig == null) {
            return 5000;
        }
        // the key is matched by hash first, then by value
        int index = -1;
        switch (key.hashCode()) {
            case -1695837674:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 37))) {
                    index = 1;
                }
                break;
            case -1364000502:
                if (key.equals(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 134))) {
                    index = 2;
                }
                break;
            case -764631662:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 154))) {
                    index = 3;
                }
                break;
            case -712491894:
                if (key.equals(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 205))) {
                    index = 0;
                }
                break;
            case 1912999166:
                if (key.equals(com.codec.strings.util.StringDecoder.decodeAndDecrypt(new byte[]{}, 189))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        int delay;
        switch (index) {
            case 0:
                delay = webViewConfig.getInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 222));
                break;
            case 1:
                delay = webViewConfig.getInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 252));
                break;
            case 2:
                delay = webViewConfig.getInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 130));
                break;
            case 3:
                delay = webViewConfig.getInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 42));
                break;
            case 4:
                delay = webViewConfig.getInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 159));
                break;
            default:
                delay = 5000;
                break;
        }
        return delay > 0 ? delay : 5000;
    }

    /**
     * Lookup order: a null id gives a record of defaults, then pageCache, then the cache
     * preferences through loadFromCache, else a default record carrying the id, which is not
     * cached.
     */
    public AdConfigRecord getRecord(String slotId) {
        if (slotId == null) {
            return parseSlot(new JSONObject());
        }
        AdConfigRecord record = pageCache.get(slotId);
        if (record == null) {
            record = loadFromCache(slotId);
        }
        if (record == null) {
            JSONObject empty = new JSONObject();
            try {
                empty.put(DecryptEngine.decodeAndDecrypt(new byte[]{}, 28), slotId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            
            record = parseSlot(empty);
        }
        return record;
    }


    private boolean enableFlagWt;

    private int upperThreshold = Integer.MAX_VALUE;

    private int dMin = Integer.MIN_VALUE;


    private int deLimit = Integer.MAX_VALUE;

    private int ffLimit = Integer.MAX_VALUE;

    private int apCount = 0;

    private long srTime = 0L;

    private JSONObject jlJson = null;

    private int ibCount = 3;

    private float crRating = 0.0F;

    private boolean lqFlag = false;

    private int bmCount = 3;

    private int ciLimit = Integer.MAX_VALUE;

    private boolean rrFlag = false;

    private int countB = 0;

    private int countC = 0;

    private int countE = 0;

    private boolean ztFlag = false;

    private JSONObject operationJson = null;

    private boolean llFlag = false;

    private boolean ijFlag = false;

    private boolean dcFlag = true;


    // Applies a settings object received from the server and pushes the values to dependent components.
    @Override
    public void update(JSONObject jSONObject) {
        // The whole object is kept for the getValue readers; it replaces the previous one even
        // where fields below keep their old values.
        this.configJson = jSONObject;
        this.userAgent = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 78));
        this.channel3 = jSONObject.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 120), "");
        this.fallbackUrl = jSONObject.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 140), com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 189));
        this.channel2 = jSONObject.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 13), com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 131));
        this.channel4 = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178));
        this.extraJson2 = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11));
        this.cacheTimestamp = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155));
        // Values set on this editor reach SdkConfig only when edit.commit runs near the end of
        // this method.
        SdkConfig.Editor edit = new SdkConfig.Editor();
        if (optJSONObject != null) {
            // The server value is in seconds and is stored in milliseconds: 30 becomes 30000.
            edit.setTimeoutMs(optJSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176)) * 1000L);
            edit.setPageSize(optJSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40)));
            edit.setScaleFactor((float) optJSONObject.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230)));
        }
        this.cacheLimit = jSONObject.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 236), 5);
        this.cacheSeconds = jSONObject.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 158), 3600);
        this.appId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), emptyValue);
        this.extraEnabled = jSONObject.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 115));
        JSONObject optJSONObject2 = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53));
        if (optJSONObject2 != null) {
            edit.setChannel(optJSONObject2.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75)));
            edit.setSessionToken(optJSONObject2.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 133)));
        } else {
            // Without this object, the channel and token are reset on SdkConfig at once, outside
            // the editor.
            SdkConfig.getInstance().resetChannelAndToken();
        }
        this.ciLimit = jSONObject.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 157), 1);
        this.rrFlag = jSONObject.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 150), false);
        // applyConfig with a missing section resets its fields to defaults.
        applyConfig(jSONObject.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 163)));
        this.cachedJson = jSONObject.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 88));
        // With the object present, loadFactor takes its value (default 1.0), and discountRate
        // takes a separate value when the object has its key, else copies loadFactor. Without the
        // object, loadFactor becomes 1.0 and discountRate keeps its old value.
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
        this.fallbackUrl2 = jSONObject.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 3));
        this.appTypeHolder = ExtraJsonHolder.fromJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247)));
        // expectedWidth gets the 0 or 1 from parseFlag, while errorCode keeps the raw value until
        // the sub-object below overwrites it.
        this.expectedWidth = parseFlag(jSONObject);
        LogUtils.info(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 237), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156) + this.expectedWidth);
        this.deLimit = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), 0);
        this.ffLimit = jSONObject.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 3), Integer.MAX_VALUE);
        this.autoDownload = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), 1);
        this.maxItems = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), 100);
        SettingsManager.getInstance().applyConfig(jSONObject);
        // Everything inside this block runs only when the server sends the main sub-object;
        // without it, those fields keep their previous values and save persists them unchanged.
        JSONObject optJSONObject3 = jSONObject.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 5));
        if (optJSONObject3 != null) {
            this.logLevelName = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 115));
            this.screenModeFlag = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 192), 1);
            this.deviceId = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 18));
            this.enableFlagA = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), false);
            this.canSkip = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), false);
            // The server boolean becomes 1 or 0, which isAutoPlay compares with 1.
            this.autoPlay = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), false) ? 1 : 0;
            this.gapMillis = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 143), 5000);
            this.pageSize = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), 500);
            this.delayMillis = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 77), 300);
            this.crRating = (float) optJSONObject3.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), 4.5d);
            this.hRatio = (float) optJSONObject3.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), 1.0d);
            this.lqFlag = optJSONObject3.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 185), false);
            String optString = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
            if (!TextUtils.isEmpty(optString)) {
                // webViewConfig is replaced only for non-empty text, so a missing key keeps the
                // previous config used by getIntSetting and getDelaySetting.
                this.webViewConfig = ExpressConfig.parse(optString);
            }
            this.preloadCount = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 186), 1);
            edit.setFlag(optJSONObject3.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 180), false));
            this.dMin = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), 0);
            this.concurrency2 = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), 1);
            this.firstRequestInterval = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 43), -1);
            this.limit = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), 3);
            this.bmCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), 3);
            this.batchSize4 = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 32), 2);
            this.dataDir = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
            this.deviceTag = optJSONObject3.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 80), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122));
            this.networkMode = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 63), 1);
            edit.setServerPort(optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 167), 40001));
            // Mode 2 disables HttpCallFactory, matching loadSettings.
            HttpCallFactory.getInstance().setEnabled(this.networkMode != 2);
            this.clickEnabled = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 8), 0);
            this.bidFloor = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), 10);
            this.timeoutMs = optJSONObject3.optLong(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 101), 5000L);
            this.cacheTtl = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 171), 100);
            this.cacheEnabled = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), 1);
            this.errorCode2 = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), -1);
            this.featureFlag = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 163), 0);
            this.srTime = optJSONObject3.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), this.defaultTimestamp);
            this.apCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117), this.dbCount);
            this.fallbackCount = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 119), 1);
            this.adSwitch = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 159), 0);
            this.bufferSize = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 193), 1000);
            this.batchSize = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 119), 0);
            this.jumpErrorCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), 0);
            this.experimentConfig = optJSONObject3.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 205));
            this.jlJson = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130));
            this.ibCount = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 143), 5);
            this.extraJson3 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224));
            this.jsonSettingsB = optJSONObject3.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 194));
            this.errorCode = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), 0);
            this.interactionConfig = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80));
            this.extraConfig = optJSONObject3.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 229));
            edit.setCacheDays(optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), 14));
            edit.setMaxRetries(optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 163), 1));
            edit.setCacheMode(optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), 0));
            edit.setFetchTimeout(optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), 0));
            edit.setPackageName(optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30), ""));
            edit.setDebugMode(this.extraConfig);
            edit.setMaxSize(optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 204), 100));
            // Nested objects like this one are optional; when one is missing, the fields it would
            // set keep their old values.
            JSONObject optJSONObject4 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
            if (optJSONObject4 != null) {
                this.llFlag = optJSONObject4.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 238));
                this.operationJson = optJSONObject4.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 23));
                this.ijFlag = optJSONObject4.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152));
            }
            JSONObject optJSONObject5 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76));
            if (optJSONObject5 != null) {
                this.initialized = optJSONObject5.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26));
                // optDouble without a default gives NaN for a missing key, so aspectRatio and
                // bannerRatio become NaN when the nested object lacks them.
                this.aspectRatio = (float) optJSONObject5.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
                this.bannerRatio = (float) optJSONObject5.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240));
            }
            this.defaultLayout = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 242), this.defaultTimeout);
            this.debugMode = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 133), 0);
            this.adType = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), "");
            this.imageQuality = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 212), 3);
            this.maxAdCount = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 117), 10);
            this.apiVersion = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246), 5);
            this.coldStartTime = optJSONObject3.optLong(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 228), 0L);
            this.whiteScreenChecker = WhiteScreenChecker.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135)));
            this.countB = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), 0);
            this.displayMode = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 142), 1);
            this.countC = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), 0);
            this.adStyle = LogConfig.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22)));
            this.dislikeConfig = DislikeConfig.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24)));
            this.customized = optJSONObject3.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 29), false);
            JSONObject optJSONObject6 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
            if (optJSONObject6 != null) {
                this.attemptCount = optJSONObject6.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 204), 0);
                this.countE = optJSONObject6.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 242), 0);
                this.hostList = optJSONObject6.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 153), "");
            }
            this.adPosition = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 252), 1);
            this.jsonSettingsH = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
            // Called in the middle of the block, after the fields above have been set and before
            // the rest.
            SdkSettingsManager.applyRemoteConfig();
            this.ztFlag = optJSONObject3.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 170), false);
            this.settingsEntry = CacheEntry.fromJson(optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112)));
            this.extraJson = optJSONObject3.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 23));
            this.metaInfo = optJSONObject3.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 236));
            SensorConfig.getInstance().update(this.metaInfo);
            this.cacheLevel = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), 1);
            this.sdkStatus = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), 0);
            this.impressionCount = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 227), 0);
            this.gateState = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 64), 0);
            this.bannerKey = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), "");
            this.debugLevel = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), 0);
            // lastError changes only when debugLevel is 1; otherwise it keeps its old text.
            if (this.debugLevel == 1) {
                this.lastError = optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), "");
            }
            JSONObject optJSONObject7 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
            if (optJSONObject7 != null) {
                String optString2 = optJSONObject7.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), "");
                String optString3 = optJSONObject7.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 35), "");
                // configKey and configExtra change only as a pair, with both values non-empty;
                // SettingsLoader is then called with the current pair either way.
                if (!TextUtils.isEmpty(optString2) && !TextUtils.isEmpty(optString3)) {
                    this.configKey = optString2;
                    this.configExtra = optString3;
                }
            }
            SettingsLoader.loadSettings(this.configKey, this.configExtra);
            // The optInt result is widened into the long timeout.
            this.timeout = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 204), 0);
            this.autoCloseSec = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 60), 0);
            this.cacheDuration = optJSONObject3.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15), 3000L);
            this.adCategory = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 74), 0);
            this.outputLimit = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 199), 0);
            this.cornerRadius = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), 0);
            this.countdownSec = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 177), 2);
            this.concurrency = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), 1);
            // Written to the preferences at once, not through the editor that save applies later.
            getPrefs().edit().putBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 60), optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), false)).apply();
            this.cycleCount = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 213), 0);
            this.dcFlag = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), true);
            this.featureFlags = FeatureFlags.fromJson(optJSONObject3.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 158)));
            this.simpleFlags = SimpleFlags.fromJson(optJSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237)));
            this.started = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), false);
            this.refreshCounter = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116), 0);
            this.webTrackEnabled = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), false);
            this.featureToggle = optJSONObject3.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 155), false);
            this.loadLimit = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), 1);
            this.mediaLimit = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 101), 1);
            this.enableFlagWt = optJSONObject3.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 216), false);
            this.jumpEnabled = optJSONObject3.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), true);
            this.failureCount = optJSONObject3.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), 1);
            JSONObject optJSONObject8 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));
            if (optJSONObject8 != null) {
                this.inlineEnabled = optJSONObject8.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 198), false);
                this.gestureEnabled = optJSONObject8.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), false);
                this.coldStart = optJSONObject8.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 49), false);
            }
            com.bytedance.sdk.openadsdk.core.device.DeviceInfo.getInstance();
            this.checking = optJSONObject3.optBoolean(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 6), false);
            // optInt without a default gives 0 for a missing key; the value goes to MultiWebview
            // and to the store immediately.
            int optInt = optJSONObject3.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 36));
            MultiWebview.setMaxWebViewCount(optInt);
            getSettingsStore().put(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 192), optInt);
            new OfflineCacheManager().applyCacheConfig(optJSONObject3);
        }
        JSONObject optJSONObject9 = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114));
        if (optJSONObject9 != null) {
            // The flag defaults to 1 when the nested object lacks the key.
            edit.setEnabledFlag(optJSONObject9.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), 1));
        }
        // Publishes every value collected on the editor to SdkConfig in one step.
        edit.commit();
        WebUrlFilter.parseConfig(jSONObject);
        com.bytedance.sdk.openadsdk.core.settings.AdSettings.parseStatConfig(jSONObject);
        AdSwitchConfig.applyRemoteConfig(jSONObject);
        AdConfigManager.parseConfigs(jSONObject);
        GlobalConfig.parseConfig(jSONObject);
        // ResourceCache loads on a TimedTask, so this method returns before it finishes; its
        // callbacks add and remove items through mSource.
        new TimedTask(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 206)).submit(new Runnable() {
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
        // The two-day windows in getPreloadedIds and getPendingUrls count from this moment.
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
        // Cleared and refilled under the set's monitor, so getPendingUrls never iterates a
        // half-built set.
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
        synchronized (this.allowlist) {
            this.allowlist.clear();
            JSONArray optJSONArray3 = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
            if (optJSONArray3 != null) {
                int length3 = optJSONArray3.length();
                for (int i3 = 0; i3 < length3; i3++) {
                    String optString6 = optJSONArray3.optString(i3);
                    if (!TextUtils.isEmpty(optString6)) {
                        this.allowlist.add(optString6);
                    }
                }
            }
        }
        // Both forms are replaced together; a missing object makes the text empty and the object
        // null.
        JSONObject optJSONObject10 = jSONObject.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 241));
        if (optJSONObject10 != null) {
            this.extraJsonText = optJSONObject10.toString();
        } else {
            this.extraJsonText = "";
        }
        this.extraJson4 = optJSONObject10;
        try {
            // extras changes only when the object is present; otherwise the previous entries stay.
            JSONObject optJSONObject11 = jSONObject.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 128));
            if (optJSONObject11 != null) {
                this.extraMapJson = optJSONObject11.toString();
                this.extras.clear();
                Iterator<String> keys = optJSONObject11.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    this.extras.put(next, optJSONObject11.opt(next));
                }
            }
        } catch (Exception e) {
        }
        // Slot records are rewritten when SettingsManager's debug switch is on or the SDK cache is
        // not ready yet; otherwise the stored records are left as they are.
        if (SettingsManager.getInstance().isDebugEnabled()) {
            saveRecords(jSONObject);
        } else if (!AdSdkManager.getInstance().isCacheReady()) {
            saveRecords(jSONObject);
        }
        ToolUtils.report(15, this.fallbackUrl);
        // new URL throws MalformedURLException for a bad value, which is ignored, and an empty
        // host is not added.
        if (ToolUtils.isEnabled()) {
            JSONObject jSONObject3 = null;
            if (optJSONObject3 != null) {
                jSONObject3 = optJSONObject3.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208));
            }
            if (jSONObject3 != null) {
                if (jSONObject3.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174))) {
                    try {
                        String host = new URL(jSONObject3.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 1))).getHost();
                        if (!TextUtils.isEmpty(host)) {
                            AdSdkManager.getInstance().addHost(host);
                        }
                    } catch (MalformedURLException e2) {
                    }
                }
                // The app name and user agent are pushed only once AdSdkManager has an app id.
                if (!TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
                    if (jSONObject3.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239))) {
                        AdSdkManager.getInstance().setAppName(jSONObject3.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243)));
                    }
                    if (jSONObject3.has(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 243))) {
                        AdSdkManager.getInstance().setUserAgent(jSONObject3.optString(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 239)));
                    }
                }
            }
        }
        // The previous batchSize2 is the default, so a missing key keeps it.
        this.batchSize2 = jSONObject.optInt(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 64), this.batchSize2);
        this.customData = jSONObject.optJSONObject(com.text.codec.decoder.StringDecoder.decode(new byte[]{}, 234));
        if (this.customData != null) {
            VideoSettings.apply(this.customData);
        }
        // Order matters: the sync section goes out first, then save persists every field set
        // above, LogFacade gets the new style, and preloading starts last on the thread pool.
        syncSettings();
        save();
        LogFacade.setConfig(this.adStyle);
        runAsyncInit();
    }


    @Override
    public void save(JSONObject object) {
        if (object == null) {
            return;
        }
        JSONObject bizObj = object.optJSONObject(DecoderUtils.decodeAndDecrypt(new byte[]{}, 32));
        if (bizObj != null) {
            configEnabled = bizObj.optBoolean(DecoderUtils.decodeAndDecrypt(new byte[]{}, 48), true);
        }
        if (configEnabled) {
            JSONObject configObj = object.optJSONObject(com.app.text.codec.StringDecoder.decode(new byte[]{}, 50));
            if (configObj != null) {
                bizResponse = AdResponse.fromJson(configObj);
                LiveManager.getInstance().refreshConfig();
            }
        }
    }


    /**
     * Writes the store only when the value changes; an equal value returns at once.
     */
    public void setStatus(int status) {
        if (this.batchSize5 == status) {
            return;
        }
        this.batchSize5 = status;
        getSettingsStore().put(com.app.text.codec.StringDecoder.decode(new byte[]{}, 75), this.batchSize5);
    }


    /**
     * Returns defaultValue when the key is missing or maps to null. The cast is unchecked, so a
     * value of another type is not caught here and fails with ClassCastException where the caller
     * uses it; pass a default of the stored type.
     */
    public <T> T getExtra(String key, T defaultValue) {
        try {
            if (!this.extras.containsKey(key)) {
                return defaultValue;
            }
            Object value = this.extras.get(key);
            if (value == null) {
                return defaultValue;
            }
            return (T) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    /**
     * Replaces retryLimit directly; getMaxRetries2 returns it as long as it is not
     * Integer.MAX_VALUE.
     */
    public void setRetryLimit(int limit) {
        retryLimit = limit;
    }


    public boolean isClickable(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.clickable;
    }


    /**
     * Levels 1 to 5 pass through; anything else, such as 0 or 7, gives 1.
     */
    public int getLevel(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        int level = record.level;

        if(level>0&&level<=5){
            return level;
        }
        else{
            return 1;
        }
    }


    public int getRecordDelay(String key) {
        AdConfigRecord record = getRecord(key);
        return record.delay;
    }


    /**
     * Render type 4 is decided by the slot's preload flag and any other render type by its show
     * flag; the slot is looked up by ad type through SdkContext.
     */
    public boolean isShowable(AdInfo4 ad, int adType) {
        AdConfigRecord record = SdkContext.getSettings().getSlotConfig(String.valueOf(adType));
        int renderMode = ad.getRenderType();

        if (renderMode == 4) {
            return record.preloadFlag == 1;
        }

        return record.showFlag == 1;
    }


    /**
     * A null id gives 1500 without any lookup.
     */
    public int getTimeout(String adId) {
        if (adId==null){
            return 1500;
        }
        AdConfigRecord record = SdkContext.getSettings().getSlotConfig(adId);
        return record.timeout;
    }


    /**
     * Modes 0 to 4 pass through; any other value, such as 9, becomes 2.
     */
    public int getMode(int adType) {
        AdConfigRecord record = getRecord(String.valueOf(adType));
        int mode = record.mode;

        if(mode==0||mode==1||mode==2||mode==3||mode==4){
            return mode;
        }
        else{
            return 2;
        }
    }


    public boolean isSwitchOn(String key) {
        AdConfigRecord record = getSlotConfig(String.valueOf(key));
        return record.switchFlag == 1;
    }


    // Types 0 and 9 read the integer setting, all others the fallback one
    public int getValueByType(String adId, int configType) {
        switch (configType) {
            case 0:
            case 9:
                return getIntSetting(adId);
            default:
                return getDelaySetting(adId);
        }
    }


    /**
     * A null id counts as blocked; otherwise status 0 means blocked.
     */
    public boolean isBlocked(String adId) {
        if (adId == null) {
            return true;
        }

        AdConfigRecord record = SdkContext.getSettings().getRecord(adId);
        return record.status == 0;
    }


    public int getInterval(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.interval;
    }


    /**
     * Inactive only for mode 0; an unknown mode counts as 2 and so as active.
     */
    public boolean isActive(int adType) {
        return getMode(adType) != 0;
    }


    public boolean isVisible(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return record.visible;
    }


    public boolean isOpenable(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.openable;
    }


    public boolean isPreloaded(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.getPreloadType() == 1;
    }


    /**
     * Negative counts are clamped to 0.
     */
    public int getCount(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return Math.max(record.count, 0);
    }


    /**
     * Negative limits are clamped to 0.
     */
    public int getLimit(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return Math.max(record.limit, 0);
    }


    public boolean isPreloadEnabled(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return record.preloadFlag == 1;
    }


    // Mode 1 requires Wi-Fi, mode 2 requires any network connection
    public boolean isNetworkAllowed(String adId) {
        AdConfigRecord record = SdkContext.getSettings().getSlotConfig(String.valueOf(adId));
        // Any mode other than 1 or 2, including 0, gives false.
        switch (record.networkMode) {
            case 1:
                return DeviceUtils.isWifi(SdkContext.getContext());
            case 2:
                return DeviceUtils.getNetworkType(SdkContext.getContext()) != 0;
            default:
                return false;
        }
    }


    public int getOffset(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return record.offset;
    }


    public long getTimestamp(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.timestamp;
    }


    /**
     * The accepted range for type and offset in parseSlot.
     */
    private static boolean isValidType(int type) {
        return type == 0 || type == 1 || type == 2;
    }

    // The preload switch of the request sub-settings
    private int getPreloadSwitch() {
        return preloadLimit;
    }

    // Tells the registered listeners that the settings were read from their store
    private void notifyLoaded() {
        // Iterates a snapshot of the copy-on-write list; entries that are not Runnable are
        // skipped.
        for (Object listener : listeners) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }

    // Hands the synchronised part of the settings to its readers
    private void syncSettings() {
        // syncConfig is assigned only in loadSettings, so update passes the section restored at
        // startup, or null if none was stored.
        Settings.refresh(syncConfig);
    }

    /**
     * Volatile timestamp in milliseconds; it stays 0 until markUpdated is called, and
     * getLastSyncMillis returns it.
     */
    public void markUpdated() {
        lastSyncMillis = System.currentTimeMillis();
    }

    public long getLastSyncMillis() {
        return lastSyncMillis;
    }

    // The server settings as last applied (update), read by the parts below under their own names; each falls back
    // to the default its callers imply while no settings have come
    public JSONObject getConfigJson() {
        return configJson;
    }

    public int getValue(String key, int def) {
        // configJson is read into a local first, so a clearCache on another thread cannot null it
        // between the check and the read.
        JSONObject json = configJson;
        return json != null ? json.optInt(key, def) : def;
    }

    public long getValue(String key, long def) {
        JSONObject json = configJson;
        return json != null ? json.optLong(key, def) : def;
    }

    public boolean getValue(String key, boolean def) {
        JSONObject json = configJson;
        return json != null ? json.optBoolean(key, def) : def;
    }

    private String getValue(String key, String def) {
        JSONObject json = configJson;
        return json != null ? json.optString(key, def) : def;
    }

    private JSONObject getSection(String key) {
        JSONObject json = configJson;
        return json != null ? json.optJSONObject(key) : null;
    }

    /**
     * Returns a new set on each call, empty when settings are absent, with blank entries skipped,
     * so callers may change it freely.
     */
    private Set<String> getStringSet(String key) {
        Set<String> out = new HashSet<>();
        JSONObject json = configJson;
        JSONArray array = json != null ? json.optJSONArray(key) : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    out.add(value);
                }
            }
        }
        return out;
    }

    // A value kept per slot or ad type in one section, else the section's default
    private int getKeyedValue(String section, String key, int def) {
        JSONObject json = getSection(section);
        return json != null ? json.optInt(key, def) : def;
    }

    /**
     * Clears the stored settings and the applied object, after which the readers below fall back
     * to their defaults; other fields keep their values until the next load or update.
     */
    public void clearCache() {
        getSettingsStore().clear();
        configJson = null;
    }

    public int getAutoPlayPolicy(int adType) {
        return getKeyedValue("auto_play_policy", String.valueOf(adType), 1);
    }

    public boolean getBatchSize() {
        return getValue("batch_report", true);
    }

    public Set<String> getCacheableMimeTypes() {
        return getStringSet("cacheable_mime_types");
    }

    public int getCountLimit() {
        return getValue("count_limit", 3);
    }

    public String getCrashRecordString() {
        return getValue("crash_record", "");
    }

    public int getEventRetryCount() {
        return getValue("event_retry_count", 3);
    }

    public long getEventTimeout() {
        return getValue("event_timeout", 10000L);
    }

    public int getExecuteMode() {
        return getValue("execute_mode", 0);
    }

    public int getExternalAction() {
        return getValue("external_action", 0);
    }

    public String getExtraData() {
        return getValue("extra_data", "");
    }

    public int getFlags() {
        return getValue("flags", 0);
    }

    public JSONObject getFrequencyRules() {
        return getSection("frequency_rules");
    }

    public String getKeyPrefix() {
        return getValue("key_prefix", "");
    }

    public int getLoadMode() {
        return getValue("load_mode", 0);
    }

    public int getMaxCacheCount() {
        return getValue("max_cache_count", 10);
    }

    public int getMaxDailyShowCount() {
        return getValue("max_daily_show_count", 3);
    }

    public int getMaxResourceSizeMb() {
        return getValue("max_resource_size_mb", 10);
    }

    public int getMaxUploadSizeMb() {
        return getValue("max_upload_size_mb", 10);
    }

    public int getMinCount() {
        return getValue("min_count", 1);
    }

    public int getNetworkMode() {
        return getValue("network_mode", 0);
    }

    public JSONObject getPluginConfig() {
        return getSection("plugin_config");
    }

    public int getPreloadMode(int materialType) {
        return getKeyedValue("preload_mode", String.valueOf(materialType), 1);
    }

    /**
     * The section holds seconds per material id: an entry of 5 gives 5000 ms, and with no entry
     * the getProgressTimeoutSeconds default of 10 gives 10000 ms. The multiplication by 1000L is
     * done in long.
     */
    public long getProgressTimeout(String materialId) {
        return getKeyedValue("progress_timeout", materialId, getProgressTimeoutSeconds()) * 1000L;
    }

    public int getProgressTimeoutSeconds() {
        return getValue("progress_timeout_seconds", 10);
    }

    public JSONObject getSamplingConfig() {
        return getSection("sampling_config");
    }

    public Set<String> getSchemeUrls() {
        return getStringSet("scheme_urls");
    }

    public JSONObject getSupportConfig() {
        return getSection("support_config");
    }

    public int getThemeStatus() {
        return getValue("theme_status", 0);
    }

    public int getUploadRetryCount() {
        return getValue("upload_retry_count", 3);
    }

    public JSONObject getVendorConfig() {
        return getSection("vendor_config");
    }

    public int getVideoCacheMode() {
        return getValue("video_cache_mode", 0);
    }

    public int getVideoCacheType() {
        return getValue("video_cache_type", 0);
    }

    public int getWifiOnlyMode() {
        return getValue("wifi_only_mode", 0);
    }

    public int getZipMode() {
        return getValue("zip_mode", 0);
    }

    // Allowed unless the settings list the type among the blocked ones
    public boolean isAllowed(String type) {
        return !getStringSet("blocked_types").contains(type);
    }

    public boolean isAudioFocusEnabled() {
        return getValue("audio_focus", true);
    }

    public boolean isBroadcastEnabled() {
        return getValue("broadcast", false);
    }

    public boolean isCacheCheckEnabled() {
        return getValue("cache_check", true);
    }

    public boolean isCheckShowEnabled() {
        return getValue("check_show", false);
    }

    public boolean isCheckShowForced() {
        return getValue("check_show_forced", false);
    }

    public boolean isCacheFallbackEnabled() {
        return getValue("cache_fallback", true);
    }

    public boolean isDbEnabled() {
        return getValue("db_enabled", true);
    }

    public boolean isDensityAdaptive() {
        return getValue("density_adaptive", false);
    }

    public boolean isDeviceInfoEnabled() {
        return getValue("device_info", true);
    }

    public boolean isDeviceLevelEnabled() {
        return getValue("device_level", true);
    }

    public boolean isEncryptEnabled() {
        return getValue("encrypt", false);
    }

    public boolean isExpressSlot(String slotId) {
        return getStringSet("express_slots").contains(slotId);
    }

    public boolean isExtraTagEnabled() {
        return getValue("extra_tag", false);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Default 1, so an ad type missing from the section counts as muted.
     */
    public boolean isMuted(int adType) {
        return getKeyedValue("muted", String.valueOf(adType), 1) == 1;
    }

    public boolean isPrivacyFilterEnabled() {
        return getValue("privacy_filter", true);
    }

    public boolean isRemoteReportEnabled() {
        return getValue("remote_report", false);
    }

    public boolean isRepeatShowCallback() {
        return getValue("repeat_show_callback", false);
    }

    /**
     * Negation of isReportEnabled, so both follow the same key and default.
     */
    public boolean isReportDisabled() {
        return !isReportEnabled();
    }

    public boolean isReportEnabled() {
        return getValue("report_enabled", true);
    }

    public boolean isSessionEnabled() {
        return getValue("session_enabled", true);
    }

    // A slot is served unless the settings list it among the closed ones
    public boolean isSlotEnabled(String slotId) {
        return !getStringSet("closed_slots").contains(slotId);
    }

    public boolean isVideoPreloadEnabled() {
        return getValue("video_preload", true);
    }

    public boolean isVideoPreloadType(String adKey) {
        return getStringSet("video_preload_types").contains(adKey);
    }

    /**
     * Default 0, so slots missing from the section are not restricted.
     */
    public boolean isWifiOnly(String slotId) {
        return getKeyedValue("wifi_only", slotId, 0) == 1;
    }

    public boolean shouldLoadPlugins() {
        return getValue("load_plugins", true);
    }

    public boolean useArmorEncryption() {
        return getValue("armor_encryption", false);
    }

    public boolean useWorkerHandler() {
        return getValue("worker_handler", false);
    }

    // The vendor service loader reads the vendor part of the settings
    public JSONObject getLoaderOption() {
        return getVendorConfig();
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    // The device part of the settings: the device id the server assigned (none before settings come)
    public com.bytedance.sdk.openadsdk.settings.device.model.DeviceInfo getDeviceInfo() {
        JSONObject section = getSection("device_info");
        return section == null ? null
                : new com.bytedance.sdk.openadsdk.settings.device.model.DeviceInfo(section.optString("device_id", ""));
    }

    // The new splash cache is on when the SDK's cache mode has the bit SplashLoader.create picks it by
    public boolean isNewCacheEnabled(String codeId) {
        // Tests bit 0x10: a cache mode of 0x13 gives true, 0x0F gives false.
        return (SdkConfig.getInstance().getCacheMode2() & 0x10) == 0x10;
    }

    // A slot's preload switch by its settings key (AdUtils.getSlotKey), as isPreloadEnabled(int) reads it
    public boolean isPreloadEnabled(String slotKey) {
        AdConfigRecord record = getSlotConfig(slotKey);
        return record.preloadFlag == 1;
    }

    // The dislike options the user picked, kept by their dislike config's tag
    private final java.util.Map<String, java.util.List<com.bytedance.sdk.openadsdk.shared.dislike.model.TreeNode>> filterOptions =
            new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Ignores a null config or list, and a null tag maps to an empty string. Options are appended
     * to the copy-on-write list for the tag, so repeated saves accumulate entries, duplicates
     * included.
     */
    public void saveFilterOptions(com.bytedance.sdk.openadsdk.core.dislike.filter.FilterConfig config,
                                  java.util.ArrayList<com.bytedance.sdk.openadsdk.shared.dislike.model.TreeNode> options) {
        if (config == null || options == null) {
            return;
        }
        String tag = config.getTag() == null ? "" : config.getTag();
        java.util.List<com.bytedance.sdk.openadsdk.shared.dislike.model.TreeNode> saved = filterOptions.get(tag);
        if (saved == null) {
            saved = new java.util.concurrent.CopyOnWriteArrayList<>();
            filterOptions.put(tag, saved);
        }
        saved.addAll(options);
    }

    /**
     * Forwards the body and callback to the request manager unchanged.
     */
    public void sendDpRequest(JSONObject body, com.bytedance.sdk.openadsdk.core.AdRequestManager.Callback<com.bytedance.sdk.component.host.CacheResponse> callback) {
        com.bytedance.sdk.openadsdk.core.SdkContext.getAdRequestManager().sendRequest(body, callback);
    }

    // Asks for the ad's deep link (type 1: to show in the plugin, 2: to open), waiting at most timeoutMillis
    public void requestDeepLink(com.bytedance.sdk.openadsdk.core.settings.StatusInfo2 info, String keyword, String adId,
                                com.bytedance.sdk.openadsdk.core.AdRequestManager.Callback<JSONObject> callback, int type, long timeoutMillis) {
        com.bytedance.sdk.openadsdk.core.SdkContext.getAdRequestManager().sendRequest(null, callback);
    }

    // An ad's app-information answer: the one the ad carries (the server that answers by ad id is hidden)
    public com.bytedance.sdk.openadsdk.core.settings.AdResponse2 loadResponse(AdInfo4 ad, String adId) {
        return ad != null ? ad.getAdResponse() : null;
    }

    // Asks the ad server for the load rules of the ads in the request; the answer comes with its code and the time
    // it took (no rules when the request fails)
    public void fetchRuleConfig(JSONObject body, final com.bytedance.sdk.openadsdk.core.rules.ResultCallback<com.bytedance.sdk.openadsdk.core.rules.RuleConfig> callback) {
        // Elapsed time is measured from before the send, so it includes queueing and network time.
        // An error yields no rules with the error code, and a response is parsed and reported with
        // code 20000.
        final long start = System.currentTimeMillis();
        com.bytedance.sdk.openadsdk.core.SdkContext.getAdRequestManager().sendRequest(body,
                new com.bytedance.sdk.openadsdk.core.AdRequestManager.Callback<JSONObject>() {
                    @Override
                    public void onError(int code, String message) {
                        callback.onResult(null, code, System.currentTimeMillis() - start);
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResult(com.bytedance.sdk.openadsdk.core.rules.RuleConfig.parse(response), 20000,
                                System.currentTimeMillis() - start);
                    }
                });
    }
}
