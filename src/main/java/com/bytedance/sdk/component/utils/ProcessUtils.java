package com.bytedance.sdk.component.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

// The name of the running process, whether it is the app's main process, and the suffix of a secondary one
public class ProcessUtils {
    public static String getProcessName(Context context) {
        return app.crypto.support.ProcessUtils.INSTANCE.getCurrentProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return context == null || app.crypto.support.ProcessUtils.INSTANCE.isMainProcess(context);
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
