/*
 * Keeps one shared cache of SDK settings and device and app identifiers on top of a key-value
 * store. Each getter fills its volatile field from the store on first use, with null or -1 meaning
 * "not loaded yet". Each setter skips values equal to the cached one, then updates the field and
 * writes through. All reads and writes go through getString, getInt, getLong, putString, putInt
 * and putLong. These ask SettingsManager.resolveRemoteStore() whether to use ProviderAccess or the
 * local SharedPreferences, and they swallow failures. BatchEditor changes the shared fields at
 * once but stores nothing until commit().
 */
package com.bytedance.sdk.openadsdk.core.cache3;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import com.shared.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache.prefs.ProviderAccess;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.EventSender;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsCache {
    /**
     * The public fields are assigned directly by BatchEditor, which skips the outer class's
     * setters. Volatile makes those writes visible to other threads.
     */
    public volatile String appName;
    private volatile String bidId;
    public volatile String channel;
    public volatile String deviceBrand;
    public volatile String extraInfo;
    /**
     * Holds 1 for true, 2 for false and -1 for not loaded yet. getFallbackState and
     * setFallbackState keep that mapping, and switchState uses the same scheme.
     */
    private volatile int fallbackState = -1;
    private volatile JSONArray historyList;
    public volatile String imei;
    private volatile String installId;
    public volatile String manufacturer;
    private volatile String mediaId;
    private volatile String packageName;
    private volatile String pageId;
    /**
     * Opened once when the single instance is built. SdkContext.getContext() is read at that
     * moment, and mode 0 is the private mode value of Context.
     */
    private volatile SharedPreferences prefs = PluginDirs.getSharedPreferences(SdkContext.getContext(), StringDecoder.decode(new byte[]{}, 34), 0);
    private volatile String region;
    private volatile int refreshInterval = -1;
    private volatile String remoteConfig;
    private volatile int retryCount = -1;
    private volatile String sessionId;
    public volatile String signature;
    private volatile String slotId;
    private volatile String tokenCache;
    private volatile int networkType = -1;
    public volatile String userAgent;
    private volatile String userId;
    public volatile String vendorName;
    public volatile String version;
    private volatile int switchState = -1;
    private volatile int timeoutMs = -1;
    private volatile String customId;

    /**
     * Takes the current value from EventSender and sets the field before persisting. A
     * JSONException therefore still leaves the new value in memory, but nothing is stored. The
     * saved JSON carries marker 7010, which getRemoteConfig checks before it accepts a stored
     * value.
     */
    private void syncRemoteConfig() {
        try {
            this.remoteConfig = EventSender.getInstance().getConfigValue();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), 7010);
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), this.remoteConfig);
            putString(StringDecoder.decode(new byte[]{}, 136), jSONObject.toString());
        } catch (JSONException unused) {
        }
    }

    public static SettingsCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The argument is used only as the default when the store has no entry. Once a non-null value
     * is cached, later calls ignore the argument. A null default with a missing key leaves the
     * field null, so the next call reads the store again.
     */
    public String getBidId(String str) {
        if (this.bidId == null) {
            this.bidId = getString(StringDecoder.decode(new byte[]{}, 129), str);
        }
        return this.bidId;
    }

    /**
     * With a null default and a missing key, the field stays null and every call repeats the store
     * lookup until a value is stored.
     */
    public String getChannel() {
        if (this.channel == null) {
            this.channel = getString(StringDecoder.decode(new byte[]{}, 105), null);
        }
        return this.channel;
    }

    public String getDeviceBrand() {
        if (this.deviceBrand == null) {
            this.deviceBrand = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), null);
        }
        return this.deviceBrand;
    }

    public String getExtraInfo() {
        if (this.extraInfo == null) {
            this.extraInfo = getString(StringDecoder.decode(new byte[]{}, 199), null);
        }
        return this.extraInfo;
    }

    public String getManufacturer() {
        if (this.manufacturer == null) {
            this.manufacturer = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), null);
        }
        return this.manufacturer;
    }

    /**
     * The empty-string default differs from the null-default getters. A missing key caches "" and
     * the store is never read again for this field in this process.
     */
    public String getRegion() {
        if (this.region == null) {
            this.region = getString(StringDecoder.decode(new byte[]{}, 59), "");
        }
        return this.region;
    }

    public String getSlotId(String str) {
        if (this.slotId == null) {
            this.slotId = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), str);
        }
        return this.slotId;
    }

    /**
     * Not cached. Every call goes to the store and returns -1 when the key is absent or the read
     * fails.
     */
    public int getStatusCode() {
        return getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128), -1);
    }

    public String getImei() {
        if (this.imei == null) {
            this.imei = getString(StringDecoder.decode(new byte[]{}, 140), null);
        }
        return this.imei;
    }

    public String getInstallId() {
        if (this.installId == null) {
            this.installId = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16), null);
        }
        return this.installId;
    }

    public String getMediaId() {
        if (this.mediaId == null) {
            this.mediaId = getString(StringDecoder.decode(new byte[]{}, 57), "");
        }
        return this.mediaId;
    }

    public String getPackageName() {
        if (this.packageName == null) {
            this.packageName = getString(StringDecoder.decode(new byte[]{}, 23), "");
        }
        return this.packageName;
    }

    public String getSessionId() {
        if (this.sessionId == null) {
            this.sessionId = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169), null);
        }
        return this.sessionId;
    }

    /**
     * BatchEditor.setSignature stores the value passed through CacheCodec.encode. This getter
     * reverses that with CacheCodec.decode and caches the decoded form.
     */
    public String getSignature() {
        if (this.signature == null) {
            this.signature = CacheCodec.decode(getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), null));
        }
        return this.signature;
    }

    public String getVendorName(String str) {
        if (this.vendorName == null) {
            this.vendorName = getString(StringDecoder.decode(new byte[]{}, 135), str);
        }
        return this.vendorName;
    }

    public String getVersion() {
        if (this.version == null) {
            this.version = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141), null);
        }
        return this.version;
    }

    /**
     * The equality check avoids redundant writes. Because -1 is also the not-loaded marker,
     * calling this with -1 before anything has loaded stores nothing.
     */
    public void setNetworkType(int i) {
        if (this.networkType == i) {
            return;
        }
        this.networkType = i;
        putInt(StringDecoder.decode(new byte[]{}, 11), i);
    }

    public void setSlotId(String str) {
        // A null argument always passes the check, so clearing writes every time. Equal non-null
        // values are skipped. Through SharedPreferences, putString with a null value removes the
        // key.
        if (str == null || !str.equals(this.slotId)) {
            this.slotId = str;
            putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), str);
        }
    }

    public void setCustomId(String str) {
        if (str == null || !str.equals(this.customId)) {
            this.customId = str;
            putString(StringDecoder.decode(new byte[]{}, 156), str);
        }
    }

    /**
     * Unlike setSlotId, null is ignored and cannot clear the value. The value is stored through
     * putCachedString, so the stored entry is the JSON wrapper with a timestamp, not the plain
     * string.
     */
    public void setUserId(String str) {
        if (str == null) {
            return;
        }
        if (str.equals(this.userId)) {
            return;
        }
        this.userId = str;
        putCachedString(StringDecoder.decode(new byte[]{}, 215), str);
    }

    public void setPageId(String str) {
        if (str == null || !str.equals(this.pageId)) {
            this.pageId = str;
            putString(StringDecoder.decode(new byte[]{}, 214), str);
        }
    }

    public void setPackageName(String str) {
        if (str == null || !str.equals(this.packageName)) {
            this.packageName = str;
            putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), str);
        }
    }

    /**
     * Like setUserId: null and unchanged values are ignored, and the stored entry is the
     * timestamped JSON wrapper.
     */
    public void setInstallId(String str) {
        if (str == null) {
            return;
        }
        if (str.equals(this.installId)) {
            return;
        }
        this.installId = str;
        putCachedString(StringDecoder.decode(new byte[]{}, 20), str);
    }

    public void setRegion(String str) {
        if (str == null || !str.equals(this.region)) {
            this.region = str;
            putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), this.region);
        }
    }

    /**
     * Null and unchanged values are ignored. The value is stored as a plain string, without the
     * JSON wrapper that setInstallId uses.
     */
    public void setSessionId(String str) {
        if (str == null) {
            return;
        }
        if (str.equals(this.sessionId)) {
            return;
        }
        this.sessionId = str;
        putString(StringDecoder.decode(new byte[]{}, 25), str);
    }

    public void setBidId(String str) {
        if (str == null || !str.equals(this.bidId)) {
            this.bidId = str;
            putString(StringDecoder.decode(new byte[]{}, 191), str);
        }
    }

    public void setMediaId(String str) {
        if (str == null || !str.equals(this.mediaId)) {
            this.mediaId = str;
            putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), this.mediaId);
        }
    }

    public void setTimeoutMs(int i) {
        if (i == this.timeoutMs) {
            return;
        }
        this.timeoutMs = i;
        putInt(StringDecoder.decode(new byte[]{}, 202), i);
    }

    public void setRetryCount(int i) {
        if (i == this.retryCount) {
            return;
        }
        this.retryCount = i;
        putInt(StringDecoder.decode(new byte[]{}, 109), i);
    }

    /**
     * Has no equality check, so every call writes to the store, even with the same value.
     */
    public void setTokenCache(String str) {
        this.tokenCache = str;
        putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), str);
    }

    /**
     * The argument is the default for a missing key. Once a non-null value is cached, later
     * arguments have no effect.
     */
    public String getTokenCache(String str) {
        if (this.tokenCache == null) {
            this.tokenCache = getString(StringDecoder.decode(new byte[]{}, 59), str);
        }
        return this.tokenCache;
    }

    public String getPageId() {
        if (this.pageId == null) {
            this.pageId = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), "");
        }
        return this.pageId;
    }

    /**
     * -1 means not loaded. If the stored value or the default is itself -1, every call reads the
     * store again.
     */
    public int getTimeoutMs(int i) {
        if (this.timeoutMs == -1) {
            this.timeoutMs = getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), i);
        }
        return this.timeoutMs;
    }

    public SharedPreferences getPrefs() {
        return this.prefs;
    }

    /**
     * The default Integer.MIN_VALUE is not the -1 marker. With no stored entry, the first call
     * caches MIN_VALUE and later calls skip the store.
     */
    public int getRetryCount() {
        if (this.retryCount == -1) {
            this.retryCount = getInt(StringDecoder.decode(new byte[]{}, 194), Integer.MIN_VALUE);
        }
        return this.retryCount;
    }

    public String getUserAgent() {
        if (this.userAgent == null) {
            this.userAgent = getString(StringDecoder.decode(new byte[]{}, 33), null);
        }
        return this.userAgent;
    }

    public String getUserId() {
        if (this.userId == null) {
            this.userId = getString(StringDecoder.decode(new byte[]{}, 10), null);
        }
        return this.userId;
    }

    public String getCustomId(String str) {
        if (this.customId == null) {
            this.customId = getString(StringDecoder.decode(new byte[]{}, 237), str);
        }
        return this.customId;
    }

    /**
     * The boolean default becomes 1 or 2 for the lookup, and only a stored 1 gives true. For
     * example, getSwitchState(true) with no entry caches 1 and returns true, and a later
     * getSwitchState(false) still returns true. A stored 0 is cached and gives false.
     */
    public boolean getSwitchState(boolean z) {
        if (this.switchState == -1) {
            this.switchState = getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85), z ? 1 : 2);
        }
        return this.switchState == 1;
    }

    /**
     * Not cached. Returns the default on any failure, including when resolveRemoteStore itself
     * throws.
     */
    public long getLongValue(String str, long j) {
        try {
            if (SettingsManager.getInstance().resolveRemoteStore()) {
                return ProviderAccess.getLong(StringDecoder.decode(new byte[]{}, 28), str, j);
            }
            return getPrefs().getLong(str, j);
        } catch (Throwable unused) {
            return j;
        }
    }

    /**
     * The key is the decoded prefix plus String.valueOf(str), so a null suffix adds the text
     * "null" rather than failing.
     */
    public String getPrefixedString(String str, String str2) {
        return getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250).concat(String.valueOf(str)), str2);
    }

    public boolean getFallbackState(boolean z) {
        if (this.fallbackState == -1) {
            this.fallbackState = getInt(StringDecoder.decode(new byte[]{}, 6), z ? 1 : 2);
        }
        return this.fallbackState == 1;
    }

    /**
     * Any Throwable is swallowed, so a failed write is lost without notice. The local path uses
     * apply(), which returns before the change reaches disk.
     */
    public void putInt(String str, int i) {
        try {
            if (SettingsManager.getInstance().resolveRemoteStore()) {
                ProviderAccess.putInt(StringDecoder.decode(new byte[]{}, 26), str, Integer.valueOf(i));
                return;
            }
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.putInt(str, i);
            edit.apply();
        } catch (Throwable unused) {
        }
    }

    /**
     * Returns the default when the lookup throws, so callers cannot tell a missing key from a
     * failed read.
     */
    public String getString(String str, String str2) {
        try {
            return SettingsManager.getInstance().resolveRemoteStore() ? ProviderAccess.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), str, str2) : getPrefs().getString(str, str2);
        } catch (Throwable unused) {
            return str2;
        }
    }

    /**
     * A parse failure is logged and leaves the field null, so the next call reads and parses the
     * stored text again. The returned array is the cached object itself.
     */
    public JSONArray getHistoryList() {
        String string;
        if (this.historyList == null && (string = getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), null)) != null) {
            try {
                this.historyList = new JSONArray(string);
            } catch (JSONException e) {
                LogUtils.logError(e);
            }
        }
        return this.historyList;
    }

    public String getAppName() {
        if (this.appName == null) {
            this.appName = getString(StringDecoder.decode(new byte[]{}, 145), null);
        }
        return this.appName;
    }

    public int getNetworkType() {
        if (this.networkType == -1) {
            this.networkType = getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), 0);
        }
        return this.networkType;
    }

    /**
     * As with getString, any failure returns the given default.
     */
    public int getInt(String str, int i) {
        try {
            return SettingsManager.getInstance().resolveRemoteStore() ? ProviderAccess.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), str, i) : getPrefs().getInt(str, i);
        } catch (Throwable unused) {
            return i;
        }
    }

    // Returns the wrapped value only while its stored timestamp is at most j ms old.
    public String getTimedString(String str, long j) {
        // An empty key returns null before the store is touched.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // A missing key reads as "" and gives null. Malformed JSON or a missing timestamp or
            // value field throws, which the catch below turns into null.
            String string = getString(str, "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            JSONObject jSONObject = new JSONObject(string);
            // Age is the current time minus the stored timestamp. With j = 60000 and a value saved
            // 30 s ago, 30000 <= 60000 returns the value. At 90 s, it returns null. A timestamp in
            // the future gives a negative age, which passes.
            return System.currentTimeMillis() - jSONObject.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40)) <= j ? jSONObject.getString(StringDecoder.decode(new byte[]{}, 86)) : null;
        } catch (Exception unused) {
            return null;
        }
    }

    // Returns the wrapped value only while its stored timestamp is at most j ms old.
    public String getCachedString(String str, long j) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Same flow as getTimedString. A missing entry, empty text or JSON without the
            // expected fields all give null, not an exception.
            String string = getString(str, "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            JSONObject jSONObject = new JSONObject(string);
            // Example: with j = 0, only a value whose stored time is not earlier than now passes.
            // In practice that means any positive age returns null.
            return System.currentTimeMillis() - jSONObject.getLong(StringDecoder.decode(new byte[]{}, 244)) <= j ? jSONObject.getString(StringDecoder.decode(new byte[]{}, 163)) : null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Clears only the local SharedPreferences, even when the ProviderAccess route is active. The
     * in-memory fields are not reset, so getters keep returning cached values.
     */
    public void clearAll() {
        try {
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.clear();
            edit.apply();
        } catch (Throwable unused) {
        }
    }

    /**
     * Both branches keep the same key and value. Any failure discards the write.
     */
    public void putString(String str, String str2) {
        try {
            if (SettingsManager.getInstance().resolveRemoteStore()) {
                ProviderAccess.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), str, str2);
            } else {
                SharedPreferences.Editor edit = getPrefs().edit();
                edit.putString(str, str2);
                edit.apply();
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Like putInt, but boxes to Long for the ProviderAccess route.
     */
    public void putLong(String str, long j) {
        try {
            if (SettingsManager.getInstance().resolveRemoteStore()) {
                ProviderAccess.putLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), str, Long.valueOf(j));
                return;
            }
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.putLong(str, j);
            edit.apply();
        } catch (Throwable unused) {
        }
    }

    /**
     * Compares serialized forms, so a new array with the same content causes no write. A null
     * argument is ignored, so the list cannot be cleared here.
     */
    public void setHistoryList(JSONArray jSONArray) {
        if (jSONArray == null) {
            return;
        }
        JSONArray jSONArray2 = this.historyList;
        if (!jSONArray.toString().equals(jSONArray2 == null ? null : jSONArray2.toString())) {
            this.historyList = jSONArray;
            putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), jSONArray.toString());
        }
    }

    /**
     * Maps true to 1 and false to 2, the same encoding getFallbackState reads. It writes only on
     * change.
     */
    public void setFallbackState(boolean z) {
        int i = z ? 1 : 2;
        if (this.fallbackState != i) {
            this.fallbackState = i;
            putInt(StringDecoder.decode(new byte[]{}, 238), i);
        }
    }

    /**
     * Unlike setFallbackState, there is no change check, so every call writes.
     */
    public void setSwitchState(boolean z) {
        int i = z ? 1 : 2;
        this.switchState = i;
        putInt(StringDecoder.decode(new byte[]{}, 220), i);
    }

    // Stores the value together with the current time and a format marker.
    public void putCachedString(String str, String str2) {
        // An empty key or value is ignored, so this cannot store an empty value or clear an entry.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            try {
                JSONObject jSONObject = new JSONObject();
                // The value, the save time in milliseconds and marker 7010 go into one JSON
                // object, stored as a string under the given key.
                jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), str2);
                jSONObject.put(StringDecoder.decode(new byte[]{}, 245), System.currentTimeMillis());
                jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), 7010);
                putString(str, jSONObject.toString());
            } catch (JSONException e) {
                LogUtils.logError(e);
            }
        }
    }

    /**
     * True for exactly 3 or 4. Every other value, including -1, gives false.
     */
    public boolean isValidState(int i) {
        return i == 3 || i == 4;
    }

    /**
     * Writes without caching or a change check.
     */
    public void putStateCode(int i) {
        putInt(StringDecoder.decode(new byte[]{}, 75), i);
    }

    /**
     * A non-empty cached value returns at once, and the argument is not used as a fallback.
     */
    public String getRemoteConfig(int i) {
        if (TextUtils.isEmpty(this.remoteConfig)) {
            try {
                // Empty or missing stored text means nothing usable was saved, so the value is
                // fetched again from EventSender.
                String string = getString(StringDecoder.decode(new byte[]{}, 50), "");
                if (TextUtils.isEmpty(string)) {
                    syncRemoteConfig();
                } else {
                    JSONObject jSONObject = new JSONObject(string);
                    // The argument is overwritten by the stored marker. For example, stored JSON
                    // with marker 7010 and value "x" caches and returns "x". Marker 7009 triggers
                    // syncRemoteConfig, which replaces the cache.
                    i = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
                    this.remoteConfig = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23));
                    // Refetch when the stored format marker differs or no value was stored
                    if (i != 7010 || TextUtils.isEmpty(this.remoteConfig)) {
                        syncRemoteConfig();
                    }
                }
            } catch (Exception unused) {
            }
        }
        // After malformed stored JSON, the catch leaves the field as it was before, possibly
        // empty, and that is what is returned.
        return this.remoteConfig;
    }

    /**
     * Skips unchanged values. -1, the initial value, produces no write until another value has
     * been set.
     */
    public void setRefreshInterval(int i) {
        if (this.refreshInterval == i) {
            return;
        }
        this.refreshInterval = i;
        putInt(StringDecoder.decode(new byte[]{}, 29), i);
    }

    /**
     * Collects writes keyed by storage key, and a later put for the same key replaces the earlier
     * one. Each setter updates the shared instance at once, so readers see new values before
     * commit().
     */
    public static class BatchEditor {
        /**
         * The map is not cleared after commit(), so committing again rewrites every collected
         * entry.
         */
        private Map<String, Object> values = new HashMap<>();

        /**
         * The route is chosen once for the whole batch. Values of other types than Boolean, Long,
         * Float, Integer and String are skipped.
         */
        public void commit() {
            try {
                if (SettingsManager.getInstance().resolveRemoteStore()) {
                    // One store name is decoded once and used for every entry in the remote
                    // branch.
                    String decodeAndDecrypt = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80);
                    for (Map.Entry<String, Object> next : this.values.entrySet()) {
                        String key = next.getKey();
                        Object value = next.getValue();
                        if (value instanceof Boolean) {
                            ProviderAccess.putBoolean(decodeAndDecrypt, key, (Boolean) value);
                        } else if (value instanceof Long) {
                            ProviderAccess.putLong(decodeAndDecrypt, key, (Long) value);
                        } else if (value instanceof Float) {
                            ProviderAccess.putFloat(decodeAndDecrypt, key, (Float) value);
                        } else if (value instanceof Integer) {
                            ProviderAccess.putInt(decodeAndDecrypt, key, (Integer) value);
                        } else if (value instanceof String) {
                            ProviderAccess.putString(decodeAndDecrypt, key, (String) value);
                        }
                    }
                    // On the remote path each entry is written separately. An exception partway
                    // leaves earlier entries written and later ones not.
                    return;
                }
                // All local changes share one editor and are applied together by the single
                // apply() below.
                SharedPreferences.Editor edit = SettingsCache.getInstance().getPrefs().edit();
                for (Map.Entry<String, Object> next2 : this.values.entrySet()) {
                    String key2 = next2.getKey();
                    Object value2 = next2.getValue();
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
                edit.apply();
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }

        /**
         * The field changes before anything is stored. If commit() is never called, the cache and
         * the store disagree until the process restarts.
         */
        public BatchEditor setAppName(String str) {
            if (str == null) {
                return this;
            }
            // An equal value leaves nothing queued. This compares against the shared field, which
            // may still be null if getAppName was never called.
            if (str.equals(SettingsCache.getInstance().appName)) {
                return this;
            }
            SettingsCache.getInstance().appName = str;
            this.values.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), str);
            return this;
        }

        public BatchEditor setChannel(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().channel)) {
                return this;
            }
            SettingsCache.getInstance().channel = str;
            this.values.put(StringDecoder.decode(new byte[]{}, 133), str);
            return this;
        }

        public BatchEditor setDeviceBrand(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().deviceBrand)) {
                return this;
            }
            SettingsCache.getInstance().deviceBrand = str;
            this.values.put(StringDecoder.decode(new byte[]{}, 143), str);
            return this;
        }

        public BatchEditor setExtraInfo(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().extraInfo)) {
                return this;
            }
            SettingsCache.getInstance().extraInfo = str;
            this.values.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), str);
            return this;
        }

        public BatchEditor setImei(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().imei)) {
                return this;
            }
            SettingsCache.getInstance().imei = str;
            this.values.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), str);
            return this;
        }

        public BatchEditor setManufacturer(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().manufacturer)) {
                return this;
            }
            SettingsCache.getInstance().manufacturer = str;
            this.values.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), str);
            return this;
        }

        public BatchEditor setSignature(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().signature)) {
                return this;
            }
            SettingsCache.getInstance().signature = str;
            // The queued value is the CacheCodec-encoded form, while the shared field holds the
            // plain string. getSignature relies on this when it decodes.
            this.values.put(StringDecoder.decode(new byte[]{}, 47), CacheCodec.encode(str));
            return this;
        }

        /**
         * Same pattern as the other setters: null and unchanged values queue nothing, and the
         * shared field changes at once.
         */
        public BatchEditor setUserAgent(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().userAgent)) {
                return this;
            }
            SettingsCache.getInstance().userAgent = str;
            this.values.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), str);
            return this;
        }

        public BatchEditor setVendorName(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().vendorName)) {
                return this;
            }
            SettingsCache.getInstance().vendorName = str;
            this.values.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), str);
            return this;
        }

        /**
         * Queues the plain string, unlike setSignature, which encodes first.
         */
        public BatchEditor setVersion(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(SettingsCache.getInstance().version)) {
                return this;
            }
            SettingsCache.getInstance().version = str;
            this.values.put(StringDecoder.decode(new byte[]{}, 68), str);
            return this;
        }
    }

    /**
     * JVM class initialization builds the single SettingsCache once, on first use of
     * InstanceHolder. Concurrent first callers therefore receive the same object.
     */
    public static class InstanceHolder {
        private static SettingsCache instance = new SettingsCache();

        public static SettingsCache getInstance() {
            return instance;
        }
    }
}
