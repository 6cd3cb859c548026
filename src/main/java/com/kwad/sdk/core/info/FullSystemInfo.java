/*
 * Collects device and app attributes into an ordered key-value map and turns them into one string,
 * along with a cached WebView user agent and a prefix chosen by an enabled flag. getInfoString
 * fills the map on first use through fillInfoMap. fillInfoMap calls the probes for network type,
 * low-RAM, night mode, language and memory pressure. buildInfoString then joins the entries in
 * insertion order. The map and user agent are instance state kept across calls, so values are
 * gathered once per instance. setEnabled only affects prefixes added at read time.
 */
package com.kwad.sdk.core.info;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebSettings;

import static com.textcodec.runtime.decoder.StringDecoder.decode;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.AppInfoUtils;
import com.kwad.sdk.utils.AppUtils2;
import com.kwad.sdk.utils.SystemInfoUtils;
import com.kwad.sdk.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class FullSystemInfo implements SystemInfoProvider {

    /**
     * Written on every currentLanguage call and shared by all instances, since it is static.
     */
    private static Locale defaultLocale;
    private String userAgent;
    /**
     * Starts as true, so getPrefix and getInfoString add their enabled-only text until
     * setEnabled(false) is called.
     */
    private boolean enabled = true;
    /**
     * LinkedHashMap keeps keys in the order fillInfoMap puts them, which fixes the field order of
     * the output string; a repeated key would overwrite its value in place.
     */
    private Map<String, String> infoMap = new LinkedHashMap<>();

    /**
     * For each entry it appends an encoded lead-in, the key, an encoded separator and the value;
     * an empty map yields an empty builder.
     */
    private StringBuilder buildInfoString() {
        StringBuilder sb = new StringBuilder();
        Set<Entry<String, String>> entries = infoMap.entrySet();
        for (Entry<String, String> entry : entries) {
            sb.append(decodeAndDecrypt(new byte[]{}, 205));
            sb.append(entry.getKey());
            sb.append(decodeAndDecrypt(new byte[]{}, 181));
            sb.append(entry.getValue());
        }
        return sb;
    }

    private static String currentLanguage() {
        // Reads the first entry of the default LocaleList and falls back to Chinese when that
        // entry is null.
        defaultLocale = LocaleList.getDefault().get(0);
        if (defaultLocale == null) {
            defaultLocale = Locale.CHINESE;
        }
        return defaultLocale.getLanguage();
    }

    // Memory reserve derived from the PSS value: a fixed 500 MB below one step, else half or a third of it scaled by 1024
    private static long calcMemoryBudget(long pss) {
        long budget;
        // Debug.getPss reports kilobytes. For example, pss 1,200,000 gives steps 2, so the budget
        // is 400,000 * 1024 bytes. Pss 600,000 gives steps 1 and 300,000 * 1024. Anything under
        // 512,000 gets the fixed 524,288,000.
        long steps = pss / 512000;
        if (steps == 0) {
            budget = 524288000;
        } else {
            if (steps == 1) {
                pss /= 2;
            } else {
                pss /= 3;
            }
            budget = pss * 1024;
        }
        return budget;
    }

    /**
     * Stores each attribute as a string under an encoded key; several values are encoded constants
     * rather than measurements. Memory is stored in megabytes via >> 20, so 6,442,450,944 bytes
     * becomes 6144.
     */
    private void fillInfoMap(Context context) {
        infoMap.put(decodeAndDecrypt(new byte[]{}, 172), decode(new byte[]{}, 4));
        infoMap.put(decodeAndDecrypt(new byte[]{}, 76), decode(new byte[]{}, 40));
        int arm64 = AbiUtil.isArm64(context) ? 1 : 0;
        infoMap.put(decodeAndDecrypt(new byte[]{}, 219), String.valueOf(arm64));
        long totalMemoryBytes = SystemInfoUtils.getTotalMemoryBytes(context);
        infoMap.put(decodeAndDecrypt(new byte[]{}, 194), String.valueOf(totalMemoryBytes >> 20));
        infoMap.put(decodeAndDecrypt(new byte[]{}, 150), decode(new byte[]{}, 118));
        infoMap.put(decodeAndDecrypt(new byte[]{}, 243), decodeAndDecrypt(new byte[]{}, 113));
        infoMap.put(decodeAndDecrypt(new byte[]{}, 2), decode(new byte[]{}, 12));
        infoMap.put(decode(new byte[]{}, 106), String.valueOf(DisplayUtils.getStatusBarHeightDip(context)));
        infoMap.put(decodeAndDecrypt(new byte[]{}, 93), decodeAndDecrypt(new byte[]{}, 99));
        infoMap.put(decode(new byte[]{}, 76), getNetworkType(context));
        int isLowRamDevice = isLowRamDevice(context);
        infoMap.put(decodeAndDecrypt(new byte[]{}, 247), String.valueOf(isLowRamDevice));
        int isNightMode = isNightMode(context);
        infoMap.put(decode(new byte[]{}, 159), String.valueOf(isNightMode));
        int radioType = SystemInfoUtils.getRadioType(context);
        // Only radio types 1 through 14 give 1; zero, negative values and 15 or more give 0.
        int radioFlag = radioType > 0 && radioType < 15 ? 1 : 0;
        infoMap.put(decodeAndDecrypt(new byte[]{}, 183), String.valueOf(radioFlag));
        String language = currentLanguage();
        infoMap.put(decode(new byte[]{}, 146), language);
        int screenHeight = SystemInfoUtils.getScreenHeight(context);
        infoMap.put(decodeAndDecrypt(new byte[]{}, 236), String.valueOf(screenHeight));
        int screenWidth = SystemInfoUtils.getScreenWidth(context);
        infoMap.put(decode(new byte[]{}, 69), String.valueOf(screenWidth));
        int screenDensityDpi = AppUtils2.getScreenDensityDpi(context);
        infoMap.put(decode(new byte[]{}, 6), String.valueOf(screenDensityDpi));
        infoMap.put(decodeAndDecrypt(new byte[]{}, 174), decode(new byte[]{}, 139));
        int isLowMemory = isLowMemory(context);
        infoMap.put(decodeAndDecrypt(new byte[]{}, 232), String.valueOf(isLowMemory));
    }

    /**
     * Returns the cached agent when it is non-empty; otherwise it asks WebSettings and caches the
     * answer. After an exception the field keeps its earlier value, which is null before any
     * success.
     */
    private String fetchUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        if (context == null) {
            return "";
        }
        try {
            if (!TextUtils.isEmpty(userAgent)) {
                return userAgent;
            }
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
        return userAgent;
    }

    /**
     * A null context and missing network info each map to their own encoded value. Type 0 (mobile)
     * reports the subtype name, or the type name when the subtype is empty. Type 1 (Wi-Fi) and all
     * other types map to encoded constants.
     */
    private static String getNetworkType(Context context) {
        if (context == null) {
            return decodeAndDecrypt(new byte[]{}, 60);
        }
        String str = null;
        NetworkInfo networkInfo = NetworkUtils.getNetworkInfo(context);
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == 0) {
                String subtypeName = networkInfo.getSubtypeName();
                if (TextUtils.isEmpty(subtypeName)) {
                    str = networkInfo.getTypeName();
                } else {
                    str = subtypeName;
                }
            } else if (type == 1) {
                str = decodeAndDecrypt(new byte[]{}, 21);
            } else {
                str = decodeAndDecrypt(new byte[]{}, 124);
            }
        } else {
            str = decodeAndDecrypt(new byte[]{}, 33);
        }
        return str;
    }

    // 0 only for arm64 devices with more than 4096 MB of memory
    private static int isLowRamDevice(Context context) {
        long totalMemoryMb = SystemInfoUtils.getTotalMemoryBytes(context) >> 20;
        boolean isArm64 = AbiUtil.isArm64(context);
        if (isArm64 && totalMemoryMb > 4096) {
            return 0;
        }
        return 1;
    }

    private static int isNightMode(Context context) {
        try {
            // Masks uiMode with 48 (the night-mode bits) and compares the result to 32 (night
            // yes); any failure reading the configuration reports 0.
            int nightModeBits = context.getResources().getConfiguration().uiMode & 48;
            boolean nightMode = false;
            if (nightModeBits == 32) {
                nightMode = true;
            }
            return nightMode ? 1 : 0;
        } catch (Throwable t) {
            Logger2.printStackTraceOnly(t);
            return 0;
        }
    }

    private static long capMemoryLimit(long bytes) {
        // Clamps the value to 524,288,000 bytes (500 MB): a 600 MB threshold becomes 500 MB, while
        // 200 MB passes unchanged.
        if (bytes > 524288000) {
            return 524288000;
        }
        return bytes;
    }

    private static int isLowMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(decodeAndDecrypt(new byte[]{}, 249));
        MemoryInfo memoryInfo = new MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Returns 0 only when the system is not flagged low-memory and available memory exceeds
        // the capped threshold plus the PSS budget. For example, a 200 MB threshold with pss
        // 300,000 (a 500 MB budget) needs more than 700 MB free.
        if (!memoryInfo.lowMemory && memoryInfo.availMem > capMemoryLimit(memoryInfo.threshold) + calcMemoryBudget(Debug.getPss())) {
            return 0;
        }
        return 1;
    }

    @Override
    public final String getPrefix() {
        // The encoded default is replaced by a different encoded value only while enabled.
        String prefix = decode(new byte[]{}, 42);
        if (enabled) {
            prefix = decodeAndDecrypt(new byte[]{}, 41);
        }
        return prefix;
    }

    @Override
    public final String getUserAgent(Context context) {
        return fetchUserAgent(context);
    }

    @Override
    public final String getInfoString(Context context) {
        try {
            // The map is filled only once, so later calls reuse stored values and don't see
            // changes such as a new network type. The enabled prefix is inserted into a fresh
            // builder on each call, so toggling setEnabled takes effect without a refill.
            if (infoMap.isEmpty()) {
                fillInfoMap(context);
            }
            StringBuilder builder = buildInfoString();
            if (enabled) {
                builder.insert(0, decode(new byte[]{}, 104));
            }
            return builder.toString();
        } catch (Throwable t) {
            Logger2.w(decode(new byte[]{}, 34), new StringBuilder(decodeAndDecrypt(new byte[]{}, 103)).append(t.getMessage()).toString());
            return "";
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
