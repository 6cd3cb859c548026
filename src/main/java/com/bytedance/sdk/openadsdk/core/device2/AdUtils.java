package com.bytedance.sdk.openadsdk.core.device2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bytedance.device.info.StorageInfo;
import com.bytedance.dr.impl.SystemPropertyOaidApi;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.yq.device.DeviceLevelManager;

import com.shield.strings.codec.StringDecoder;

import app.pkginfo.PackageUtils;
import app.security.env2.RootDetector;

import guard.runtime.strings.codec.KeyStringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

// The SDK's device and app facts for its reports: CPU, memory, storage, volume, app version, user agent; and the
// values the reports last saw and cached
public final class AdUtils {
    public static volatile String lastParsedId;
    public static volatile String lastDomain;
    public static volatile int cachedSessionCount;
    public static volatile int cachedLimit;
    public static volatile int cachedMaxCount;
    public static volatile String cachedDeviceId;
    public static volatile long cachedTimeoutMs;
    public static volatile long cachedLastUpdateTime;
    public static volatile long cachedTotalSize;
    public static volatile int cachedRetryCount;

    private static volatile String userAgent;
    private static final long START_TIME = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    private AdUtils() {
    }

    private static Context context() {
        return TTAppContextHolder.getContext();
    }

    // The device's cores as the system lists them: DeviceLevelManager's count (-1 when it can't be read)
    public static int getCpuCount() {
        return DeviceLevelManager.getCpuCoreCount();
    }

    // The highest of the cores' maximum frequencies (kHz): DeviceLevelManager's read (its own core count; -1 when none can be read)
    public static int readMaxFromFiles(int cpuCount) {
        return DeviceLevelManager.getMaxCpuFreqKhz();
    }

    // The lowest of the cores' maximum frequencies (kHz), 0 when none can be read
    public static int readMinFromFiles(int cpuCount) {
        int min = 0;
        for (int i = 0; i < cpuCount; i++) {
            int freq = readCpuMaxFreq(i);
            if (freq > 0 && (min == 0 || freq < min)) {
                min = freq;
            }
        }
        return min;
    }

