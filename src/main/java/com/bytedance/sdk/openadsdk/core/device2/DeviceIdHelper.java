/*
 * Holds the SDK's device id in memory and copies it to SettingsCache and to ValueStore slot 7, and
 * builds id strings and JSON from report configs and from the package version code. An id arrives
 * through setDeviceId or through getDeviceId's lookup in the SDK settings, and update() then
 * writes plain and CacheCodec-encoded copies to the cache. getDeviceId tries sources in a fixed
 * order: the in-memory id, a previously decoded cached id, a JSON cache entry subject to a one-day
 * age limit, the settings' DeviceInfo, and finally a cache fallback that settings can enable. The
 * three static fields are volatile but are read and written without locking.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import runtime.support.strings.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.runtime.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.EventSender;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.crash.ReportConfig;
import com.bytedance.sdk.openadsdk.settings.device.model.DeviceInfo;
import com.bytedance.sdk.openadsdk.token.TokenManager;
import com.bytedance.sdk.openadsdk.tools.ValueStore;

import org.json.JSONObject;

/**
 * 设备id管理辅助类
 */
public class DeviceIdHelper {

    /**
     * Id decoded from the cached JSON entry by getDeviceId; it stays empty until one read
     * succeeds, and later calls reuse it without reading the cache again.
     */
    private static volatile String cachedDeviceId = "";

    /**
     * Becomes true only when setDeviceId receives a non-empty id; while it is false, getDeviceId
     * queries the settings on each call that gets past the cache checks.
     */
    private static volatile boolean initialized;
    /**
     * The in-memory id; once it is non-empty, getDeviceId returns it before looking at any cache
     * or expiry.
     */
    private static volatile String deviceId = "";

