/*
 * Finds the name of the current process and tells whether it is the application's main process.
 * getProcessName tries three sources in turn: a reflective static call, a file read byte by byte,
 * and the ActivityManager's running-process list matched on the current pid. It moves to the next
 * source only when the previous one returns an empty string. The helpers signal "not found" with
 * an empty string rather than null, which lets the chain and isMainProcess compare results
 * directly.
 */
package app.util2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.codec.Base64DecoderKt;
import com.guard.strings.core.StringDecoder;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 获取进程号对应的进程名
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    private static String readProcessNameFile() {
        String processName = "";
        String fn = StringDecoder.decode(new byte[]{}, 208);
        FileInputStream in = null;
        try {
            in = new FileInputStream(fn);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Reads at most 256 bytes and stops at the first zero byte or at end of stream (read
            // returns -1), so a NUL-terminated name ends at its terminator and a longer name is
            // cut to 256 bytes.
            while ((b = in.read()) > 0 && (len < buffer.length)) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                // The bytes are decoded with a charset whose name is itself a decoded string; if
                // nothing was read, the result stays empty.
                processName = new String(buffer, 0, len, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                // close runs even when reading failed; any exception it throws, including when the
                // stream was never opened, is printed and ignored.
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    private static String getProcessNameFromManager(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 150));
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) {
            return "";
        }
        // Returns the entry whose pid equals this process's pid; a null list or no match yields an
        // empty string.
        for (ActivityManager.RunningAppProcessInfo i : l) {
            if (i.pid == pid) {
                return i.processName;
            }
        }
        return "";
    }

    private static String getProcessNameReflect(Context context) {
        Class<?> activityThread = null;
        try {
            // The class is loaded by name through the Application class loader without
            // initialising it. The named declared method is then invoked with a null receiver, so
            // it must be static. A non-String result or any Throwable along the way ends in an
            // empty string.
            activityThread = Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), false, Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
            getProcessName.setAccessible(true);
            Object proName = getProcessName.invoke(null);
            if (proName instanceof String) {
                return (String) proName;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Determine if the current process is the main process
     *
     * @return true if the current process is the main process
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // Both checks must hold. For example, with package "pkg", process "pkg" gives true and
        // "pkg:worker" gives false; an empty name never counts as the main process.
        return packageName.equals(processName) && (processName.length() > 0);
    }

    /**
     * Get process name
     *
     * @param context context
     * @return process name
     */
    public static String getProcessName(Context context) {
        // The reflective call is tried first, then the file, and the process list is queried last,
        // only when both earlier sources return empty.
        String processName = getProcessNameReflect(context);
        if (processName.isEmpty()) {
            processName = readProcessNameFile();
            if (processName.isEmpty()) {
                processName = getProcessNameFromManager(context);
            }
        }
        return processName;
    }

    /**
     * Get process name by pid
     *
     * @param context context
     * @return process name
     */
    public static String getProcessNameByPid(Context context, int pid) {
        // Unlike getProcessName, this consults only the running-process list, so a pid that is not
        // listed gives an empty string.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 72));
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo i : l) {
            if (i.pid == pid) {
                return i.processName;
            }
        }
        return "";
    }

}
