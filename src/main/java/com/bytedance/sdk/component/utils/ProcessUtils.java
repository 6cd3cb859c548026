package com.bytedance.sdk.component.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

// The name of the running process, whether it is the app's main process, and the suffix of a secondary one
public class ProcessUtils {
    private static volatile String processName;

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (name == null && context != null) {
            name = context.getPackageName();
        }
        processName = name;
        return name;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return name == null || context == null || name.equals(context.getPackageName());
    }

    // "" for the main process, else the part of the name after the package, such as ":push"
    public static String getProcessSuffix(Context context) {
        String name = getProcessName(context);
        if (name == null || context == null) {
            return "";
        }
        String pkg = context.getPackageName();
        return name.startsWith(pkg) ? name.substring(pkg.length()) : name;
    }
}
