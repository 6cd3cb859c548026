/*
 * Collects device, system, screen and locale facts, mostly read straight from Build, Locale and
 * platform services. The screen-size and memory methods pass their context on to other components.
 * The memory and package-list lookups swallow their errors and return 0 or a possibly partial
 * list.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.yq.device.DeviceLevelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Device and system facts.
 */
public final class SystemInfoUtils {
    private SystemInfoUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getOsApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The same value as getOsApiLevel.
     */
    public static int getVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * The first entry is the device's most preferred ABI; "" only when the list is empty.
     */
    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** Manufacturer, model, release and fingerprint on one line. */
    public static String getSystemBuildInfo() {
        // Fields are joined by single spaces, e.g. "Maker Model 14 <fingerprint>", so a value that
        // contains spaces can't be split back apart.
        return Build.MANUFACTURER + ' ' + Build.MODEL + ' ' + Build.VERSION.RELEASE + ' ' + Build.FINGERPRINT;
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    /**
     * 0 when the lookup throws a runtime exception.
     */
    public static long getTotalMemoryBytes(Context context) {
        try {
            return DeviceLevelManager.getTotalMemory(context);
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * 0 equals TelephonyManager.PHONE_TYPE_NONE, so a missing telephony service reads like a
     * device with no radio.
     */
    public static int getRadioType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? 0 : tm.getPhoneType();
    }

    /**
     * Never null. If the lookup throws partway through, the names gathered so far are returned,
     * possibly none.
     */
    public static List<String> getInstalledPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        try {
            for (PackageInfo info : app.pkginfo.PackageUtils.INSTANCE.getInstalledPackages(context, true, true)) {
                names.add(info.packageName);
            }
        } catch (Exception ignored) {
        }
        return names;
    }
}
