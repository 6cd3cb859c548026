/*
 * Takes the active network from NetworkUtils.getNetworkInfo and maps it to the codes above,
 * checking in order whether it is connected, then the transport, then the mobile subtype; isWifi
 * and getDeviceInfo reuse getNetworkType. It also builds small JSON summaries of the device and
 * the app, tells the device's form factor from its configuration, and checks whether a string is a
 * web address or a link.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.os.Build;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

// The device's network state in the SDK's codes: 0 none, 1 mobile of unknown kind, 2 2G, 3 3G, 4 Wi-Fi, 5 4G, 6 5G
public class DeviceUtils {
    /**
     * The codes do not follow speed: Wi-Fi is 4 while 4G is 5 and 5G is 6, so compare them for
     * equality, never with less-than or greater-than.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_WIFI = 4;
    public static final int NETWORK_4G = 5;
    public static final int NETWORK_5G = 6;

    private static NetworkInfo activeNetwork(Context context) {
        return NetworkUtils.getNetworkInfo(context);
    }

    public static boolean isLollipopOrLater() {
        // API level 21 is Android 5.0 and 23 is Android 6.0.
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Ethernet is reported with the Wi-Fi code.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Any other transport, such as Bluetooth or VPN, gets code 1 even though it isn't
        // cellular.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // The mobile subtype picks the generation; for example LTE gives 5. Subtypes not listed,
        // such as GSM, TD-SCDMA or IWLAN, fall to the default and give 1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_MOBILE;
        }
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    /** The device in brief, as JSON text: maker, model, OS version and network type. */
    public static String getDeviceInfo(Context context) {
        org.json.JSONObject info = new org.json.JSONObject();
        // JSONObject.put only throws for invalid values, and a failure keeps the keys added before
        // it.
        try {
            info.put("brand", android.os.Build.BRAND);
            info.put("model", android.os.Build.MODEL);
            info.put("os_version", android.os.Build.VERSION.RELEASE);
            // The network is stored as the numeric code from getNetworkType, not as a name.
            info.put("network", getNetworkType(context));
        } catch (org.json.JSONException ignored) {
        }
        return info.toString();
    }

    /** The app in brief, as JSON: package, version name and code, and the process. */
    public static org.json.JSONObject getContextInfo(Context context) {
        org.json.JSONObject info = new org.json.JSONObject();
        if (context == null) {
            return info;
        }
        // The catch covers every lookup, so a failure in a later lookup still leaves the keys put
        // before it.
        try {
            info.put("package", context.getPackageName());
            info.put("version_name", app.pkginfo.PackageUtils.INSTANCE.getAppVersionName(context));
            // The cast keeps only the low 32 bits of the long version code.
            info.put("version_code", (int) app.pkginfo.PackageUtils.INSTANCE.getCurrentVersionCode(context));
            info.put("process", ProcessUtils.getProcessName(context));
        } catch (Throwable ignored) {
        }
        return info;
    }

    /** The advertising id; empty here: no advertising-id service runs on this device. */
    public static String getAaid(Context context) {
        return "";
    }

    /** The kind of device: "tv", "tablet" (smallest width 600dp or more) or "phone". */
    public static String getDeviceTag(Context context) {
        // A null context counts as a phone.
        if (context == null) {
            return "phone";
        }
        android.content.res.Configuration config = context.getResources().getConfiguration();
        // uiMode also carries night-mode bits, so only the masked type part is compared.
        if ((config.uiMode & android.content.res.Configuration.UI_MODE_TYPE_MASK) == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
            return "tv";
        }
        // A smallest width of 600dp gives "tablet" and 411dp gives "phone".
        return config.smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    /** Whether the text is an http or https address. */
    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** Whether the text is a link of any scheme (an app's deep link as much as a web address). */
    public static boolean isValidLink(String link) {
        if (link == null || link.trim().isEmpty()) {
            return false;
        }
        try {
            // Any non-empty scheme passes: "abc:def" has the scheme "abc" and is true, while
            // "path/only" has no scheme and is false.
            String scheme = android.net.Uri.parse(link.trim()).getScheme();
            return scheme != null && !scheme.isEmpty();
        } catch (Throwable t) {
            return false;
        }
    }
}
