/*
 * Gathers runtime facts about the app process: its name and whether it is the main process,
 * whether this package owns the top running task, memory figures written into a caller's JSON
 * object, and a polled search for a process in the not-responding state. It also reads two static
 * values by reflection from a helper class whose name starts with the package name. The process
 * name, the helper class and its two fields are cached in static fields that are never cleared.
 * Most lookups swallow their failures and return "", -1, false or null instead of throwing.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.strings.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SystemStats {
    /**
     * Set after the first lookup attempt whether or not the class was found, so loadHelperClass
     * calls Class.forName at most once per process when no other error occurs.
     */
    private static boolean classLookupDone = false;
    /**
     * Stays null or empty until a lookup yields a non-empty name, so getProcessName keeps retrying
     * until then.
     */
    private static String cachedProcessName = null;
    private static Class<?> cachedClass;
    /**
     * Each field stays null until resolved, and every call retries getDeclaredField while it is
     * null.
     */
    private static Field nameField;
    private static Field codeField;

    /**
     * Reads a static String from the helper class; get(null) works only for a static field, and an
     * instance field or a non-String value throws inside the try, so the method falls through to
     * "".
     */
    @NonNull
    public static String getConfigName(Context context) {
        Class helperClass = loadHelperClass(context);
        if (nameField == null && helperClass != null) {
            try {
                nameField = helperClass.getDeclaredField(StringDecoder.decode(new byte[0], 19));
            } catch (NoSuchFieldException e) {
                ;
            }
        }

        if (nameField != null) {
            try {
                return (String)nameField.get((Object)null);
            } catch (Throwable e) {
                ;
            }
        }

        return "";
    }

    @Nullable
    public static String getProcessName(Context context) {
        // Once a non-empty name is cached, ProcessNameUtils is not called again; a failed lookup
        // leaves the result "" rather than null.
        String processName = cachedProcessName;
        if (TextUtils.isEmpty(processName)) {
            try {
                processName = ProcessNameUtils.getProcessName(context);
                cachedProcessName = processName;
            } catch (Throwable e) {
                ;
            }
        }

        return processName == null ? "" : processName;
    }

    /**
     * Checks run in order: a name containing the decoded marker is never main, else it must equal
     * the package name or ApplicationInfo.processName. For example, with package com.example.app
     * and android:process set to com.example.app.ui, a process named com.example.app.ui is main
     * through the third check.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (processName != null && processName.contains(StringDecoder.decode(new byte[0], 89))) {
            return false;
        } else if (processName != null && processName.equals(context.getPackageName())) {
            return true;
        } else {
            return processName != null && processName.equals(context.getApplicationInfo().processName);
        }
    }

    // Looks the class up only once; a missing class is not retried.
    @Nullable
    private static Class<?> loadHelperClass(Context context) {
        if (cachedClass == null && !classLookupDone) {
            try {
                // Only ClassNotFoundException is caught here; any other error propagates and
                // leaves classLookupDone false, so the lookup is tried again on the next call.
                cachedClass = Class.forName(context.getPackageName() + Base64DecoderKt.decodeAndDecrypt(new byte[0], 146));
            } catch (ClassNotFoundException e) {
                ;
            }

            classLookupDone = true;
        }

        return cachedClass;
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[0], 227));
            if (activityManager == null) {
                return false;
            }

            // Only the single most recent task is inspected; the app counts as foreground just
            // when that task's top activity belongs to this package, and any error yields false.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && !runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (topActivity != null && packageName.equals(topActivity.getPackageName())) {
                    return true;
                }
            }
        } catch (Throwable e) {
            ;
        }
        return false;
    }

    public static int getConfigCode(Context context) {
        // Mirrors getConfigName but unboxes to int; a missing class or field, a null value, which
        // fails unboxing, or a non-Integer value all give -1.
        Class helperClass = loadHelperClass(context);
        if (codeField == null && helperClass != null) {
            try {
                codeField = helperClass.getDeclaredField(Base64DecoderKt.decodeAndDecrypt(new byte[0], 216));
            } catch (NoSuchFieldException e) {
                ;
            }
        }

        if (codeField != null) {
            try {
                return (Integer)codeField.get((Object)null);
            } catch (Throwable e) {
                return -1;
            }
        }

        return -1;
    }

    // Converts a kilobyte count to bytes; negative counts become 0.
    private static long toBytes(int nullableNumber) {
        // Widening to long before multiplying avoids int overflow: 2048 KB gives 2,097,152 bytes,
        // and counts above about 2,097,151 KB stay correct.
        return nullableNumber < 0 ? 0L : ((long)nullableNumber) * 1024L;
    }

    public static void collectSystemInfo(@NonNull Context context, @NonNull JSONObject target) {
        try {
            // Sections are added in order: debug memory, then activity memory, then runtime
            // memory. Any Throwable stops the remaining steps, but sections already put into
            // target stay there.
            putDebugMemory(target);
            ActivityManager activityManager = (ActivityManager)context.getSystemService(StringDecoder.decode(new byte[0], 126));
            if (activityManager != null) {
                putActivityMemory(target, activityManager);
            }

            // Runs even when no ActivityManager is available; the memory class entries are then
            // left out.
            putRuntimeMemory(target, activityManager);
        } catch (Throwable e) {
            ;
        }
    }

    private static void putActivityMemory(@NonNull JSONObject target, ActivityManager activityManager) throws JSONException {
        JSONObject json = new JSONObject();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Fills the system-wide figures, available memory, the low-memory flag and its threshold,
        // in bytes; the total comes through MemoryInfoConverter.
        activityManager.getMemoryInfo(memoryInfo);
        json.put(StringDecoder.decode(new byte[0], 195), memoryInfo.availMem);
        json.put(StringDecoder.decode(new byte[0], 248), memoryInfo.lowMemory);
        json.put(StringDecoder.decode(new byte[0], 177), memoryInfo.threshold);
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 248), MemoryInfoConverter.totalMem(memoryInfo));
        target.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 167), json);
    }

    private static void putRuntimeMemory(@NonNull JSONObject target, ActivityManager activityManager) throws JSONException {
        JSONObject json = new JSONObject();
        // The Debug native heap and Runtime values are already in bytes, so toBytes is not applied
        // here.
        json.put(StringDecoder.decode(new byte[0], 174), Debug.getNativeHeapSize());
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 45), Debug.getNativeHeapAllocatedSize());
        json.put(StringDecoder.decode(new byte[0], 75), Debug.getNativeHeapFreeSize());
        Runtime runtime = Runtime.getRuntime();
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 155), runtime.maxMemory());
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 20), runtime.freeMemory());
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 47), runtime.totalMemory());
        if (activityManager != null) {
            // Memory class values are per-app heap limits in megabytes, unlike the byte values
            // above.
            json.put(StringDecoder.decode(new byte[0], 72), activityManager.getMemoryClass());
            json.put(StringDecoder.decode(new byte[0], 51), activityManager.getLargeMemoryClass());
        }

        target.put(StringDecoder.decode(new byte[0], 169), json);
    }

    private static void putDebugMemory(@NonNull JSONObject target) throws JSONException {
        // Debug.MemoryInfo reports kilobytes, so every entry goes through toBytes; three totals
        // are read through DebugMemoryReader rather than directly.
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[0], 55), toBytes(memoryInfo.dalvikPrivateDirty));
        json.put(StringDecoder.decode(new byte[0], 167), toBytes(memoryInfo.dalvikPss));
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 16), toBytes(memoryInfo.dalvikSharedDirty));
        json.put(StringDecoder.decode(new byte[0], 239), toBytes(memoryInfo.nativePrivateDirty));
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 46), toBytes(memoryInfo.nativePss));
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 208), toBytes(memoryInfo.nativeSharedDirty));
        json.put(StringDecoder.decode(new byte[0], 90), toBytes(memoryInfo.otherPrivateDirty));
        json.put(StringDecoder.decode(new byte[0], 161), toBytes(memoryInfo.otherPss));
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 120), toBytes(memoryInfo.otherSharedDirty));
        json.put(StringDecoder.decode(new byte[0], 250), toBytes(DebugMemoryReader.totalPrivateClean(memoryInfo)));
        json.put(StringDecoder.decode(new byte[0], 137), toBytes(memoryInfo.getTotalPrivateDirty()));
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 44), toBytes(memoryInfo.getTotalPss()));
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 30), toBytes(DebugMemoryReader.totalSharedClean(memoryInfo)));
        json.put(StringDecoder.decode(new byte[0], 213), toBytes(memoryInfo.getTotalSharedDirty()));
        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 86), toBytes(DebugMemoryReader.totalSwappablePss(memoryInfo)));
        target.put(StringDecoder.decode(new byte[0], 82), json);
    }

    // Polls up to the given number of times, 200 ms apart, for a process in the not-responding state.
    @Nullable
    public static ActivityManager.ProcessErrorStateInfo findProcessErrorState(Context context, int attempts) {
        // Sleeps before each poll, so with nothing found a call blocks for about attempts × 200
        // ms, e.g. 5 attempts take about 1 s; zero or negative attempts return null without
        // sleeping.
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[0], 172));
        if (activityManager == null) {
            return null;
        } else {
            for(int attempt = 0; attempt < attempts; ++attempt) {
                SystemClock.sleep(200L);
                List<ActivityManager.ProcessErrorStateInfo> errorStates = activityManager.getProcessesInErrorState();
                if (errorStates != null) {
                    for (ActivityManager.ProcessErrorStateInfo errorState : errorStates) {
                        // Condition 2 is ProcessErrorStateInfo.NOT_RESPONDING; the first such
                        // entry is returned whichever process it belongs to.
                        if (errorState.condition == 2) {
                            return errorState;
                        }
                    }
                }
            }

            return null;
        }
    }

    public static boolean isEnabled(Context context) {
        // Always returns false; the context is not read.
        return false;
    }
}
