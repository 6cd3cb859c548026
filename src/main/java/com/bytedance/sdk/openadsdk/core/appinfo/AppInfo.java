/*
 * Collects app and device facts for the SDK: a device id, the app label, the target SDK level,
 * selected manifest meta-data entries, and values passed through from other SDK helpers. The
 * device id, label and meta-data are kept in static fields after the first successful lookup, so
 * later calls skip the settings store and PackageManager. The device id is looked up in memory
 * first, then in the settings cache, then on the device, and an id that passes validation is
 * written back to the cache. Lookup failures are caught and give an empty string, null or 0
 * instead of an exception.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.encoded.text.decoder.StringDecoder;
import com.bytedance.component.sdk.annotation.HungeonFlag;
import com.bytedance.sdk.component.utils.DeviceIdUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;

import java.util.Locale;

import org.json.JSONObject;

public class AppInfo {
    /**
     * An empty value counts as unset, because every read checks isEmpty rather than null.
     */
    private static String cachedId;
    /**
     * Null means the value has not been loaded yet. Neither of these fields is ever reset once it
     * is set.
     */
    private static volatile String cachedAppName;
    private static volatile String cachedMetaData;

    public static String getConfigValue() {
        return AdSdkManager.getInstance().getConfigValue();
    }

    @HungeonFlag
    public static String getDeviceId() {
        try {
            if (!TextUtils.isEmpty(cachedId)) {
                return cachedId;
            }
            // This is the second tier. A cache hit is returned exactly as it was stored, without
            // being upper-cased again.
            cachedId = SettingsCache.getInstance().getCachedString(StringDecoder.decode(new byte[]{}, 176), 2592000000L);
            if (!TextUtils.isEmpty(cachedId)) {
                return cachedId;
            }
            // This is the third tier. The id is assigned to cachedId before it is validated.
            String deviceId = DeviceIdUtils.readDeviceId(SdkContext.getContext());
            cachedId = deviceId;
            // Only an id that passes hasNonDefaultItems is upper-cased with the default locale and
            // persisted to the settings cache.
            if (hasNonDefaultItems(deviceId)) {
                cachedId = cachedId.toUpperCase(Locale.getDefault());
                SettingsCache.getInstance().putCachedString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), cachedId);
                return cachedId;
            }
            return "";
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getAppKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243);
    }

    public static String getHostInfo() {
        return AdUtils.getAppVersionName();
    }

    public static String getSdkName() {
        return StringDecoder.decode(new byte[]{}, 178);
    }

    public static String getSdkVersion() {
        return DeviceInfo2.getVersion();
    }

    public static String getOsName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5);
    }

    public static String getNetworkType() {
        return String.valueOf(DeviceUtils.getNetworkType(SdkContext.getContext()));
    }

    /**
     * If the package is not found, this returns 0. A null context throws here; getContextInfo
     * guards against that.
     */
    public static int getTargetSdkVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
            return 0;
        }
    }

    public static String getAppLabel(Context context) {
        if (cachedAppName != null) {
            return cachedAppName;
        }
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // Flag 128 is PackageManager.GET_META_DATA. Any failure leaves cachedAppName null, so
            // the next call retries the lookup.
            cachedAppName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 128));
        } catch (Exception unused) {
        }
        return cachedAppName;
    }

    /**
     * Builds a JSON object from the manifest meta-data entries whose key, lower-cased, contains a
     * fixed substring. Each value is stored through toString(), and a null value is stored as "".
     * For example, with keys A and B where only A contains the substring, the result is {"A":"<A's
     * value>"}.
     */
    public static String getMetaDataJson(Context context) {
        if (cachedMetaData != null) {
            return cachedMetaData;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null) {
                // This "" is returned without being cached, so a later call looks it up again.
                return "";
            }
            JSONObject json = new JSONObject();
            Bundle bundle = applicationInfo.metaData;
            if (!(bundle == null || bundle.keySet() == null)) {
                for (String key : bundle.keySet()) {
                    if (!(key == null || !key.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 136)))) {
                        Object value = bundle.get(key);
                        json.putOpt(key, value != null ? value.toString() : "");
                    }
                }
            }
            cachedMetaData = json.toString();
        } catch (Throwable e) {
            // After a logged failure the method returns the earlier cached value, or null if there
            // is none.
            LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), e);
        }
        return cachedMetaData;
    }

    // Accepts an id of at least 20 parts in which some part differs from a fixed value.
    private static boolean hasNonDefaultItems(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // split treats the separator as a regex. An id of 19 parts fails even if it is otherwise
        // valid, and so does an id of 20 parts that all equal the fixed value.
        String[] parts = id.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123));
        if (parts == null || parts.length < 20) {
            return false;
        }
        boolean found = false;
        for (String part : parts) {
            if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218).equals(part)) {
                found = true;
            }
        }
        return found;
    }

    // The app as the device report names it: its label
    public static String getStaticInfo() {
        return getAppLabel(SdkContext.getContext());
    }

    // What the app was built for: its target SDK level
    public static int getContextInfo(Context context) {
        return context == null ? 0 : getTargetSdkVersion(context);
    }
}
