/*
 * Answers the SDK's questions about the device, app, network and SDK ids through static readers
 * that turn a missing value into "" (or 0, 1 or null where the result is not a string). Ids gated
 * by the manager's canUsePhoneState or canUseDeviceId switch, or by a runtime permission, come
 * back empty when the gate is closed. A collection pass registers a bundle with applyBundle, fills
 * it through the apply* groups, then flush() copies the bundle's values into a shared map. The
 * keptOr-based readers prefer that map's entries over live readings until refresh() clears it.
 */
package com.bytedance.sdk.openadsdk.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.DeviceIdUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.core.network.CarrierInfo;
import com.bytedance.sdk.openadsdk.core.permission.SettingsBundle;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// The device and app facts the SDK's requests and reports carry, read from the system. Values the host does not
// allow (phone state, device id) read as "". A collection pass (SettingsManager) reads them into a SettingsBundle
// and keeps them; the readers hand back a kept value until refresh() drops them.
public class DeviceInfo2 {
    /**
     * Generated once when the class loads, so it is the same for the whole process and new on each
     * process start.
     */
    private static final String SDK_INSTANCE_ID = UUID.randomUUID().toString();
    /**
     * Filled only by flush() and emptied only by refresh(); keptOr consults it by the same key
     * names that record writes into bundles.
     */
    private static final Map<String, String> kept = new ConcurrentHashMap<>();
    /**
     * The bundle of the pending pass; flush() reads it and resets it to null.
     */
    private static volatile SettingsBundle current;

