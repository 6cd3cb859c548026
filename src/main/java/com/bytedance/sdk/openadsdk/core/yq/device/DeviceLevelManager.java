/*
 * Grades the device into a level from total RAM and the highest CPU frequency it can read, and
 * separately fetches a value from a server, each at most once per interval of roughly 180 days.
 * checkAndReport is the entry point: when the matching SdkContext switch is on and the stored
 * timestamp is old or absent, reportDeviceLevel combines getMemoryLevel and getCpuLevel, stores
 * the parts and a timestamp, reports them, and hands the level to SettingsCache; syncRemoteLevel
 * runs the network request. CPU frequency comes from per-core files whose count getCpuCoreCount
 * supplies, with a fallback parse of another file through readIntAfterKey and parseDigitsAt. All
 * cached values are strings in one SpManager store named by getPrefsName.
 */
package com.bytedance.sdk.openadsdk.core.yq.device;

import app.codec.Base64DecoderKt;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.request2.QueryRequest;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.SpManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.plugin.CountStore;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据内存大小与 CPU 最大频率判断设备等级，并在间隔到期后重新检测和上报。
 */
public class DeviceLevelManager implements CountStore {

    /**
     * Singleton holder; volatile so the double-checked locking in getInstance publishes a fully
     * built object to other threads.
     */
    private static volatile DeviceLevelManager instance;

