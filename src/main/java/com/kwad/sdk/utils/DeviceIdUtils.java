/*
 * Gathers device identifiers: a device id that prefers a saved value over the Android id, plus the
 * boot id, OAID, IMEI and Wi-Fi SSID, each taken from another helper. Only getDeviceId and
 * getWifiSsid check for a missing context; getBootId and getImei do not read theirs.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;

/**
 * The device's identifiers as the SDK reports them.
 */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /** The id saved for the device, else its Android id. */
    public static String getDeviceId() {
        // Without a registered AppContextService, or with one that has no context, the id is
        // empty.
        AppContextService service = ServiceProvider.get(AppContextService.class);
        Context context = service == null ? null : service.getContext();
        if (context == null) {
            return "";
        }
        String saved = TimeUtils.getSavedDeviceId(context);
        // A non-empty saved id wins, so the Android id is read only when none was saved.
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android id becomes empty, so this method never returns null.
        return androidId == null ? "" : androidId;
    }

    /** The kernel's id of this boot. */
    public static String getBootId(Context context) {
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getBootId();
    }

    public static String getOaid() {
        return SdkConfigManager.getOaid();
    }

    public static String getImei(Context context) {
        return SdkConfigManager.getImei();
    }

    public static String getWifiSsid(Context context) {
        // A null context yields an empty SSID without calling the network helper.
        return context == null ? "" : app.pkginfo.NetworkUtils.INSTANCE.getWifiSsid(context);
    }
}
