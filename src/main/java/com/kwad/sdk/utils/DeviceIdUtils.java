package com.kwad.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The device's identifiers as the SDK reports them.
 */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /** The id saved for the device, else its Android id. */
    public static String getDeviceId() {
        AppContextService service = ServiceProvider.get(AppContextService.class);
        Context context = service == null ? null : service.getContext();
        if (context == null) {
            return "";
        }
        String saved = TimeUtils.getSavedDeviceId(context);
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** The kernel's id of this boot. */
    public static String getBootId(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOaid() {
        return SdkConfigManager.getOaid();
    }

    public static String getImei(Context context) {
        return SdkConfigManager.getImei();
    }

    public static String getWifiSsid(Context context) {
        return context == null ? "" : app.pkginfo.NetworkUtils.INSTANCE.getWifiSsid(context);
    }
}
