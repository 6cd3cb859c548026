/*
 * Works out which CPU ABI the app's native code runs under and caches it for the SDK. Class
 * loading computes the answer once through detectAbi, and getAbi then serves it from the cache.
 * detectAbi first asks the ApplicationInfo for the ABI the app was installed with and keeps it
 * only if it fits the process bitness. Otherwise it opens the APK, groups its native library
 * entries by ABI folder, and picks the first device ABI the APK ships libraries for. Each step
 * writes its findings into a JSONObject report that lives only for that one detection.
 */
package com.bytedance.sdk.openadsdk.core.abi;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.obfuscation.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device2.ReflectUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class AbiDetector {
    /**
     * Result of the last detection; getAbi recomputes it only while it is null.
     */
    private static String cachedAbi;
    /**
     * holds ABI of current system
     */
    private static String primaryAbi;

    /**
     * Maps each known ABI name to its pointer width, 32 or 64. It acts as the whitelist for APK
     * library folders and as the bitness check in detectAbiFromAppInfo.
     */
    private static Map<String, Integer> abiBitWidths = new HashMap<>();

    static {
        // On Lollipop and later the first SUPPORTED_ABIS entry is the device's preferred ABI;
        // older releases expose only CPU_ABI.
        if (DeviceUtils.isLollipopOrLater()) {
            primaryAbi = Build.SUPPORTED_ABIS[0];
        } else {
            primaryAbi = Build.CPU_ABI;
        }
        abiBitWidths.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 50), 64);
        abiBitWidths.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 237), 32);
        abiBitWidths.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), 32);
        abiBitWidths.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 241), 64);
        abiBitWidths.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), 32);
        abiBitWidths.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), 64);
        abiBitWidths.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), 32);
        // Runs after the width table is filled, because both detection paths read it.
        cachedAbi = detectAbi();
    }

    /**
     * Seeds the report with eight fixed key/value pairs. Later putSafely calls that reuse a key
     * overwrite the seeded value.
     */
    private static JSONObject buildAbiReport() {
        JSONObject abi = new JSONObject();
        try {
            abi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 123), StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
            abi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 245), StringDecoder.decodeAndDecrypt(new byte[]{}, 248));
            abi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 40), StringDecoder.decodeAndDecrypt(new byte[]{}, 4));
            abi.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16));
            abi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 223), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
            abi.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
            abi.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), StringDecoder.decodeAndDecrypt(new byte[]{}, 197));
            abi.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 166), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215));
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return abi;
    }

    private static String detectAbi() {
        String mDetectedAbi = "";
        // One report object is shared by both detection paths, so it holds entries from every step
        // that ran.
        JSONObject abi = buildAbiReport();
        // use definite Android ABI.
        String apkAbi = detectAbiFromAppInfo(abi);
        if (apkAbi != null) {
            mDetectedAbi = apkAbi;
        } else {
            // maybe not be detected, fall back to the native libraries packed in the APK.
            mDetectedAbi = detectAbiFromApk(abi);
        }
        return mDetectedAbi;
    }

    /**
     * Scans every APK entry and returns, for each ABI folder whose name is in abiBitWidths, the
     * list of library entries under it. An APK with no matching entries yields an empty map.
     */
    private static Map<String, List<ZipEntry>> groupLibEntriesByAbi(ZipFile apk) {
        Map<String, List<ZipEntry>> abiToLibs = new HashMap<>();

        Enumeration<? extends ZipEntry> entries = apk.entries();
        Pattern libPathPattern = Pattern.compile(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62));
        while (entries.hasMoreElements()) {
            ZipEntry en = entries.nextElement();
            // Directories and any path that does not match the library pattern are skipped before
            // splitting.
            if (en.isDirectory() || !libPathPattern.matcher(en.getName()).matches()) {
                continue;
            }

            // The folder right above the file name is taken as the ABI. For a three-segment entry
            // such as a/B/c, the segments are [a, B, c] and the ABI is B.
            String[] pathSegments = en.getName().split(File.separator);
            if (pathSegments == null || pathSegments.length < 2) {
                continue;
            }

            String abi = pathSegments[pathSegments.length - 2];
            // Folders unknown to the width table are ignored, so an unrecognised ABI never becomes
            // a result.
            if (!abiBitWidths.containsKey(abi)) {
                continue;
            }

            // The first library seen for an ABI creates its list; later ones are appended in entry
            // order.
            if (abiToLibs.get(abi) == null) {
                abiToLibs.put(abi, new LinkedList<ZipEntry>());
            }
            abiToLibs.get(abi).add(en);
        }
        LogUtils.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 198)).append(apk.getName()).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 56)).append(abiToLibs.toString()).toString());
        return abiToLibs;
    }


    /**
     * Always returns an ABI. If nothing better is found, it falls back to the device's preferred
     * ABI, and any Throwable along the way also lands on that fallback.
     */
    private static String detectAbiFromApk(JSONObject abi) {
        String mDetectedAbi = null;
        try {
            final Context context = SdkContext.getContext();
            // sourceDir is the path of the installed base APK, which is opened as a zip to read
            // its library folders.
            final String apkPath = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.sourceDir;
            final ZipFile apk = new ZipFile(new File(apkPath));
            Map<String, List<ZipEntry>> libs = groupLibEntriesByAbi(apk);
            // The ABI names are copied out of the map so the zip can be closed before matching
            // begins. A failed close is only logged.
            Set<String> abiKeys = new HashSet<>(libs.keySet());
            try {
                apk.close();
            } catch (IOException e) {
                LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200), StringDecoder.decodeAndDecrypt(new byte[]{}, 100));
            }

            // ABIs supported by the device.
            String[] LKABIS = null;
            // This list is in the device's order of preference, which decides the winner below.
            if (DeviceUtils.isLollipopOrLater()) {
                LKABIS = Build.SUPPORTED_ABIS;
            } else {
                LKABIS = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }

            // An APK with no native libraries has no ABI preference of its own, so the device's
            // first ABI is returned.
            if (abiKeys.isEmpty()) {
                LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 228)).append(LKABIS[0]).toString());
                mDetectedAbi = LKABIS[0];
                putSafely(abi, StringDecoder.decodeAndDecrypt(new byte[]{}, 248), mDetectedAbi);
                return mDetectedAbi;
            }

            // first device ABI for which the APK ships native libraries
            for (String deviceAbi : LKABIS) {
                if (abiKeys.contains(deviceAbi)) {
                    LogUtils.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 133), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58).concat(String.valueOf(deviceAbi)));
                    putSafely(abi, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), deviceAbi);
                    mDetectedAbi = deviceAbi;
                    return mDetectedAbi;
                }
            }
        } catch (Throwable exp) {
            LogUtils.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 223), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), exp);
            putSafely(abi, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), StringDecoder.decodeAndDecrypt(new byte[]{}, 246));
        }
        // Reached when no device ABI matches the APK's folders or an exception was caught. The
        // device's preferred ABI is used.
        if (DeviceUtils.isLollipopOrLater()) {
            String[] defaultAbi = Build.SUPPORTED_ABIS;
            putSafely(abi, StringDecoder.decodeAndDecrypt(new byte[]{}, 154), defaultAbi[0]);
            mDetectedAbi = defaultAbi[0];
        } else {
            String defaultAbi = Build.CPU_ABI;
            putSafely(abi, StringDecoder.decodeAndDecrypt(new byte[]{}, 216), defaultAbi);
            mDetectedAbi = defaultAbi;
        }
        return mDetectedAbi;
    }

    /**
     * Normally returns the value computed at class load. A null cache triggers a fresh detection,
     * and its result is stored.
     */
    public static String getAbi() {
        return cachedAbi != null ? cachedAbi : (cachedAbi = detectAbi());
    }


    /**
     * Returns the ABI read from the application's ApplicationInfo
     *
     * @return an ABI, but may be null
     */
    private static String detectAbiFromAppInfo(JSONObject abiInfo) {
        // Returns null before Lollipop, on any exception, or when the recorded ABI contradicts the
        // process bitness; detectAbi then falls back to the APK scan.
        String abi = null;
        if (DeviceUtils.isLollipopOrLater()) {
            try {
                Context context = SdkContext.getContext();
                ApplicationInfo appInf = context.getApplicationInfo();
                // The ABI is read from an ApplicationInfo field by reflection; a null read skips
                // the checks and returns null.
                abi = (String) ReflectUtils.getFieldValue(appInf, StringDecoder.decodeAndDecrypt(new byte[]{}, 128));
                LogUtils.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 43), StringDecoder.decodeAndDecrypt(new byte[]{}, 239).concat(String.valueOf(abi)));
                putSafely(abiInfo, Base64DecoderKt.decodeAndDecrypt(new byte[]{89, 66, 74, 53, 71, 88, 65, 56, 86, 55, 47, 118, 57, 111, 86, 43, 88, 119, 61, 61, 10}, 2), abi);
                if (abi != null) {

                    int bits = 0;
                    // Process.is64Bit exists only from Marshmallow on, so older releases leave
                    // bits at 0.
                    if (DeviceUtils.isMarshmallowOrLater()) {
                        try {
                            bits = android.os.Process.is64Bit() ? 64 : 32;
                            LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80).concat(String.valueOf(bits)));
                        } catch (Exception exp) {
                            LogUtils.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 38), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91).concat(String.valueOf(bits)));
                        }
                    } else {
                        LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{100, 66, 86, 106, 66, 51, 107, 105, 102, 76, 55, 56, 50, 73, 57, 54, 81, 109, 49, 57, 10}, 229), StringDecoder.decodeAndDecrypt(new byte[]{94, 63, 73, 45, 83, 8, 86, -108, -42, -14, -91, 80, 104, 71, 87, -32, 9, -1, 59, 59, -127, -33, 66, -14, -90, 99, 83, 75, -126, 85, -29, -93, -113, -97, -83, 98, -123, 8, -65, 23, 68, -107, -120, -91, 8, -46, -108, 54, -48, 121, -18, -105, -85, 80, -46}, 226));
                        bits = 0;
                    }

                    putSafely(abiInfo, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), String.valueOf(bits));
                    // process bitness unknown
                    if (bits == 0) {
                        LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{118, 116, 43, 112, 122, 98, 80, 111, 116, 110, 81, 50, 69, 107, 87, 119, 105, 75, 101, 51, 10}, 158), StringDecoder.decodeAndDecrypt(new byte[]{52, 85, 35, 71, 57, 98, 60, -2, -68, -104, -49, 58, 2, 45, 61, -118, 99, -107, 81, 81, -21, -75, 40, -104, -52, 9, 57, 33, -24, 63, -119, -55, -8, -28, -122, 72, -120, 9, -88, 7, 102, -104, -125, -9}, 69).concat(abi));
                        return abi;
                    } else if (abiBitWidths.get(abi) == bits) {
                        LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{81, 67, 70, 88, 77, 48, 48, 87, 83, 73, 114, 73, 55, 76, 116, 79, 100, 108, 108, 74, 10}, 151), Base64DecoderKt.decodeAndDecrypt(new byte[]{122, 113, 47, 90, 118, 99, 79, 89, 120, 103, 82, 71, 89, 106, 88, 65, 43, 78, 102, 72, 99, 74, 108, 118, 113, 54, 115, 82, 84, 57, 74, 105, 78, 118, 80, 68, 50, 120, 76, 70, 99, 122, 77, 66, 72, 88, 43, 120, 99, 102, 66, 82, 47, 112, 57, 104, 101, 103, 52, 61, 10}, 100).concat(abi));
                        return abi;
                    }
                }
            } catch (Exception e) {
                LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78), e);
                putSafely(abiInfo, StringDecoder.decodeAndDecrypt(new byte[]{}, 31), StringDecoder.decodeAndDecrypt(new byte[]{}, 123));
            }
        }
        return null;
    }

    /**
     * Wraps JSONObject.put so a failed report write is logged and never aborts detection.
     */
    private static void putSafely(JSONObject target, String key, String value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
    }

}
