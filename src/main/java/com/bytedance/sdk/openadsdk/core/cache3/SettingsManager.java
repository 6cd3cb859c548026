/*
 * A single shared settings holder that keeps SDK switches and limits in memory and backs them with
 * one of two stores. Each flag sits in an AtomicInteger holding Integer.MAX_VALUE until first
 * read. On that read it is loaded from ProviderAccess when remoteStoreEnabled is true, or from
 * private SharedPreferences otherwise. applyConfig takes a server JSON object, updates the cached
 * values and persists them to the active store. scheduleStartup runs a background task that reads
 * the splash flag and, when it is set, preloads caches and gathers device information.
 * resolveRemoteStore or setRemoteStore must run before the first getter, because a value loaded
 * from one store stays cached after the store choice changes.
 */
package com.bytedance.sdk.openadsdk.core.cache3;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.codec.strings.util.StringDecoder;
import com.bytedance.sdk.component.cache.prefs.ProviderAccess;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.QueryRequest;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.preload.SplashPreloader;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfoReporter;
import com.bytedance.sdk.openadsdk.core.device2.FlagCache;
import com.bytedance.sdk.openadsdk.core.permission.SettingsBundle;
import com.bytedance.sdk.openadsdk.core.network.NetworkInfo2;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Only one instance exists; it comes from getInstance because the constructor is private.
 */