    private static int readCpuMaxFreq(int cpu) {
        File file = new File("/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/cpuinfo_max_freq");
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? 0 : Integer.parseInt(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // A system property by name, null when it is unset or can't be read
    public static String readSystemProperty(Context context, String key) {
        return SystemPropertyOaidApi.getSystemProperty(key, null);
    }

    public static boolean isDeviceRooted() {
        return RootDetector.isDeviceRooted();
    }

    public static long getDataStorageSize() {
        return blocks(Environment.getDataDirectory(), false);
    }

    public static long getTotalStorageSize() {
        return blocks(Environment.getDataDirectory(), false);
    }

    public static long getFreeStorage() {
        return blocks(Environment.getDataDirectory(), true);
    }

    public static long getStorageSize() {
        return blocks(Environment.getExternalStorageDirectory(), false);
    }

    public static long getRomTotal() {
        return blocks(Environment.getRootDirectory(), false);
    }

    private static long blocks(File dir, boolean free) {
        return free ? StorageInfo.getFreeSpace2(dir) : StorageInfo.getTotalSpace2(dir);
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        Context context = context();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }

    public static String getTotalMemoryKb() {
        return String.valueOf(memoryInfo().totalMem / 1024);
    }

    public static String getMemoryTotalKb() {
        return getTotalMemoryKb();
    }

    public static long getFreeMemory() {
        return memoryInfo().availMem;
    }

    // The size of the app's own package file
    public static long getPackageSize() {
        Context context = context();
        return context == null ? 0L : new File(context.getApplicationInfo().sourceDir).length();
    }

    // When the device last booted (ms since the epoch)
    public static long getStartTime() {
        return START_TIME;
    }

    public static int getVolume() {
        return DeviceInfo.getStreamVolume();
    }

    public static String getPackageName2() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppVersionName() {
        Context context = context();
        return context == null ? "" : PackageUtils.INSTANCE.getAppVersionName(context);
    }

    public static String getAppVersionCode() {
        Context context = context();
        return context == null ? "" : String.valueOf((int) PackageUtils.INSTANCE.getCurrentVersionCode(context));
    }

    public static String getUserAgent() {
        Context context = context();
        try {
            return context == null ? System.getProperty("http.agent", "") : WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            return System.getProperty("http.agent", "");
        }
    }

    public static String getUserAgentCached() {
        if (userAgent == null) {
            userAgent = getUserAgent();
        }
        return userAgent;
    }

    // 1 for a debuggable build, 0 for a release
    public static int getBuildTypeCode() {
        return "user".equals(Build.TYPE) ? 0 : 1;
    }

    public static long getTimeoutValue() {
        return cachedTimeoutMs;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    // The ad's facts as the reports name them: its material type is its image mode, its interaction type the
    // interaction mode, its creative id (or the default), its receive time (s) and skip time
    public static int getMaterialType(AdInfo4 adInfo) {
        return adInfo == null ? 0 : adInfo.getImageMode();
    }

    public static int getInteractionType(AdInfo4 adInfo) {
        return adInfo == null ? 0 : adInfo.getInteractionMode();
    }

    public static String getStringOrDefault(AdInfo4 adInfo, String def) {
        String id = adInfo == null ? null : adInfo.getCreativeId();
        return id == null || id.isEmpty() ? def : id;
    }

    public static long getReceiveTime(AdInfo4 adInfo) {
        return adInfo == null ? 0L : adInfo.getReceiveTime();
    }

    public static long getSkipDuration(AdInfo4 adInfo) {
        return adInfo == null ? 0L : adInfo.getSkipTime();
    }

    // The hidden-string step its callers run over a decoded constant: hands the text back, as the decoders do
    public static String replaceUrlPlaceholder(String text) {
        return text == null ? "" : text;
    }

    // Forgets the values cached for the last report, so the next one reads them afresh
    public static void refreshState() {
        userAgent = null;
        lastParsedId = null;
        lastDomain = null;
    }

    // The CPU facts DeviceInfo.cacheDeviceInfo keeps for the device report: core count, highest and lowest frequency
    public static int getReportedValue() {
        return cachedSessionCount;
    }

    public static int getReportedInfo() {
        return cachedLimit;
    }

    public static int getReportedStatus() {
        return cachedMaxCount;
    }

    // A list of whole numbers as text ("1,2,3", bracketed or not) as an array; what isn't a number is skipped
    public static int[] parseIntArray(String text) {
        if (text == null) {
            return new int[0];
        }
        String[] parts = text.replace("[", "").replace("]", "").split(",");
        int[] values = new int[parts.length];
        int count = 0;
        for (String part : parts) {
            try {
                values[count] = Integer.parseInt(part.trim());
                count++;
            } catch (NumberFormatException ignored) {
            }
        }
        return java.util.Arrays.copyOf(values, count);
    }

    // The download mode a request asks for: its download type, none (0) when unset
    public static int getDownloadMode(int downloadType) {
        return Math.max(downloadType, 0);
    }

    // Whether the app may look at other packages: from API 30 on, a target of 30+ needs the package-query permission
    public static boolean hasStoragePermission(Context context) {
        if (context == null) {
            context = context();
        }
        if (context == null) {
            return false;
        }
        return !(context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30
                && context.checkSelfPermission(KeyStringDecoder.decode(new byte[]{}, 134)) != 0);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName) || !hasStoragePermission(context)) {
            return false;
        }
        return app.security.env2.InstalledAppReporter.isPackageInstalled(context, packageName);
    }

    // The package's launch intent, opened as a new task of its own
    public static Intent getLaunchIntent(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return null;
        }
        launchIntent.setPackage(null);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchIntent;
    }

