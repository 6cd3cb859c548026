package com.bytedance.pangle.dexopt;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.bytedance.pangle.Zeus;

public class PluginFileUtils {
    // The name of this process, or "" when it can't be told
    public static String getCurrentProcessName() {
        Context context = Zeus.getAppApplication();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
