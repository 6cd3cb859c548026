/*
 * Keeps one process-wide set of SDK settings, each cached in a volatile field and loaded lazily
 * from a key-value store on first read. Every read and write goes to a local SharedPreferences
 * file, or to ProviderAccess under the same store name when SettingsManager.resolveRemoteStore()
 * returns true. Most numeric fields start at -1, and maxSize at 0, as a "not yet loaded" marker,
 * so a getter reads the store only until a real value is cached. The nested Editor updates the
 * cached field at once and queues the new value under its store key, and commit() then writes the
 * whole batch to whichever store is active at that moment.
 */
package com.bytedance.sdk.openadsdk.core.cache3;

import app.codec.Base64DecoderKt;

import android.content.SharedPreferences;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.cache.prefs.ProviderAccess;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkConfig {
    /**
     * channel and sessionToken use null as their "not loaded" marker. resetChannelAndToken sets
     * them to "" so that the later getters return "" without reading the store again.
     */
    private volatile String channel;
    private volatile String sessionToken;
    /**
     * -1 means "not loaded". If the stored value is itself -1, the marker never changes, so the
     * getter reads the store again on every call.
     */
    private volatile long timeoutMs = -1;
    private volatile int maxRetries = -1;
    public String packageName;
    private volatile int cacheDays = -1;
    /**
     * No lazy getter loads fetchTimeout. Only the static accessors used by Editor touch it, so it
     * stays -1 until Editor.setFetchTimeout assigns it.
     */
    private volatile int fetchTimeout = -1;
    private volatile int cacheMode = -1;
    private volatile int pageSize = -1;
    private volatile int serverPort = -1;
    private volatile int enabledFlag = -1;
    private volatile float scaleFactor = -1;
    /**
     * The marker here is 0, and getMaxSize reloads on any value <= 0. A stored zero or negative
     * size is therefore read again on each call instead of being cached.
     */
    private volatile int maxSize = 0;
    private volatile int debugMode = -1;
    /**
     * The file is opened once, when the singleton is built, with mode 0 (Context.MODE_PRIVATE). It
     * uses the same name that ProviderAccess receives, so both stores share one name.
     * SdkContext.getContext() must already be usable the first time the singleton is touched.
     */
    private volatile SharedPreferences preferences = PluginDirs.getSharedPreferences(SdkContext.getContext(), createPrefsName(), 0);

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance() call. Class
     * initialization makes creating the singleton both lazy and thread-safe without locking.
     */
    public static class InstanceHolder {
        private static SdkConfig instance = new SdkConfig();

        public static SdkConfig getInstance() {
            return instance;
        }
    }

    public static SdkConfig getInstance() {
        return SdkConfig.InstanceHolder.getInstance();
    }

    /**
     * The name is rebuilt on every call, and every store access calls it rather than caching the
     * result.
     */
    private static String createPrefsName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94);
    }

    /**
     * Lazy load with "" as the default. The fields are volatile but unlocked, so concurrent first
     * calls may each read the store, and the last assignment wins.
     */
    public String getSessionToken() {
        if (sessionToken == null) {
            sessionToken = getStringValue(StringDecoder.decode(new byte[]{}, 250), "");
        }
        return sessionToken;
    }

    /**
     * Defaults to 1 when the key is absent. Any cached value other than 1, for example 0 or 2,
     * makes this return false.
     */
    public boolean isEnabled() {
        if (enabledFlag == -1) {
            enabledFlag = getIntValue(StringDecoder.decode(new byte[]{}, 182), 1);
        }
        return enabledFlag == 1;
    }

    /**
     * Empty strings, not null, keep the getters from reloading the old values. Both persistent
     * writes go through putStringValue, so each one follows the local-or-remote choice and fails
     * silently.
     */
    public void resetChannelAndToken() {
        channel = "";
        sessionToken = "";
        putStringValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), "");
        putStringValue(StringDecoder.decode(new byte[]{}, 182), "");
    }

    /**
     * In the local branch, apply() writes to disk asynchronously. Any Throwable is swallowed, so a
     * failed write leaves the caller unaware.
     */
    public void putStringValue(String str, String str2) {
        try {
            // Local preferences unless the cross-process store is in use
            if (!SettingsManager.getInstance().resolveRemoteStore()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(str, str2);
                editor.apply();
                return;
            }
            ProviderAccess.putString(createPrefsName(), str, str2);
        } catch (Throwable th) {
        }
    }

    /**
     * Every typed reader follows the same pattern: local or remote by resolveRemoteStore(), and
     * the caller's default on any Throwable. That includes the ClassCastException
     * SharedPreferences throws when a key holds a different type.
     */
    public float getFloatValue(String str, float f) {
        try {
            if (!SettingsManager.getInstance().resolveRemoteStore()) {
                return this.preferences.getFloat(str, f);
            }
            return ProviderAccess.getFloat(createPrefsName(), str, f);
        } catch (Throwable th) {
            return f;
        }
    }

    /**
     * The default of -1 equals the marker, so while the key is absent every call reads the store
     * again.
     */
    public float getScaleFactor() {
        if (scaleFactor == -1) {
            scaleFactor = getFloatValue(StringDecoder.decode(new byte[]{}, 172), -1);
        }
        return scaleFactor;
    }

    /**
     * Returns the default z if the store read throws, as the other readers do.
     */
    public boolean getBooleanValue(String str, boolean z) {
        try {
            if (!SettingsManager.getInstance().resolveRemoteStore()) {
                return this.preferences.getBoolean(str, z);
            }
            return ProviderAccess.getBoolean(createPrefsName(), str, z);
        } catch (Throwable th) {
            return z;
        }
    }

    /**
     * Used by getTimeoutMs. A failure returns j unchanged.
     */
    public long getLongValue(String str, long j) {
        try {
            if (!SettingsManager.getInstance().resolveRemoteStore()) {
                return this.preferences.getLong(str, j);
            }
            return ProviderAccess.getLong(createPrefsName(), str, j);
        } catch (Throwable th) {
            return j;
        }
    }

    /**
     * Clears only the local SharedPreferences file, never the ProviderAccess store. It also resets
     * no cached field, so the getters keep returning their earlier values.
     */
    public void clearPrefs() {
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.clear();
            edit.apply();
        } catch (Throwable unused) {
        }
    }

    /**
     * On failure, or when the key is absent, the caller's default str2 comes back, which may be
     * null if the caller passed null.
     */
    public String getStringValue(String str, String str2) {
        try {
            if (!SettingsManager.getInstance().resolveRemoteStore()) {
                return this.preferences.getString(str, str2);
            }
            return ProviderAccess.getString(createPrefsName(), str, str2);
        } catch (Throwable th) {
            return str2;
        }
    }

    public int getIntValue(String str, int i) {
        try {
            if (!SettingsManager.getInstance().resolveRemoteStore()) {
                return this.preferences.getInt(str, i);
            }
            return ProviderAccess.getInt(createPrefsName(), str, i);
        } catch (Throwable th) {
            return i;
        }
    }

    /**
     * Defaults to 14 when the key is absent, and is cached from then on because 14 is not the
     * marker.
     */
    public int getCacheDays() {
        if (cacheDays == -1) {
            cacheDays = getIntValue(StringDecoder.decode(new byte[]{}, 25), 14);
        }
        return cacheDays;
    }

    /**
     * Defaults to 50 when the key is absent.
     */
    public int getPageSize() {
        if (pageSize == -1) {
            pageSize = getIntValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), 50);
        }
        return pageSize;
    }

    /**
     * Defaults to 0, so debug mode is off unless the store holds another value.
     */
    public int getDebugMode() {
        if (debugMode == -1) {
            debugMode = getIntValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), 0);
        }
        return debugMode;
    }

    /**
     * Loads the field that Editor.setCacheMode compares and assigns, with a default of 0.
     */
    public int getCacheMode2() {
        if (cacheMode == -1) {
            cacheMode = getIntValue(StringDecoder.decode(new byte[]{}, 180), 0);
        }
        return cacheMode;
    }

    /**
     * Defaults to 1 when the key is absent.
     */
    public int getMaxRetries() {
        if (maxRetries == -1) {
            maxRetries = getIntValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), 1);
        }
        return maxRetries;
    }

    /**
     * Defaults to 100. A stored 0 is loaded, fails the > 0 test on the next call, and is read
     * again.
     */
    public int getMaxSize() {
        if (maxSize <= 0) {
            maxSize = getIntValue(StringDecoder.decode(new byte[]{}, 129), 100);
        }
        return maxSize;
    }

    /**
     * Defaults to 40001 when the key is absent.
     */
    public int getServerPort() {
        if (serverPort == -1) {
            serverPort = getIntValue(StringDecoder.decode(new byte[]{}, 22), 40001);
        }
        return serverPort;
    }

    /**
     * Not cached: each call reads the store, so a value written by another process through
     * ProviderAccess shows up at once.
     */
    public boolean isOfflineEnabled() {
        return getBooleanValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192), false);
    }

    public String getChannel() {
        if (channel == null) {
            channel = getStringValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), "");
        }
        return channel;
    }

    /**
     * Defaults to 10000 when the key is absent. Reads go through getLongValue, so a value stored
     * as an int under this key falls back to the default.
     */
    public long getTimeoutMs() {
        if (timeoutMs == -1) {
            timeoutMs = getLongValue(StringDecoder.decode(new byte[]{}, 116), 10000);
        }
        return timeoutMs;
    }

    /**
     * Setters compare against the raw cached field through the static accessors, never the lazy
     * getters, so no setter reads the store. If a field is still at its marker, the value is
     * queued even when it equals what is stored. For example, with cacheDays never read (-1),
     * setCacheDays(14) queues 14.
     */
    public static class Editor {
        /**
         * Keyed by store key. A later put for the same key replaces the earlier one, and iteration
         * order is unspecified. The HashMap has no locking, so one Editor should stay on one
         * thread.
         */
        private Map<String, Object> pendingValues = new HashMap();

        /**
         * The value comes from the JSON with optInt, defaulting to 0 when the name is missing or
         * not numeric. A null object changes nothing.
         */
        public Editor setDebugMode(JSONObject jSONObject) {
            if (jSONObject == null) {
                return this;
            }
            int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 26), 0);
            if (getDebugMode(getInstance()) == optInt) {
                return this;
            }
            SdkConfig.setDebugMode(getInstance(), optInt);
            this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), optInt);
            return this;
        }

        public Editor setFetchTimeout(int i) {
            if (getFetchTimeout(getInstance()) == i) {
                return this;
            }
            SdkConfig.setFetchTimeout(getInstance(), i);
            this.pendingValues.put(StringDecoder.decode(new byte[]{}, 148), i);
            return this;
        }

        public Editor setServerPort(int i) {
            if (getServerPort(getInstance()) == i) {
                return this;
            }
            SdkConfig.setServerPort(getInstance(), i);
            this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), i);
            return this;
        }

        /**
         * Queued every time, with no comparison and no cached field, so it reaches the store only
         * through commit().
         */
        public Editor setFlag(boolean z) {
            this.pendingValues.put(StringDecoder.decode(new byte[]{}, 212), z);
            return this;
        }

        /**
         * The store choice is made once, at commit time. Values arrive here autoboxed by the
         * setters (int as Integer, long as Long, float as Float), and any other type is skipped.
         * pendingValues is never cleared, so calling commit again rewrites the same batch.
         */
        public void commit() {
            try {
                if (SettingsManager.getInstance().resolveRemoteStore()) {
                    String prefsName = getPrefsName();
                    for (Map.Entry<String, Object> entry : this.pendingValues.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof Boolean) {
                            // In the remote branch each entry is a separate ProviderAccess call.
                            // If an exception stops the loop, the entries already written stay
                            // written.
                            ProviderAccess.putBoolean(prefsName, key, (Boolean) value);
                        } else if (value instanceof Long) {
                            ProviderAccess.putLong(prefsName, key, (Long) value);
                        } else if (value instanceof Float) {
                            ProviderAccess.putFloat(prefsName, key, (Float) value);
                        } else if (value instanceof Integer) {
                            ProviderAccess.putInt(prefsName, key, (Integer) value);
                        } else if (value instanceof String) {
                            ProviderAccess.putString(prefsName, key, (String) value);
                        }
                    }
                    return;
                }
                SharedPreferences.Editor edit = getPreferences(getInstance()).edit();
                for (Map.Entry<String, Object> entry2 : this.pendingValues.entrySet()) {
                    String key2 = entry2.getKey();
                    Object value2 = entry2.getValue();
                    if (value2 instanceof Boolean) {
                        edit.putBoolean(key2, (Boolean) value2);
                    } else if (value2 instanceof Long) {
                        edit.putLong(key2, (Long) value2);
                    } else if (value2 instanceof Float) {
                        edit.putFloat(key2, (Float) value2);
                    } else if (value2 instanceof Integer) {
                        edit.putInt(key2, (Integer) value2);
                    } else if (value2 instanceof String) {
                        edit.putString(key2, (String) value2);
                    }
                }
                // Synchronous commit(), unlike apply() in putStringValue, so the local writes
                // reach the file before this method returns.
                edit.commit();
            } catch (Exception e) {
                // Errors in either branch are only logged. Cached fields already changed by the
                // setters are not rolled back.
                LogUtils.e(e);
            }
        }

        public Editor setMaxRetries(int i) {
            if (getMaxRetries(getInstance()) == i) {
                return this;
            }
            SdkConfig.setMaxRetries(getInstance(), i);
            this.pendingValues.put(StringDecoder.decode(new byte[]{}, 100), i);
            return this;
        }

        /**
         * null always counts as a change. The cached field becomes null while "" is queued. So
         * after setChannel(null) and commit(), the next getChannel() reloads and returns "".
         */
        public Editor setChannel(String str) {
            if (!(str != null && str.equals(getChannel(getInstance())))) {
                SdkConfig.setChannel(getInstance(), str);
                this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), str == null ? "" : str);
            }
            return this;
        }

        public Editor setTimeoutMs(long j) {
            if (getTimeoutMs(getInstance()) == j) {
                return this;
            }
            SdkConfig.setTimeoutMs(getInstance(), j);
            this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), j);
            return this;
        }

        public Editor setCacheMode(int i) {
            if (getCacheMode(getInstance()) == i) {
                return this;
            }
            SdkConfig.setCacheMode(getInstance(), i);
            this.pendingValues.put(StringDecoder.decode(new byte[]{}, 22), i);
            return this;
        }

        public Editor setMaxSize(int i) {
            if (getMaxSize(getInstance()) == i) {
                return this;
            }
            SdkConfig.setMaxSize(getInstance(), i);
            this.pendingValues.put(StringDecoder.decode(new byte[]{}, 105), i);
            return this;
        }

        public Editor setScaleFactor(float f) {
            if (getScaleFactor(getInstance()) == f) {
                return this;
            }
            SdkConfig.setScaleFactor(getInstance(), f);
            this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75), f);
            return this;
        }

        /**
         * Same null handling as setChannel: the cached token becomes null and "" is queued for the
         * store.
         */
        public Editor setSessionToken(String str) {
            if (!(str != null && str.equals(getSessionToken(getInstance())))) {
                SdkConfig.setSessionToken(getInstance(), str);
                this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), str == null ? "" : str);
            }
            return this;
        }

        public Editor setEnabledFlag(int i) {
            if (getEnabledFlag(getInstance()) == i) {
                return this;
            }
            SdkConfig.setEnabledFlag(getInstance(), i);
            this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), i);
            return this;
        }

        /**
         * packageName is a public field with no lazy getter. Only this setter queues it for
         * persistence.
         */
        public Editor setPackageName(String str) {
            if (!(str != null && str.equals(getInstance().packageName))) {
                getInstance().packageName = str;
                this.pendingValues.put(StringDecoder.decode(new byte[]{}, 136), str == null ? "" : str);
            }
            return this;
        }

        public Editor setPageSize(int i) {
            if (getPageSize(getInstance()) == i) {
                return this;
            }
            SdkConfig.setPageSize(getInstance(), i);
            this.pendingValues.put(StringDecoder.decode(new byte[]{}, 102), i);
            return this;
        }

        public Editor setCacheDays(int i) {
            if (getCacheDays(getInstance()) == i) {
                return this;
            }
            SdkConfig.setCacheDays(getInstance(), i);
            this.pendingValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), i);
            return this;
        }
    }

    /**
     * These static accessors expose the raw fields without the lazy load. They return the marker
     * (-1, 0 or null) if nothing has been loaded or set yet.
     */
    public static int getCacheMode(SdkConfig sdkConfig) {
        return sdkConfig.cacheMode;
    }

    public static int getEnabledFlag(SdkConfig sdkConfig) {
        return sdkConfig.enabledFlag;
    }

    public static float getScaleFactor(SdkConfig sdkConfig) {
        return sdkConfig.scaleFactor;
    }

    public static long getTimeoutMs(SdkConfig sdkConfig) {
        return sdkConfig.timeoutMs;
    }

    public static int getCacheDays(SdkConfig sdkConfig) {
        return sdkConfig.cacheDays;
    }

    public static int getMaxSize(SdkConfig sdkConfig) {
        return sdkConfig.maxSize;
    }

    public static int getPageSize(SdkConfig sdkConfig) {
        return sdkConfig.pageSize;
    }

    public static int getMaxRetries(SdkConfig sdkConfig) {
        return sdkConfig.maxRetries;
    }

    public static int getFetchTimeout(SdkConfig sdkConfig) {
        return sdkConfig.fetchTimeout;
    }

    public static int getDebugMode(SdkConfig sdkConfig) {
        return sdkConfig.debugMode;
    }

    public static String getSessionToken(SdkConfig sdkConfig) {
        return sdkConfig.sessionToken;
    }

    public static int getServerPort(SdkConfig sdkConfig) {
        return sdkConfig.serverPort;
    }

    public static String getChannel(SdkConfig sdkConfig) {
        return sdkConfig.channel;
    }

    public static SharedPreferences getPreferences(SdkConfig sdkConfig) {
        return sdkConfig.preferences;
    }

    public static String getPrefsName() {
        return createPrefsName();
    }

    /**
     * Each static setter writes the volatile field directly and returns the assigned value. It
     * does not persist anything, so only Editor.commit() saves the change.
     */
    public static String setChannel(SdkConfig sdkConfig, String str) {
        sdkConfig.channel = str;
        return str;
    }

    public static int setCacheMode(SdkConfig sdkConfig, int i) {
        sdkConfig.cacheMode = i;
        return i;
    }

    public static String setSessionToken(SdkConfig sdkConfig, String str) {
        sdkConfig.sessionToken = str;
        return str;
    }

    public static int setFetchTimeout(SdkConfig sdkConfig, int i) {
        sdkConfig.fetchTimeout = i;
        return i;
    }

    public static int setMaxRetries(SdkConfig sdkConfig, int i) {
        sdkConfig.maxRetries = i;
        return i;
    }

    public static long setTimeoutMs(SdkConfig sdkConfig, long j) {
        sdkConfig.timeoutMs = j;
        return j;
    }

    public static int setEnabledFlag(SdkConfig sdkConfig, int i) {
        sdkConfig.enabledFlag = i;
        return i;
    }

    public static float setScaleFactor(SdkConfig sdkConfig, float f) {
        sdkConfig.scaleFactor = f;
        return f;
    }

    public static int setCacheDays(SdkConfig sdkConfig, int i) {
        sdkConfig.cacheDays = i;
        return i;
    }

    public static int setPageSize(SdkConfig sdkConfig, int i) {
        sdkConfig.pageSize = i;
        return i;
    }

    public static int setMaxSize(SdkConfig sdkConfig, int i) {
        sdkConfig.maxSize = i;
        return i;
    }

    public static int setDebugMode(SdkConfig sdkConfig, int i) {
        sdkConfig.debugMode = i;
        return i;
    }

    public static int setServerPort(SdkConfig sdkConfig, int i) {
        sdkConfig.serverPort = i;
        return i;
    }
}