    /**
     * Accepts directory entries whose name starts with a decoded prefix and whose characters from
     * the fourth one on are all digits; getCpuCoreCount counts the matches only as its last
     * resort.
     */
    private static final FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            String pattern = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139);
            if (path.startsWith(pattern)) {
                for (int i = 3; i < path.length(); i++) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };
    // 按 CPU 最大频率(MHz)分为 0-3 级
    private static int getCpuLevel() {
        // Integer division turns kHz into MHz; e.g. 2,800,000 kHz gives 2800 MHz and grade 3,
        // while the -1 returned when no frequency is found gives 0 and so grade 0.
        int maxCpuFreqMhz = getMaxCpuFreqKhz() / 1000;
        if (maxCpuFreqMhz <= 1600) {
            return 0;
        } else if (maxCpuFreqMhz <= 2000) {
            return 1;
        } else if (maxCpuFreqMhz <= 2500) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Sends a request whose URL gets two query parameters, one of them the JSON params (which
     * include Build.MODEL) passed through CacheCodec.encode. Only a successful response whose code
     * field is 200 stores a timestamp and the returned number and reports it; a successful
     * response with another code stores a fixed pair, and an unsuccessful or null response stores
     * nothing. Any exception is logged and reported with the value -1.
     */
    private void syncRemoteLevel() {
        try {
            QueryRequest request = NetworkClient.getInstance().getClient().newRequest();
            JSONObject params = new JSONObject();
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101));
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), Build.MODEL);
            request.setUrl(Uri.parse(AdUtils.buildUrl(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251))).buildUpon()
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 196),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17))
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 23),
                            CacheCodec.encode(params.toString()))
                    .toString());

            CacheResponse response = request.execute();

            if (response != null && response.isSuccess()) {
                JSONObject resp = new JSONObject(response.getBody());
                if (resp.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197)) == 200) {
                    // optDouble yields NaN when the field is missing or not numeric, in which case
                    // the string "NaN" is stored and NaN is reported.
                    double remoteValue = resp.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
                    recordShow(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206),
                            String.valueOf(System.currentTimeMillis()));
                    recordShow(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251),
                            String.valueOf(remoteValue));
                    JSONObject extras = new JSONObject();
                    extras.put(StringDecoder.decode(new byte[]{}, 91), remoteValue);
                    AdEventReporter.getInstance().reportEvents(extras);

                } else {
                    recordShow(StringDecoder.decode(new byte[]{}, 4),
                            StringDecoder.decode(new byte[]{}, 68));
                }
            }
        } catch (Exception exception) {
            LogUtils.printError(exception);
            JSONObject extras = new JSONObject();
            try {
                extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), -1);
                AdEventReporter.getInstance().reportEvents(extras);
            } catch (JSONException e) {
                LogUtils.printError(e);
            }

        }

    }

    // 获取CPU最大频率，单位KHz
    public static int getMaxCpuFreqKhz() {
        // -1 means no frequency was found; it is also what callers get on any IOException.
        int maxFreq = -1;
        try {
            // getCpuCoreCount is evaluated again on every pass, rereading its files; when it
            // returns -1 the loop body never runs and the fallback below takes over.
            for (int i = 0; i < getCpuCoreCount(); i++) {
                String filename = new StringBuilder(StringDecoder.decode(new byte[]{}, 1)).append(i)
                        .append(StringDecoder.decode(new byte[]{}, 202)).toString();
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    // Only the first read of at most 128 bytes is used and its leading run of
                    // digits is the value; a file starting with a non-digit parses an empty
                    // string, throws NumberFormatException, and that core is skipped.
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        stream.read(buffer);
                        int endIndex = 0;
                        while (Character.isDigit(buffer[endIndex]) && endIndex < buffer.length) {
                            endIndex++;
                        }

                        Integer freg = Integer.parseInt(new String(buffer, 0, endIndex));
                        if (freg > maxFreq) {
                            maxFreq = freg;
                        }
                    } catch (NumberFormatException e) {
                        //continue
                    } finally {
                        // Closing in finally releases the file handle even when parsing failed.
                        stream.close();
                    }
                }

            }
            // Fallback when no per-core file gave a value; opening a missing file throws
            // FileNotFoundException, which the IOException handler turns into -1.
            if (maxFreq == -1) {
                FileInputStream stream = new FileInputStream(StringDecoder.decode(new byte[]{}, 80));

                try {
                    int freq = readIntAfterKey(StringDecoder.decode(new byte[]{}, 153), stream);
                    // The fallback value is scaled by 1000 to the kHz scale of the per-core
                    // values; if no key line matched, -1 becomes -1000, which is not above -1, so
                    // the result stays -1.
                    freq *= 1000;
                    if (freq > maxFreq) {
                        maxFreq = freq;
                    }
                } finally {
                    stream.close();
                }
            }
        } catch (IOException e) {
            maxFreq = -1; // Default to our 'safe' value
        }
        return maxFreq;
    }

    /**
     * Tries two files whose first line parseCpuVersion must accept, then counts matching directory
     * entries; returns -1 when all of these fail.
     */
    public static int getCpuCoreCount() {
        int cores;
        try {
            cores = readFirstLineInt(StringDecoder.decode(new byte[]{}, 248));
            if (cores == -1) {
                cores = readFirstLineInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
            }
            if (cores == -1) {
                File dir = new File(StringDecoder.decode(new byte[]{}, 91));
                // listFiles returns null when the directory can't be listed, and the
                // NullPointerException from .length is caught below and turned into -1.
                cores = dir.listFiles(cpuDirFilter).length;
            }
        } catch (SecurityException e) {
            cores = -1;
        } catch (NullPointerException e) {
            cores = -1;
        }
        return cores;
    }

    /**
     * The unsynchronized test avoids locking once the instance exists; the second test inside the
     * lock stops two threads from both creating one.
     */
    public static DeviceLevelManager getInstance() {
        if (instance == null) {
            synchronized (DeviceLevelManager.class) {
                if (instance == null) {
                    instance = new DeviceLevelManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Mapping of grades to level: a memory grade of 0 or 1, or CPU grade 0, gives 2; memory grade
     * 2 gives 1; memory grade 3 or 4 gives 0 with CPU grade 2 or 3, and 1 with CPU grade 1. For
     * example 8 GiB of RAM (8192 MB, grade 4) with a 2.8 GHz core (grade 3) gives level 0.
     */
    private int reportDeviceLevel() {
        int memoryLevel = getMemoryLevel(SdkContext.getContext());
        int cpuLevel = getCpuLevel();
        int level;
        // 按内存等级与 CPU 等级计算设备等级
        if (memoryLevel == 0 || memoryLevel == 1 || cpuLevel == 0) {
            level = 2;
        } else if (memoryLevel == 2 && cpuLevel > 0) {
            level = 1;
        } else if (memoryLevel > 2 && cpuLevel > 1) {
            level = 0;
        } else if (memoryLevel > 2) {
            level = 1;
        } else {
            level = -1000;
        }
        // 缓存本次的内存等级、CPU 等级与检测时间
        recordShow(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), String.valueOf(memoryLevel));
        recordShow(StringDecoder.decode(new byte[]{}, 213),
                String.valueOf(cpuLevel));
        // The time is stored as milliseconds since the epoch in decimal, the string form the due
        // checks parse with Long.parseLong.
        recordShow(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), String.valueOf(System.currentTimeMillis()));

        JSONObject extras = new JSONObject();
        try {
            extras.put(StringDecoder.decode(new byte[]{}, 140), memoryLevel);
            extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), cpuLevel);
            extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), level);
        } catch (JSONException e) {
            LogUtils.printError(e);
        }
        // The grades and level are sent even if building the JSON failed part way, in which case
        // only the keys added before the failure go out.
        AdEventReporter.getInstance().reportExtras(extras);
        // Runs after reporting; caches the level and passes it to
        // SettingsCache.setRefreshInterval.
        saveLevel(level);

        return level;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemory(Context context) {
        // The service name is a decoded string and the result is cast straight to ActivityManager;
        // totalMem is in bytes.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem;
        return totalMemory;
    }

    /**
     * 检测一次，并且尝试上报
     */
    public void checkAndReport() {
        // The two checks are independent: the local grading and the remote sync each need their
        // own SdkContext switch and their own elapsed interval, so either, both or neither may run
        // in one call.
        if (SdkContext.getInstance().isDeviceLevelEnabled() && isLocalCheckDue()) {
            reportDeviceLevel();
        }
        if (SdkContext.getInstance().isRemoteReportEnabled() && isRemoteCheckDue()) {
            syncRemoteLevel();
        }

    }

    /**
     * An empty stored value, the default from getCount, means no earlier check and counts as due;
     * a non-numeric value makes Long.parseLong throw NumberFormatException to the caller.
     */
    public boolean isRemoteCheckDue() {
        String dueTime = getCount(StringDecoder.decode(new byte[]{}, 160));
        if (dueTime.isEmpty()) {
            return true;
        }
        // 180*24*3600 is computed as int (15,552,000, which fits) and the final multiply by 1000L
        // is done in long, giving 15,552,000,000 ms, about 180 days; an int 1000 there would
        // overflow.
        return System.currentTimeMillis() - Long.parseLong(dueTime) >= 180*24*3600*1000L;
    }

    /**
     * Same rule as isRemoteCheckDue, checked against the value stored under a different key.
     */
    public boolean isLocalCheckDue() {
        String dueTime = getCount(StringDecoder.decode(new byte[]{}, 174));
        if (dueTime.isEmpty()) {
            return true;
        }
        return System.currentTimeMillis() - Long.parseLong(dueTime) >= 180*24*3600*1000L;
    }

    /**
     * Reads the first integer after the specified prefix on a line that starts with that prefix.
     *
     * @param prefix the String prefix of the line to parse, if present
     * @param inputSteam the InputStream with the text feed to parse
     * @return the first integer after the prefix on the matching line, -1 if no line matched
     */
    private static int readIntAfterKey(String prefix, FileInputStream inputSteam) {
        // Only one read of up to 1024 bytes is scanned, so a key line beyond that chunk is not
        // found and -1 is returned; at end of file bytesRead is -1 and the loop is skipped.
        int ret = -1;

        byte[] buffer = new byte[1024];
        try {
            int bytesRead = inputSteam.read(buffer);
            int offset = 0;

            // fastForwardToEndOfLine
            while (offset < bytesRead) {
                // A line start is offset 0 or the byte after a newline; from there bytes are
                // compared with the prefix one by one, and a mismatch drops back to stepping
                // forward a byte at a time.
                if (buffer[offset] == '\n' || offset == 0) {
                    if (buffer[offset] == '\n') offset++;
                    for (int i = offset; i < bytesRead; i++) {
                        int prefixIndex = i - offset;
                        if (buffer[i] != prefix.charAt(prefixIndex)) {
                            break;  // if the prefix doesn't match, break back out to the fastForward loop
                        }
                        if (prefixIndex == prefix.length() - 1) {
                            // We've found our matching prefix, parse the next integer on this line.
                            ret = parseDigitsAt(buffer, i);
                            return ret;
                        }
                    }
                }

                offset++;
            }
        } catch (IOException e) {
            LogUtils.printError(e);
        } catch (NumberFormatException e) {
            LogUtils.printError(e);

        }
        return ret;
    }

    // Helper method for reading the first line of a file into an integer.
    private static int readFirstLineInt(String filePath) {
        // try-with-resources closes the stream even when readLine fails; any IOException,
        // including a missing file, yields -1, and a null first line at end of file also yields -1
        // through parseCpuVersion.
        int ret = -1;
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            ret = parseCpuVersion(reader.readLine());
            reader.close();
        } catch (IOException e) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Moves forward to the first digit before a newline or the buffer end, then takes the whole
     * digit run; returns -1 when the line holds no digit.
     */
    private static int parseDigitsAt(byte[] buffer, int digitIndex) {
        // fastForwardToNextDigit
        while (digitIndex < buffer.length && buffer[digitIndex] != '\n') {
            if (Character.isDigit(buffer[digitIndex])) {
                int lastDigit = digitIndex + 1;

                // readNextInt
                while (lastDigit < buffer.length && Character.isDigit(buffer[lastDigit])) {
                    lastDigit++;
                }

                // This String constructor with a high byte of 0 maps each byte to one char, so
                // ASCII digits come through unchanged for Integer.parseInt.
                return Integer.parseInt(new String(buffer, 0, digitIndex, lastDigit - digitIndex));
            }
            digitIndex++;
        }
        return -1;
    }

    // 按总内存(MB)分为 0-4 级
    private static int getMemoryLevel(Context context) {
        // Bytes become MiB by dividing by 1048576; e.g. 3 GiB (3,221,225,472 bytes) is 3072, above
        // the 3000 bound, so grade 2.
        long total = getTotalMemory(context) / 1048576L;
        if (total <= 2000) {
            return 0;
        } else if (total <= 3000) {
            return 1;
        } else if (total <= 4000) {
            return 2;
        } else if (total <= 6000) {
            return 3;
        } else {
            return 4;
        }

    }

    // CACHE
    @Override
    public String getPrefsName() {
        // Every getCount and recordShow call in this class reads or writes the store with this
        // decoded name.
        return StringDecoder.decode(new byte[]{}, 210);
    }

    /**
     * A line matching the decoded pattern has its first two characters dropped and the rest parsed
     * and incremented, so a remainder of "7" yields 8; a null or non-matching line yields -1, and
     * a remainder that is not a plain integer makes Integer.valueOf throw NumberFormatException to
     * the caller.
     */
    private static int parseCpuVersion(String line) {
        int version = -1;
        String pattern = StringDecoder.decode(new byte[]{}, 211);
        if (line != null && line.matches(pattern)) {
            String str = line.substring(2);

            version = Integer.valueOf(str) + 1;
        }
        return version;
    }

    @Override
    public String getCount(String field) {
        // Missing keys read as the empty string, which the due checks treat as never checked.
        return SpManager.getStore(getPrefsName()).getString(field, "");
    }

    @Override
    public void recordShow(String field, String value) {
        // Stores any string under the given key without checking it.
        SpManager.getStore(getPrefsName()).putString(field, value);
    }

    private void saveLevel(int level) {
        // 缓存设备等级并同步到设置
        recordShow(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), String.valueOf(level));
        // The level value is passed on unchanged as the refresh interval setting.
        SettingsCache.getInstance().setRefreshInterval(level);
    }

}