    /**
     * Returns null only for a null config; two special types map to fixed strings, and any other
     * config returns its vf string, or a fixed default when the config object is null or that
     * string is empty.
     */
    public static String resolveId(ReportConfig reportConfig) {
        if (reportConfig == null) {
            return null;
        }
        String type = reportConfig.getType();
        if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 77))) {
            return StringDecoder.decode(new byte[]{}, 178);
        } else if (TextUtils.equals(type, StringDecryptor.decrypt(new byte[]{}, 14))) {
            return StringDecryptor.decrypt(new byte[]{}, 55);
        }
        com.bytedance.embedapplog.cy.vf idInfo = reportConfig.getConfig();
        if (idInfo == null || TextUtils.isEmpty(idInfo.vf)) {
            return StringDecoder.decode(new byte[]{}, 229);
        }
        return idInfo.vf;
    }

    /**
     * Follows the same branching as resolveId but returns JSON text, and a null config yields a
     * constant string instead of null.
     */
    public static String resolveIdJson(ReportConfig reportConfig) {
        if (reportConfig == null) {
            return StringDecoder.decode(new byte[]{}, 50);
        }
        String type = reportConfig.getType();
        if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 47))) {
            return StringDecryptor.decrypt(new byte[]{}, 182);
        } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 73))) {
            return StringDecryptor.decrypt(new byte[]{}, 130);
        }
        com.bytedance.embedapplog.cy.vf idInfo = reportConfig.getConfig();
        if (idInfo == null || TextUtils.isEmpty(idInfo.vf)) {
            return StringDecryptor.decrypt(new byte[]{}, 4);
        }
        // vf was checked as non-empty above, so toJson can return null here only when building the
        // JSON fails, and both paths return the same default.
        JSONObject jb = toJson(idInfo);
        if (jb != null) {
            return jb.toString();
        }
        return StringDecryptor.decrypt(new byte[]{}, 4);
    }

    /**
     * Does nothing while the id is empty; otherwise it stores the raw id and its encoded form
     * under two separate keys.
     */
    private static void update() {
        if (!TextUtils.isEmpty(deviceId)) {
            String encodeStr = CacheCodec.encode(deviceId);
            SettingsCache.getInstance().putCachedString(StringDecoder.decode(new byte[]{}, 64), deviceId);
            SettingsCache.getInstance().putCachedString(StringDecoder.decode(new byte[]{}, 109), encodeStr);
        }
    }

    /**
     * A null or empty argument is ignored, so an earlier id survives; a real id sets initialized,
     * which stops getDeviceId from replacing it with the settings value. Any Throwable is
     * swallowed.
     */
    public static void setDeviceId(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                initialized = true;
                deviceId = str;
                ValueStore.put(7, deviceId == null ? "" : deviceId);
                update();
            }

        } catch (Throwable ignored) {
        }
    }


    /**
     * Passes the same config to TokenManager and LiveManager and stores nothing in this class.
     */
    public static void recordEvent(ReportConfig config) {
        TokenManager.setConfig(config);
        LiveManager.getInstance().setConfig(config);
    }

    /**
     * Puts vf, s and m under three keys, and returns null when the input is null, vf is empty, or
     * a put fails.
     */
    private static JSONObject toJson(com.bytedance.embedapplog.cy.vf idInfo) {
        if (idInfo == null) {
            return null;
        }
        String id = idInfo.vf;
        long time = idInfo.m;
        boolean flag = idInfo.s;
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        JSONObject jb = new JSONObject();
        try {
            jb.putOpt(StringDecoder.decode(new byte[]{}, 166), id);
            jb.putOpt(StringDecoder.decode(new byte[]{}, 231), flag);
            jb.putOpt(StringDecryptor.decrypt(new byte[]{}, 31), time);
            return jb;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns null for empty input; otherwise the new object gets the string, false and the host's
     * version code, which is 0 when the lookup fails.
     */
    public static com.bytedance.embedapplog.cy.vf buildIdentity(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int versionCode = getVersionCode(SdkContext.getContext());
        com.bytedance.embedapplog.cy.vf identity = new com.bytedance.embedapplog.cy.vf(str, false, versionCode);
        return identity;
    }

    /**
     * Builds the same three-field shape as toJson, with ui, Boolean.FALSE and the version code in
     * place of the object's fields.
     */
    public static String buildParamsJson(String ui) {
        if (TextUtils.isEmpty(ui)) {
            return StringDecoder.decode(new byte[]{}, 236);
        }
        JSONObject jb = new JSONObject();
        try {
            jb.putOpt(StringDecoder.decode(new byte[]{}, 199), ui);
            jb.putOpt(StringDecoder.decode(new byte[]{}, 51), Boolean.FALSE);
            int versionCode = getVersionCode(SdkContext.getContext());
            jb.putOpt(StringDecoder.decode(new byte[]{}, 79), versionCode);
            return jb.toString();
        } catch (Exception ignored) {
        }
        return StringDecryptor.decrypt(new byte[]{}, 136);
    }

    /**
     * PackageManager.getPackageInfo throws NameNotFoundException for a package that is not
     * installed, so if the first lookup fails, the catch logs the error and 0 is returned.
     */
    private static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo firstInfo = packageManager.getPackageInfo(StringDecoder.decode(new byte[]{}, 125), 0);
            String packageName = firstInfo != null ? StringDecoder.decode(new byte[]{}, 96) : packageManager.getPackageInfo(StringDecryptor.decrypt(new byte[]{}, 38), 0) != null ? StringDecoder.decode(new byte[]{}, 4) : StringDecryptor.decrypt(new byte[]{}, 63);
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return versionCode;
    }

    /**
     * Example: with withDeviceIdExpire false and a cached entry written 25 hours ago, the age is
     * 90,000,000 ms, which is not under 86,400,000, so the stale id is skipped unless the settings
     * path finds no id and the fallback is enabled.
     */
    public static String getDeviceId(boolean withDeviceIdExpire) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        if (withDeviceIdExpire && !TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        long time = 0;
        try {
            String json = SettingsCache.getInstance().getCachedString(StringDecoder.decode(new byte[]{}, 119), Long.MAX_VALUE);
            if (!TextUtils.isEmpty(json)) {
                JSONObject jb = new JSONObject(json);
                // getString and getLong throw when a key is missing; the catch below then skips
                // the remaining steps and the current deviceId is returned.
                cachedDeviceId = CacheCodec.decode(jb.getString(StringDecoder.decode(new byte[]{}, 114)));
                time = jb.getLong(StringDecoder.decode(new byte[]{}, 122));
            }
            // The cached id is used when expiry is ignored or it is younger than one day
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                if (withDeviceIdExpire || (System.currentTimeMillis() - time < (long) (24 * 60 * 60 * 1000))) {
                    return cachedDeviceId;
                }
            }
            // The settings id is persisted through update(), but initialized stays false, so later
            // calls with an empty deviceId repeat this lookup.
            if (!initialized) {
                EventSender.getInstance().prepare();
                DeviceInfo deviceInfo = AdSdkManager.getSettings().getDeviceInfo();
                if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceId())) {
                    deviceId = deviceInfo.getDeviceId();
                    update();
                }

                ValueStore.put(7, deviceId == null ? "" : deviceId);
            }

            // Returns a cached id that failed the age check only when the settings supplied no id
            // and the cache fallback is enabled.
            if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(cachedDeviceId)) {
                if (AdSdkManager.getSettings().isCacheFallbackEnabled()) {
                    return cachedDeviceId;
                }
            }

        } catch (Exception ignored) {
        }

        // Never returns null; the result is empty when no source produced an id.
        return deviceId == null ? "" : deviceId;
    }
}
