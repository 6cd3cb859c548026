/*
 * Keeps the SDK's process-wide state in one eagerly built instance, and every non-final field is
 * volatile so a write on one thread is seen by readers on others. init stores the app id, name and
 * host bridge and then turns on the enabled flag that the many availability checks return. The
 * permission flags start allowed and are copied into fresh AdConfig, PrivacyConfig and
 * SignalPermission objects on each request, while settings and context are fetched through
 * SdkContext. The activity lifecycle tracker is created on first use and answers the foreground
 * and deferral questions.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Function;

// The SDK's running state: the app it serves (id, name, user agent), the hosts it may call, the bridge to its host side
public class AdSdkManager {
    /**
     * Built when the class loads, so every caller shares this one instance without locking; the
     * field initializers below therefore run at that moment too.
     */
    private static final AdSdkManager instance = new AdSdkManager();

    private volatile boolean enabled;
    private volatile boolean cacheReady;
    private volatile String appId;
    private volatile String appName;
    private volatile String userAgent;
    /**
     * The host's bridge: it takes a SparseArray of call parameters and returns an answer, which
     * ResultReader reads as a value set when it is one.
     */
    private volatile Function<SparseArray<Object>, Object> bridge;
    /**
     * A set, so adding a host already present leaves one copy; copy-on-write lets readers iterate
     * while another thread adds.
     */
    private final Set<String> hosts = new CopyOnWriteArraySet<>();
    private volatile ActivityLifecycleTracker lifecycleTracker;

    public static AdSdkManager getInstance() {
        return instance;
    }

    // Called once the SDK has started for an app
    public void init(String appId, String appName, Function<SparseArray<Object>, Object> bridge) {
        // enabled is written last: since it is volatile, a thread that sees it true also sees the
        // app id, name and bridge written before it.
        this.appId = appId;
        this.appName = appName;
        this.bridge = bridge;
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Whether the ad slots' settings are already held by the store the other processes read
    public boolean isCacheReady() {
        return cacheReady;
    }

    public Function<SparseArray<Object>, Object> getBridge() {
        return bridge;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public String getAppName() {
        return appName;
    }

    public void setUserAgent(String agent) {
        this.userAgent = agent;
    }

    public void addHost(String host) {
        hosts.add(host);
    }

    /**
     * Synchronized so two threads calling at once cannot each build a tracker and keep different
     * activity state; isAppInBackground and shouldDefer both come through here.
     */
    public synchronized ActivityLifecycleTracker getLifecycleTracker() {
        if (lifecycleTracker == null) {
            lifecycleTracker = new ActivityLifecycleTracker();
        }
        return lifecycleTracker;
    }

    private volatile boolean debug;
    private volatile String userId;
    private volatile String channel;
    private volatile String region;
    private volatile String token;
    /**
     * -1 until setClickTimestamp records a click time.
     */
    private volatile long clickTimestamp = -1L;
    private volatile int initState;
    /**
     * Read once, when the singleton is built at class load, so this field keeps that value for the
     * life of the process.
     */
    private final String sessionId = com.bytedance.sdk.openadsdk.core.tt.EventReportManager.sessionId;
    private final JSONObject pluginConfigs = new JSONObject();
    private final SparseArray<Function<SparseArray<Object>, Object>> functions = new SparseArray<>();

    // The SDK's settings, as the callers that reach them through the manager ask
    public static com.bytedance.sdk.openadsdk.core.settings2.AdSettings getSettings() {
        // A static shortcut to SdkContext's settings, so callers need no manager instance.
        return SdkContext.getSettings();
    }

    public Context getContext() {
        return SdkContext.getContext();
    }

    // The host's bridge under the names its callers use
    public Function<SparseArray<Object>, Object> getBridgeFunction() {
        return bridge;
    }

    public Function<SparseArray<Object>, Object> getCallBridge() {
        return bridge;
    }

    public Function<SparseArray<Object>, Object> getCallHandler() {
        return bridge;
    }

    public Function<SparseArray<Object>, Object> getCallback() {
        return bridge;
    }

    public Function<SparseArray<Object>, Object> getDispatcher() {
        return bridge;
    }

    public Function<SparseArray<Object>, Object> getRequestHandler() {
        return bridge;
    }

    public Function<SparseArray<Object>, Object> getResultHandler() {
        return bridge;
    }

    public Function<SparseArray<Object>, Object> getPluginHandler() {
        return bridge;
    }

    /**
     * Returns null for any id that has no entry in the table.
     */
    public Function<SparseArray<Object>, Object> getFunction(int id) {
        return functions.get(id);
    }

    public Function<SparseArray<Object>, Object> getBridgeFunction(int id) {
        return getFunction(id);
    }

    public Function<SparseArray<Object>, Object> getPluginBridge(int id) {
        return getFunction(id);
    }

    public ActivityLifecycleTracker getActivityLifecycleTracker() {
        return getLifecycleTracker();
    }

    public ActivityLifecycleTracker getActivityTracker() {
        return getLifecycleTracker();
    }

    // Started and not switched off: what the web views, reports and plugins check before they act
    public boolean isSdkEnabled() {
        return enabled;
    }

    public boolean isAdEnabled() {
        return enabled;
    }

    public boolean isInitSuccess() {
        return enabled;
    }

    public boolean isDisabled() {
        return !enabled;
    }

    public boolean isFeatureDisabled() {
        return !enabled;
    }

    public boolean isAvailable(Context context) {
        // A null context makes this false even when the SDK is on; the web-view and type checks
        // below all answer the same way.
        return enabled && context != null;
    }

    public boolean canLoadWebView(Context context) {
        return isAvailable(context);
    }

    public boolean canRefreshWebView(Context context) {
        return isAvailable(context);
    }

    public boolean isTypeFourSupported(Context context) {
        return isAvailable(context);
    }

    public boolean isTypeSevenSupported(Context context) {
        return isAvailable(context);
    }

    /**
     * Turns the flag on only if an app id was stored; before any init with a non-null id it does
     * nothing.
     */
    public void ensureInitialized() {
        if (!enabled && appId != null) {
            enabled = true;
        }
    }

    public int getInitState() {
        // Gives 1 whenever the SDK is on, whatever initState holds; otherwise initState, whose
        // field default is 0.
        return enabled ? 1 : initState;
    }

    public int getInitMode() {
        // 1 when init received a bridge, 0 when none was given or init has not run.
        return bridge != null ? 1 : 0;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isMainProcess() {
        Context context = getContext();
        // With no context yet, the process is taken to be the main one rather than failing.
        return context == null || app.crypto.support.ProcessUtils.INSTANCE.isMainProcess(context);
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getRegion() {
        return region;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSdkId() {
        return appId;
    }

    public String getSdkInfo() {
        return SdkVersion.VERSION;
    }

    public void setClickTimestamp(long time) {
        this.clickTimestamp = time;
    }

    // The plugins' configurations by package name, as the plugin loader saved them
    public JSONObject getPluginConfigs() {
        return pluginConfigs;
    }

    public void savePluginConfig(String packageName, String config) {
        try {
            // An empty or null config is stored as an empty object; text that is not valid JSON
            // throws, and the catch then drops any earlier entry for that package.
            pluginConfigs.put(packageName, TextUtils.isEmpty(config) ? new JSONObject() : new JSONObject(config));
        } catch (JSONException e) {
            pluginConfigs.remove(packageName);
        }
    }

    public void registerPlugin(String name, String channelId, String version, Object listener) {
        // Writes into the same map as savePluginConfig, so a plugin registered under a package
        // name replaces that package's saved config, and the reverse.
        JSONObject plugin = new JSONObject();
        try {
            plugin.put("channel", channelId);
            plugin.put("version", version);
            pluginConfigs.put(name, plugin);
        } catch (JSONException ignored) {
        }
    }

    // Reads the SDK's settings afresh
    public void refresh() {
        // Same work as prepare: both reload the settings.
        SdkContext.getSettings().loadSettings();
    }

    // What the host allows the SDK to read (all, unless it says otherwise)
    private volatile boolean deviceIdAllowed = true;
    private volatile boolean locationAllowed = true;
    private volatile boolean phoneStateAllowed = true;
    private volatile boolean sensorReportAllowed = true;
    private volatile boolean crashReportAllowed = true;
    /**
     * Starts as an empty object, so isCustomConfigEnabled is false and the string getters below
     * give "{}" until something is put into it.
     */
    private volatile JSONObject configJson = new JSONObject();

    public boolean canUseDeviceId() {
        return deviceIdAllowed;
    }

    public boolean canUseLocation() {
        return locationAllowed;
    }

    public boolean canUsePhoneState() {
        return phoneStateAllowed;
    }

    public boolean isSensorReportDisabled() {
        return !sensorReportAllowed;
    }

    public boolean isCrashReportDisabled() {
        return !crashReportAllowed;
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    public String getConfigValue() {
        return configJson.toString();
    }

    public boolean isCustomConfigEnabled() {
        return configJson.length() > 0;
    }

    public String getExtraParams() {
        return configJson.toString();
    }

    public String getExtraValue() {
        return configJson.toString();
    }

    public JSONObject getReportInfo() {
        return configJson;
    }

    // The app's ids as the reports carry them
    public String getPrimaryField() {
        return appId;
    }

    public String getSecondaryField() {
        return appName;
    }

    public String getExtraField() {
        return userId;
    }

    public String getTrackingValue() {
        return userId;
    }

    public boolean isTrackingEnabled() {
        // TextUtils.isEmpty treats null as empty, so this is false both before a user id is set
        // and when it is "".
        return !TextUtils.isEmpty(userId);
    }

    public String getRoutePart() {
        return appId;
    }

    public String getDefaultGroupKey() {
        return appId;
    }

    public String getStatusPayload() {
        // "1" while enabled, otherwise initState as text.
        return String.valueOf(getInitState());
    }

    public String getWebViewLoadConfig() {
        return userAgent;
    }

    public boolean isEventUploadEnabled() {
        return enabled;
    }

    public boolean isReportFlagEnabled() {
        return debug;
    }

    public boolean isStatusFlagSet() {
        return enabled;
    }

    public boolean isInstantMode() {
        return debug;
    }

    public boolean isGlobalNetworkMode() {
        return false;
    }

    public Function<SparseArray<Object>, Object> getHostFunction() {
        return bridge;
    }

    // Gets the settings ready before the first report
    public void prepare() {
        SdkContext.getSettings().loadSettings();
    }

    // Writes the web views' cookies through to storage
    public void syncSkeyCookie() {
        // flush blocks the calling thread until the cookies are written and may do disk I/O.
        android.webkit.CookieManager.getInstance().flush();
    }

    private volatile boolean macAddressAllowed = true;
    private volatile boolean oaidAllowed = true;
    private volatile String customDeviceId;
    private volatile String downloadPath;
    private volatile boolean whitelistOpen;

    public boolean isCanUseDeviceId() {
        return canUseDeviceId();
    }

    public boolean isCanUseMacAddress() {
        return macAddressAllowed;
    }

    public boolean isCanUseOaid() {
        return oaidAllowed;
    }

    public boolean hasCustomDeviceId() {
        return !TextUtils.isEmpty(customDeviceId);
    }

    // A device id is asked for when the host neither forbids it nor gives its own
    public boolean isDeviceIdRequired() {
        // For example, device id allowed but a custom id "abc" given gives false; allowed with no
        // custom id gives true.
        return canUseDeviceId() && !hasCustomDeviceId();
    }

    public boolean isAppInBackground() {
        return getLifecycleTracker().isInBackground();
    }

    // Callbacks wait while the activity is not in front
    public boolean shouldDefer(android.app.Activity activity) {
        // True when the tracker does not report this activity as resumed, so a paused or stopped
        // activity defers.
        return !getLifecycleTracker().isResumed(activity);
    }

    public void setDownloadPath(String path) {
        this.downloadPath = path;
    }

    // Nothing in the tree asks whether the splash has finished, so it is not kept
    public void setSplashFinished(boolean finished) {
    }

    public boolean consumeWhitelist() {
        // Read then reset: a second call in a row returns false until the flag is set again.
        boolean open = whitelistOpen;
        whitelistOpen = false;
        return open;
    }

    // The host's privacy choices as the SDK's parts read them; the data list is the host's JSON array of name/value items
    private volatile boolean wifiStateAllowed = true;
    private volatile boolean appListAllowed = true;
    private volatile String privacyData = "[]";
    private final FileTracker fileTracker = new FileTracker();

    /**
     * A new snapshot each call: later changes to the flags do not reach an object already handed
     * out.
     */
    public com.bytedance.sdk.openadsdk.privacy.config.model.PrivacyConfig getPrivacyConfig() {
        return new com.bytedance.sdk.openadsdk.privacy.config.model.PrivacyConfig(canUseLocation(), canUsePhoneState(),
                wifiStateAllowed, canUseDeviceId(), appListAllowed);
    }

    public String getPrivacyData() {
        return privacyData;
    }

    public com.bytedance.sdk.openadsdk.config.signal.permission.SignalPermission getSignalPermission() {
        // The location flag only matters to the cell list, which needs phone state as well.
        return new com.bytedance.sdk.openadsdk.config.signal.permission.SignalPermission(wifiStateAllowed,
                canUsePhoneState(), canUseLocation());
    }

    public FileTracker getFileTracker() {
        return fileTracker;
    }

    /**
     * Field initializers run in source order, so when ConfigHolder's constructor gets this, fields
     * declared below, such as the download network types, are still unset.
     */
    private final ConfigHolder configHolder = new ConfigHolder(this);

    // The start-up state the reports carry
    public ConfigHolder getConfigHolder() {
        return configHolder;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public long getClickTimestamp() {
        return clickTimestamp;
    }

    // The host's ad configuration: what it lets the SDK read and its privacy data
    public static com.bytedance.sdk.openadsdk.bridge.ad.model.AdConfig getConfig() {
        AdSdkManager manager = getInstance();
        // Each call builds a fresh AdConfig from the flags as they stand now.
        return new com.bytedance.sdk.openadsdk.bridge.ad.model.AdConfig(manager.canUseLocation(),
                manager.canUsePhoneState(), manager.wifiStateAllowed, manager.canUseDeviceId(), manager.appListAllowed,
                manager.isCanUseMacAddress(), manager.getPrivacyData());
    }

    private volatile int[] directDownloadNetworkTypes = {4};

    // The download network policy: the network types (Wi-Fi, 4) where downloads start unasked
    public static AdSdkManager getNetworkPolicy() {
        // Returns the manager itself; the policy lives in the network-type list below.
        return getInstance();
    }

    /**
     * True exactly when netType is in the list: with the default {4}, 4 gives true and any other
     * type false.
     */
    public boolean isNetworkBlocked(int netType) {
        for (int type : directDownloadNetworkTypes) {
            if (type == netType) {
                return true;
            }
        }
        return false;
    }
}