    public static void addLaunchFlags(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    // Whether some activity answers the intent
    public static boolean canResolve(Context context, Intent intent) {
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && !list.isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }

    // Whether the intent's link can be opened here: packages visible and an activity answering it
    public static boolean openIntentSafe(Context context, Intent intent) {
        if (context == null || intent == null || intent.getData() == null || !hasStoragePermission(context)) {
            return false;
        }
        return canResolve(context, intent);
    }

    public static JSONObject mapToJson(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    // Printable ASCII kept; any other character written as its code
    public static String sanitizeString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                result.append(c);
            } else {
                result.append(String.format(KeyStringDecoder.decode(new byte[]{}, 82), Integer.valueOf(c)));
            }
        }
        return result.toString();
    }

    public static int getVersionCode() {
        return SdkVersion.VERSION_CODE;
    }

    // The server's time stamp (s) the ad's log extra carries
    public static double getScore(AdInfo4 adInfo) {
        JSONObject extra = adInfo == null ? null : adInfo.getLogExtra();
        return extra != null ? extra.optDouble(KeyStringDecoder.decode(new byte[]{}, 158), 0.0) : 0.0;
    }

    // The ad's type and a named value, as its log extra carries them
    public static int getAdType(AdInfo4 adInfo) {
        JSONObject extra = adInfo == null ? null : adInfo.getLogExtra();
        return extra != null ? extra.optInt(KeyStringDecoder.decode(new byte[]{}, 64), 0) : 0;
    }

    public static String getString(AdInfo4 adInfo, String key) {
        JSONObject extra = adInfo == null ? null : adInfo.getLogExtra();
        return extra != null ? extra.optString(key, "") : "";
    }

    // The key a slot's settings are kept under: its code id
    public static String getSlotKey(com.bytedance.sdk.openadsdk.AdSlot slot) {
        return slot == null || slot.getCodeId() == null ? "" : slot.getCodeId();
    }

    // The ad's log extra as the events carry it, "" when it has none
    public static String getExtraAction(AdInfo4 adInfo) {
        JSONObject extra = adInfo == null ? null : adInfo.getLogExtra();
        return extra == null ? "" : extra.toString();
    }

    // The tag an ad's events go under
    public static String getAdTypeName(AdInfo4 adInfo) {
        return adInfo == null || adInfo.getAdTag() == null ? "" : adInfo.getAdTag();
    }

    // A time in seconds written as text, 0 when it is none
    public static long parseReceiveTime(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // A cache stamp is a time and a count written one after the other ("time_count"); 0 for a part that is missing
    public static long getTimeFromString(String stamp) {
        String[] parts = stamp == null ? new String[0] : stamp.trim().split("\\D+");
        try {
            return parts.length > 0 && !parts[0].isEmpty() ? Long.parseLong(parts[0]) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int getAdTypeCode(String stamp) {
        String[] parts = stamp == null ? new String[0] : stamp.trim().split("\\D+");
        try {
            return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // An address the landing page opens needs no server check once the page has acted (outcome 1), or when its
    // scheme is among the schemes the settings list
    public static boolean isUrlAllowed(String url, java.util.concurrent.atomic.AtomicInteger outcome) {
        if (outcome != null && outcome.get() == 1) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String scheme = android.net.Uri.parse(url).getScheme();
        return scheme != null
                && com.bytedance.sdk.openadsdk.core.SdkContext.getSettings().getSchemeUrls().contains(scheme);
    }

    // The ad type a slot's type name stands for (1 when the name is none of them)
    public static int getAdTypeFromString(String typeName) {
        if (typeName == null) {
            return 1;
        }
        if (typeName.equals(StringDecoder.decode(new byte[]{}, 130))) {
            return 6;
        } else if (typeName.equals(StringDecoder.decode(new byte[]{}, 147))) {
            return 2;
        } else if (typeName.equals(KeyStringDecoder.decode(new byte[]{}, 154))) {
            return 3;
        } else if (typeName.equals(KeyStringDecoder.decode(new byte[]{}, 167))
                || typeName.equals(StringDecoder.decode(new byte[]{}, 82))) {
            return 4;
        } else if (typeName.equals(StringDecoder.decode(new byte[]{}, 195))) {
            return 5;
        } else if (typeName.equals(StringDecoder.decode(new byte[]{}, 84))) {
            return 7;
        }
        return 1;
    }

    // The type name of an ad type
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return KeyStringDecoder.decode(new byte[]{}, 95);
            case 2:
                return KeyStringDecoder.decode(new byte[]{}, 214);
            case 3:
            case 4:
                return StringDecoder.decode(new byte[]{}, 1);
            case 6:
                return KeyStringDecoder.decode(new byte[]{}, 76);
            case 7:
                return StringDecoder.decode(new byte[]{}, 70);
            case 8:
                return KeyStringDecoder.decode(new byte[]{}, 156);
            case 9:
                return StringDecoder.decode(new byte[]{}, 172);
            default:
                return KeyStringDecoder.decode(new byte[]{}, 99);
        }
    }

    public static String getLandingUrl(AdInfo4 adInfo) {
        return adInfo == null ? null : adInfo.getLandingUrl();
    }

    public static boolean isDownloadAd(AdInfo4 adInfo) {
        return adInfo != null && adInfo.isDownloadMode();
    }

    public static JSONObject getJsonObject(AdInfo4 adInfo) {
        return adInfo == null ? null : adInfo.toJson();
    }

    // The ad goes with the page's extras as its JSON
    public static void putAdData(Map<String, Object> map, AdInfo4 adInfo) {
        if (adInfo != null && map != null) {
            map.put(KeyStringDecoder.decode(new byte[]{}, 227), adInfo.toJson().toString());
        }
    }

    // The values of a download callback passed on to the other process; the first flag goes only in mode 0
    public static Bundle mergeBundle(int mode, Bundle source) {
        int firstInt = source.getInt(StringDecoder.decode(new byte[]{}, 30));
        String firstString = source.getString(KeyStringDecoder.decode(new byte[]{}, 36));
        int secondInt = source.getInt(KeyStringDecoder.decode(new byte[]{}, 22));
        String secondString = source.getString(StringDecoder.decode(new byte[]{}, 27));
        float floatValue = source.getFloat(KeyStringDecoder.decode(new byte[]{}, 147));
        boolean firstFlag = source.getBoolean(StringDecoder.decode(new byte[]{}, 223));
        boolean secondFlag = source.getBoolean(KeyStringDecoder.decode(new byte[]{}, 137));
        Bundle result = new Bundle();
        result.putInt(KeyStringDecoder.decode(new byte[]{}, 169), secondInt);
        result.putString(KeyStringDecoder.decode(new byte[]{}, 251), secondString);
        result.putString(KeyStringDecoder.decode(new byte[]{}, 68), firstString);
        result.putInt(StringDecoder.decode(new byte[]{}, 82), firstInt);
        result.putFloat(StringDecoder.decode(new byte[]{}, 60), floatValue);
        result.putBoolean(StringDecoder.decode(new byte[]{}, 147), secondFlag);
        if (mode == 0) {
            result.putBoolean(StringDecoder.decode(new byte[]{}, 98), firstFlag);
        }
        return result;
    }

    // The SDK server's addresses: the settings' base address joined with a path in the SDK's address form (both
    // hidden); the fallback address and the tracking address are such paths
    public static String buildUrl(String path) {
        return String.format(StringDecoder.decode(new byte[]{}, 99),
                com.bytedance.sdk.openadsdk.core.SdkContext.getSettings().getBaseUrl(), path);
    }

    public static String buildAppUrl() {
        return buildUrl(KeyStringDecoder.decode(new byte[]{}, 148));
    }

    public static String buildTrackingUrl() {
        return buildUrl(StringDecoder.decode(new byte[]{}, 151));
    }

    // A click's time is marked on the ad while the SDK has a context to run in
    public static boolean shouldMarkClick(Context context) {
        return context != null;
    }

    // An ad's deep link is about to open: the SDK notes the time of this click out
    public static void tryOpenDeepLink(boolean isAd, AdInfo4 adInfo, String tag) {
        if (isAd && adInfo != null) {
            com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().setClickTimestamp(System.currentTimeMillis());
        }
    }
}