public final class SettingsManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile SettingsManager instance;

    /**
     * Chooses the backing store for every lazy read and every save. It stays false, meaning
     * SharedPreferences, until resolveRemoteStore or setRemoteStore changes it.
     */
    private AtomicBoolean remoteStoreEnabled = new AtomicBoolean(false);
    /**
     * Makes resolveRemoteStore read ProviderAccess only on its first call.
     */
    private volatile boolean initialized;
    /**
     * Opened lazily by whichever getter or saver first finds it null, then reused.
     */
    private SharedPreferences prefs;
    /**
     * Set to true by the scheduled task just before startup work runs, so later tasks that see it
     * return at once.
     */
    private AtomicBoolean startedFlag = new AtomicBoolean(false);
    // Integer.MAX_VALUE marks a value that has not been loaded yet
    private AtomicInteger splashFlag = new AtomicInteger(Integer.MAX_VALUE);
    /**
     * Falls back to 7 when neither store has a value; resetSettings also sets 7.
     */
    private AtomicInteger cacheExpireDays = new AtomicInteger(Integer.MAX_VALUE);
    /**
     * Null or empty means not loaded; getConfigId reloads on each call while it stays empty.
     */
    private volatile String configId = null;
    /**
     * Defaults to 1 when nothing is stored.
     */
    private AtomicInteger adInfoFlag = new AtomicInteger(Integer.MAX_VALUE);
    /**
     * Policy code read by checkPolicy: 0 denies, 1 allows, 3 allows all counts except 5.
     */
    private AtomicInteger requestLimit = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger cacheFlag = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger debugFlag = new AtomicInteger(Integer.MAX_VALUE);

    /**
     * Called only from runStartupTasks, after the device-info calls. One bundle goes through every
     * DeviceInfo2 step, and flush comes last, after all the apply calls have filled it.
     */
    private void initSdkSettings() {
        SettingsBundle bundle = new SettingsBundle();
        DeviceInfo2.applyBundle(bundle);
        DeviceInfo2.refresh();
        DeviceInfo2.applyPolicy(bundle);
        DeviceInfo2.applyCache(bundle);
        DeviceInfo2.applyDevice(bundle);
        DeviceInfo2.applyUser(bundle);
        DeviceInfo2.flush();
    }

    /**
     * Getters and savers cache the result in prefs, so this usually runs once per process.
     */
    private SharedPreferences getPrefs() {
        return PluginDirs.getSharedPreferences(SdkContext.getContext(), StringDecoder.decode(new byte[]{}, 47), Context.MODE_PRIVATE);
    }

    /**
     * Reads the splash flag once and uses the result for both guarded blocks, so they always agree
     * within one run.
     */
    private void runStartupTasks() {
        boolean splashEnabled = isSplashEnabled();
        if (splashEnabled) {
            SplashPreloader.preload();
            SettingsCache.getInstance();
            PreferenceCache.getInstance();
        }

        // Any Throwable from building or enqueuing the request is swallowed, so the device-info
        // block below still runs.
        try {
            // The request is built only when isNetworkReady returns false. buildConfigUrl returns
            // null when the config id is empty, and the isEmpty check then skips the request.
            if (!NetworkInfo2.isNetworkReady()) {
                String url = buildConfigUrl(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63 ));
                if (!TextUtils.isEmpty(url)) {
                    QueryRequest request = NetworkClient.getInstance().getClient().newRequest();
                    request.setUrl(url);
                    // Both callbacks are empty, so the result of this request changes no state
                    // here.
                    request.enqueue(new LoadCallback() {
                        @Override
                        public void onResponse(BaseRequest request, CacheResponse response) {
                        }

                        @Override
                        public void onFailure(BaseRequest request, IOException ioException) {
                        }
                    });
                }
            }
        } catch (Throwable throwable) {
        }

        // Runs after the request has been enqueued. initSdkSettings depends on the device
        // information gathered on the lines before it.
        if (splashEnabled) {
            DeviceInfo.buildDeviceInfoJson(3);
            com.bytedance.sdk.openadsdk.core.cache3.DeviceInfo.getDeviceInfo(SdkContext.getContext(), 3);
            DeviceInfoReporter.collectSoftDecState();
            initSdkSettings();
            // three days in milliseconds
            FlagCache.getAllFlags(259200000L);
        }
    }

    /**
     * A static bridge that lets the anonymous runnable in scheduleStartup start the private
     * startup work.
     */
    public static void triggerStartup(SettingsManager manager) {
        manager.runStartupTasks();
    }

    /**
     * Exposes the started flag to the same runnable.
     */
    public static AtomicBoolean getStartedFlag(SettingsManager manager) {
        return manager.startedFlag;
    }

    /**
     * Clears the provider-backed store and the preferences file, then sets three cached values so
     * the getters return them without reading storage again. After a reset, isSplashEnabled
     * returns false (0 is not 1) and getRequestLimit returns 0, so isAllowedForCount denies every
     * count. cacheFlag, debugFlag, adInfoFlag and configId keep whatever they already cached.
     */
    public void resetSettings() {
        try {
            ProviderAccess.clear(StringDecoder.decode(new byte[]{}, 147));
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.clear();
            editor.apply();
            splashFlag.set(0);
            cacheExpireDays.set(7);
            requestLimit.set(0);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Loads once, using a store default of 7. If loading throws, the local default of 7 is
     * returned and the cache stays at the sentinel, so the next call tries again.
     */
    public int getCacheExpireDays() {
        int days = 7;
        try {
            if (cacheExpireDays.get() == Integer.MAX_VALUE) {
                if (remoteStoreEnabled.get()) {
                    cacheExpireDays.set(ProviderAccess.getInt(StringDecoder.decode(new byte[]{}, 152), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155 ), 7));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    cacheExpireDays.set(prefs.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255 ), 7));
                }
            }
            days = cacheExpireDays.get();
        } catch (Throwable throwable) {
        }
        return days;
    }

    /**
     * True only when the cached value is exactly 1. The store default of 0, or any exception,
     * gives false.
     */
    public boolean isCacheEnabled() {
        try {
            if (cacheFlag.get() == Integer.MAX_VALUE) {
                if (remoteStoreEnabled.get()) {
                    cacheFlag.set(ProviderAccess.getInt(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 108), 0));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    cacheFlag.set(prefs.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204 ), 0));
                }
            }
            if (cacheFlag.get() == 1) {
                return true;
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    /**
     * Hands the work to TaskExecutor, so the started-flag check and the startup tasks run off the
     * caller's thread.
     */
    public void scheduleStartup() {
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 227)) {
            @Override
            public void run() {
                try {
                    // The flag is set before triggerStartup runs, so a run that throws still
                    // counts as started.
                    if (getStartedFlag(SettingsManager.this).get()) {
                        return;
                    }
                    getStartedFlag(SettingsManager.this).set(true);
                    triggerStartup(SettingsManager.this);
                } catch (Throwable throwable) {
                }
            }
        }, 10);
    }

    /**
     * The store default of 1 means splash is on when nothing is saved. For example, an empty store
     * loads 1 and returns true, while a cached 0 from resetSettings returns false.
     */
    public boolean isSplashEnabled() {
        try {
            if (splashFlag.get() == Integer.MAX_VALUE) {
                if (remoteStoreEnabled.get()) {
                    splashFlag.set(ProviderAccess.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64 ), StringDecoder.decode(new byte[]{}, 252), 1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    splashFlag.set(prefs.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216 ), 1));
                }
            }
            if (splashFlag.get() == 1) {
                return true;
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    /**
     * Unlike the integer getters, this re-reads storage whenever the id is empty, not only on the
     * first call.
     */
    public String getConfigId() {
        try {
            if (TextUtils.isEmpty(configId)) {
                if (remoteStoreEnabled.get()) {
                    configId = ProviderAccess.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214 ), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63 ), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25 ));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    configId = prefs.getString(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 27));
                }
            }
        } catch (Throwable throwable) {
        }
        // The fallback is written back into configId, so the next call skips the storage read when
        // the fallback is non-empty.
        configId = TextUtils.isEmpty(configId) ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251 ) : configId;
        return configId;
    }

    /**
     * The store default of 1 (allow all) differs from the local default of 0 (deny all) returned
     * on failure. Only Exception is caught here, so an Error still propagates.
     */
    public int getRequestLimit() {
        int limit = 0;
        try {
            if (requestLimit.get() == Integer.MAX_VALUE) {
                if (remoteStoreEnabled.get()) {
                    requestLimit.set(ProviderAccess.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171 ), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162 ), 1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    requestLimit.set(prefs.getInt(StringDecoder.decode(new byte[]{}, 8), 1));
                }
            }
            limit = requestLimit.get();
        } catch (Exception e) {
        }
        return limit;
    }

    /**
     * Logs the loaded value once, on the first load. Only a cached 1 enables debug.
     */
    public boolean isDebugEnabled() {
        boolean enabled = false;
        try {
            if (debugFlag.get() == Integer.MAX_VALUE) {
                if (remoteStoreEnabled.get()) {
                    debugFlag.set(ProviderAccess.getInt(StringDecoder.decode(new byte[]{}, 82), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169 ), 0));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    debugFlag.set(prefs.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52 ), 0));
                }
                LogUtils.info(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45 ), new StringBuilder(StringDecoder.decode(new byte[]{}, 113)).append(debugFlag.get()).toString());
            }
            if (debugFlag.get() == 1) {
                enabled = true;
            }
        } catch (Throwable throwable) {
        }
        return enabled;
    }

    /**
     * Returns the raw cached int rather than a boolean; it is 1 when nothing is stored or loading
     * throws.
     */
    public int isAdInfoEnabled() {
        int flag = 1;
        try {
            if (adInfoFlag.get() == Integer.MAX_VALUE) {
                if (remoteStoreEnabled.get()) {
                    adInfoFlag.set(ProviderAccess.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229 ), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208 ), 1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    adInfoFlag.set(prefs.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5 ), 1));
                }
            }
            flag = adInfoFlag.get();
        } catch (Throwable throwable) {
        }
        return flag;
    }

    private SettingsManager() {
    }

    /**
     * Checks null once without the lock for speed, then again under the lock so two racing threads
     * cannot create two instances.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the store choice from ProviderAccess once; only a stored 1 enables it, so the default
     * of 2 gives false. Later calls return the cached flag, including any value written by
     * setRemoteStore.
     */
    public boolean resolveRemoteStore() {
        if (!initialized) {
            boolean enabled = ProviderAccess.getInt(StringDecoder.decode(new byte[]{}, 37), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166 ), 2) == 1;
            remoteStoreEnabled.set(enabled);
            initialized = true;
        }
        return remoteStoreEnabled.get();
    }

    /**
     * The flag is set first so that saveInt routes the 1 to the provider-backed store. Passing
     * false only changes memory and persists nothing.
     */
    public void setRemoteStore(boolean enabled) {
        remoteStoreEnabled.set(enabled);
        if (enabled) {
            saveInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33 ), 1);
        }
    }

    /**
     * Writes to exactly one store, chosen by the current flag. apply writes the preferences in the
     * background, and failures are swallowed.
     */
    private void saveInt(String key, int value) {
        try {
            if (remoteStoreEnabled.get()) {
                ProviderAccess.putInt(StringDecoder.decode(new byte[]{}, 41), key, value);
                return;
            }
            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Routes a string the same way saveInt routes an int.
     */
    private void saveString(String key, String value) {
        try {
            if (remoteStoreEnabled.get()) {
                ProviderAccess.putString(StringDecoder.decode(new byte[]{}, 221), key, value);
                return;
            }
            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Formats the config id first and the path second. It returns null only when the id is empty.
     */
    public static String buildConfigUrl(String path) {
        String base = getInstance().getConfigId();
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        return String.format(StringDecoder.decode(new byte[]{}, 146), base, path);
    }

    /**
     * Updates the cached values before checking the network, so new settings take effect in this
     * process even when persistence is skipped. When the nested config object is missing, only the
     * id is saved. flagValue and enabledFlag are written to storage only, so no cached atomic
     * changes for them here.
     */
    public void applyConfig(JSONObject object) {
        try {
            String id = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96 ), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153 ));
            configId = id;

            JSONObject config = object.optJSONObject(StringDecoder.decode(new byte[]{}, 160));
            if (config == null) {
                if (NetworkInfo2.isNetworkLimited()) {
                    return;
                }
                saveString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0 ), id);
                return;
            }

            // Each optInt default applies when a key is absent, for example 7 days for expiry and
            // 0 for the request limit.
            int flagValue = config.optInt(StringDecoder.decode(new byte[]{}, 77), 1);
            int splashValue = config.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91 ), 1);
            splashFlag.set(splashValue);
            int expireDaysValue = config.optInt(StringDecoder.decode(new byte[]{}, 227), 7);
            cacheExpireDays.set(expireDaysValue);
            int limitValue = config.optInt(StringDecoder.decode(new byte[]{}, 5), 0);
            requestLimit.set(limitValue);
            int enabledFlag;
            // The boolean is stored as 1 or 0 because both stores persist it as an int.
            if (config.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4 ), false)) {
                enabledFlag = 1;
            } else {
                enabledFlag = 0;
            }
            int debugValue = config.optInt(StringDecoder.decode(new byte[]{}, 90), 0);
            debugFlag.set(debugValue);

            // A limited network skips persistence entirely; the values set above stay only in
            // memory.
            if (NetworkInfo2.isNetworkLimited()) {
                return;
            }

            // Provider-backed branch: each value goes out in its own putInt or putString call,
            // then the method returns before touching preferences.
            if (remoteStoreEnabled.get()) {
                ProviderAccess.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91 ),
                        StringDecoder.decode(new byte[]{}, 84),
                        flagValue);
                ProviderAccess.putInt(StringDecoder.decode(new byte[]{}, 46),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220 ),
                        splashValue);
                ProviderAccess.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151 ),
                        StringDecoder.decode(new byte[]{}, 195),
                        expireDaysValue);
                ProviderAccess.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243 ),
                        StringDecoder.decode(new byte[]{}, 138),
                        limitValue);
                ProviderAccess.putInt(StringDecoder.decode(new byte[]{}, 15),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42 ),
                        enabledFlag);
                ProviderAccess.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161 ),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250 ),
                        id);
                ProviderAccess.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129 ),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36 ),
                        debugValue);
                return;
            }

            // Preferences branch: all values go into one editor, and commit writes them
            // synchronously on the calling thread.
            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(StringDecoder.decode(new byte[]{}, 95), flagValue);
            editor.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133 ), splashValue);
            editor.putInt(StringDecoder.decode(new byte[]{}, 171), expireDaysValue);
            editor.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250 ), limitValue);
            editor.putInt(StringDecoder.decode(new byte[]{}, 88), enabledFlag);
            editor.putString(StringDecoder.decode(new byte[]{}, 156), id);
            editor.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190 ), debugValue);
            editor.commit();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Zero and negative counts are rejected before the policy is read. With policy 3, a count of 2
     * is allowed, but 5 is denied.
     */
    public boolean isAllowedForCount(int count) {
        if (count <= 0) {
            return false;
        }
        return checkPolicy(count, getRequestLimit());
    }

    // policy 0 denies all, 1 allows all, 3 allows everything except count 5
    private boolean checkPolicy(int count, int policy) {
        if (policy == 0) {
            return false;
        }
        if (policy == 1) {
            return true;
        }
        // Any policy other than 0, 1 or 3, for example 2, falls through to false.
        if (policy == 3 && count != 5) {
            return true;
        }
        return false;
    }
}