    private static Context context() {
        return SdkContext.getContext();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Normalizes null to "", writes into the bundle only when one is given, and returns the value,
     * so each reader works both inside a pass and on its own with a null bundle.
     */
    private static String record(SettingsBundle bundle, String name, String value) {
        value = orEmpty(value);
        if (bundle != null) {
            bundle.put(name, value);
        }
        return value;
    }

    /**
     * The live value in the second argument is always computed by the caller, even when a kept
     * entry wins. For example, with "channel" kept as "a" and the manager now reporting "b",
     * readChannel returns "a" until refresh().
     */
    private static String keptOr(String name, String value) {
        String stored = kept.get(name);
        return stored != null ? stored : orEmpty(value);
    }

    private static boolean hasPermission(String permission) {
        Context context = context();
        // Without a context, every permission counts as not granted.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Versions and ids of the SDK
    public static String getVersion() {
        return SdkVersion.VERSION;
    }

    public static String getSdkTag() {
        return SdkVersion.VERSION;
    }

    public static String getSdkInstanceId() {
        return SDK_INSTANCE_ID;
    }

    public static String getSessionId() {
        return AdSdkManager.getInstance().getSessionId();
    }

    // The device
    public static String getBuildTag() {
        return orEmpty(Build.TAGS);
    }

    public static String getHardware() {
        return orEmpty(Build.HARDWARE);
    }

    public static String getDeviceModel() {
        return orEmpty(Build.MODEL);
    }

    public static String getModelInfo() {
        return getDeviceModel();
    }

    public static String getDeviceTag() {
        return getDeviceModel();
    }

    public static String getDeviceName() {
        return orEmpty(Build.DEVICE);
    }

    public static String getDeviceExtra() {
        return orEmpty(Build.PRODUCT);
    }

    public static String getDeviceInfo() {
        return DeviceUtils.getDeviceInfo(context());
    }

    public static int getDeviceType() {
        Context context = context();
        // Falls back to 1 when no context is available.
        return context == null ? 1 : DeviceInfo.getScreenSizeType(context, true);
    }

    public static String getScreenInfo() {
        Context context = context();
        if (context == null) {
            return "";
        }
        // For example, a 1080 by 2400 screen gives "1080x2400".
        return DisplayUtils.getScreenWidth(context) + "x" + DisplayUtils.getScreenHeight(context);
    }

    public static String getCpuInfo() {
        return String.valueOf(AdUtils.getCpuCount());
    }

    public static String getRom() {
        return orEmpty(RomInfo.getRomName());
    }

    public static String getKernelVersion() {
        return orEmpty(System.getProperty("os.version"));
    }

    public static String getTimeZoneLabel() {
        return TimeZone.getDefault().getID();
    }

    public static String getBootId() {
        // Only the first line is read and trimmed; a missing or unreadable file, or any other
        // error, gives "". Try-with-resources closes the reader on every path.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            return orEmpty(reader.readLine()).trim();
        } catch (Throwable ignored) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        // From API 26 getSerial() is used, which can throw when the caller lacks access; the catch
        // turns that into "".
        if (!AdSdkManager.getInstance().canUsePhoneState()) {
            return "";
        }
        try {
            return Build.VERSION.SDK_INT >= 26 ? orEmpty(Build.getSerial()) : orEmpty(Build.SERIAL);
        } catch (Throwable ignored) {
            return "";
        }
    }

    // Ids of the device, as far as the host allows them
    public static String getAndroidId() {
        // The manager's switch is checked before the id is read at all.
        if (!AdSdkManager.getInstance().canUseDeviceId()) {
            return "";
        }
        return DeviceIdUtils.readDeviceId(context());
    }

    public static String getDeviceId() {
        return DeviceIdHelper.getDeviceId(false);
    }

    // No OAID provider is in the tree: the id stays empty
    public static String getOaid() {
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getImei() {
        // Needs both the manager's phone-state switch and a granted READ_PHONE_STATE; API 26 and
        // later use getImei(), older levels getDeviceId(), and any exception gives "".
        if (!isTelephonyAllowed() || !hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager manager = getTelephonyManager();
            if (manager == null) {
                return "";
            }
            return Build.VERSION.SDK_INT >= 26 ? orEmpty(manager.getImei()) : orEmpty(manager.getDeviceId());
        } catch (Throwable ignored) {
            return "";
        }
    }

    // Network and carrier
    public static boolean isTelephonyAllowed() {
        return AdSdkManager.getInstance().canUsePhoneState();
    }

    public static TelephonyManager getTelephonyManager() {
        Context context = context();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static WifiInfo getWifiInfo() {
        Context context = context();
        if (context == null) {
            return null;
        }
        try {
            // The Wi-Fi service is taken from the application context; a missing manager or any
            // failure gives null.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager == null ? null : manager.getConnectionInfo();
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static int getNetworkInfo() {
        return DeviceInfo.getNetworkType();
    }

    public static String getIpAddresses() {
        String[] addresses = DeviceInfo.getIpAddresses();
        StringBuilder builder = new StringBuilder();
        for (String address : addresses) {
            if (!TextUtils.isEmpty(address)) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(address);
            }
        }
        return builder.toString();
    }

    public static boolean isSimReady() {
        TelephonyManager manager = getTelephonyManager();
        // False when no telephony manager is available as well as when the SIM is absent or
        // locked.
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getSimMccMnc() {
        TelephonyManager manager = getTelephonyManager();
        return manager == null ? "" : orEmpty(manager.getSimOperator());
    }

    public static String getSimOperator() {
        TelephonyManager manager = getTelephonyManager();
        return manager == null ? "" : orEmpty(manager.getSimOperatorName());
    }

    public static String getNetworkMccMnc() {
        TelephonyManager manager = getTelephonyManager();
        return manager == null ? "" : orEmpty(manager.getNetworkOperator());
    }

    public static String getNetworkOperator() {
        TelephonyManager manager = getTelephonyManager();
        return manager == null ? "" : orEmpty(manager.getNetworkOperatorName());
    }

    public static String getNetworkName() {
        return getNetworkOperator();
    }

    public static String getCarrier() {
        return CarrierInfo.getCarrierName();
    }

    // The app and its user
    public static String getSourceInfo() {
        return AdUtils.getPackageName2();
    }

    public static String getClientInfo() {
        return AdUtils.getAppVersionName();
    }

    public static String getUserInfo() {
        return orEmpty(AdSdkManager.getInstance().getUserId());
    }

    public static Object getCommonInfo() {
        return AdSdkManager.getInstance().getConfigJson();
    }

    public static long getInstallInfo() {
        Context context = context();
        if (context == null) {
            return 0L;
        }
        try {
            // First install time in milliseconds since the epoch; 0 when there is no context or
            // the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    // The readers of one collection pass (cache3.DeviceInfo): each value goes into the pass's bundle
    public static String readVendorName(SettingsBundle bundle) {
        // Vendor and brand both come from Build.BRAND but are recorded under separate keys.
        // Because the kept value is passed to record, an earlier pass's value is written back into
        // the new bundle.
        return record(bundle, "vendor", keptOr("vendor", Build.BRAND));
    }

    public static String readManufacturer(SettingsBundle bundle) {
        return record(bundle, "manufacturer", keptOr("manufacturer", Build.MANUFACTURER));
    }

    public static String readDeviceBrand(SettingsBundle bundle) {
        return record(bundle, "brand", keptOr("brand", Build.BRAND));
    }

    public static String readAppName(SettingsBundle bundle) {
        return record(bundle, "app_name", keptOr("app_name", AppInfo.getAppLabel(context())));
    }

    public static String readDetailedInfo(SettingsBundle bundle) {
        return record(bundle, "fingerprint", keptOr("fingerprint", Build.FINGERPRINT));
    }

    /**
     * The readers from here on take no bundle: they only choose between the kept value and the
     * live one.
     */
    public static String readBasicInfo() {
        return keptOr("display", Build.DISPLAY);
    }

    public static String readSignature() {
        return keptOr("abis", TextUtils.join(",", Build.SUPPORTED_ABIS));
    }

    public static String readSystemName() {
        return keptOr("os_name", System.getProperty("os.name"));
    }

    public static String readModelName() {
        return keptOr("model", Build.MODEL);
    }

    public static String readChannel() {
        return keptOr("channel", AdSdkManager.getInstance().getChannel());
    }

    public static String readExtraInfo() {
        return keptOr("extra", AdSdkManager.getInstance().getExtraParams());
    }

    public static String readUserAgent() {
        return keptOr("user_agent", AdUtils.getUserAgentCached());
    }

    /**
     * getImei() runs its checks on every call, but a kept "imei" entry is returned in place of its
     * result.
     */
    public static String readImei() {
        return keptOr("imei", getImei());
    }

    // The collection pass at start-up (SettingsManager): the bundle given is filled group by group and kept
    public static void applyBundle(SettingsBundle bundle) {
        // Only remembers the bundle; its values reach the kept map when flush() runs.
        current = bundle;
    }

    public static void refresh() {
        // Does not touch the pending bundle, so a later flush() still copies it.
        kept.clear();
    }

    public static void applyPolicy(SettingsBundle bundle) {
        // Records "" when the IMEI is not allowed, so the key is present in every bundle this
        // fills.
        record(bundle, "imei", getImei());
    }

    public static void applyCache(SettingsBundle bundle) {
        // The app name goes through keptOr and may repeat a kept value, while channel and extra
        // are always recorded from the manager's live values.
        readAppName(bundle);
        record(bundle, "channel", AdSdkManager.getInstance().getChannel());
        record(bundle, "extra", AdSdkManager.getInstance().getExtraParams());
    }

    public static void applyDevice(SettingsBundle bundle) {
        readVendorName(bundle);
        readManufacturer(bundle);
        readDeviceBrand(bundle);
        readDetailedInfo(bundle);
        // Unlike the four readers above, these keys are recorded from live values even when kept
        // entries exist.
        record(bundle, "display", Build.DISPLAY);
        record(bundle, "abis", TextUtils.join(",", Build.SUPPORTED_ABIS));
        record(bundle, "os_name", System.getProperty("os.name"));
        record(bundle, "model", Build.MODEL);
    }

    public static void applyUser(SettingsBundle bundle) {
        // The user agent comes from AdUtils' cached reading, not a new lookup.
        record(bundle, "user_agent", AdUtils.getUserAgentCached());
    }

    public static void flush() {
        SettingsBundle bundle = current;
        if (bundle != null) {
            // Copies whatever the bundle holds at this moment and overwrites kept entries with the
            // same keys. Groups filled after this call are not kept, and a second flush() without
            // a new applyBundle does nothing.
            kept.putAll(bundle.getValues());
            current = null;
        }
    }
}
