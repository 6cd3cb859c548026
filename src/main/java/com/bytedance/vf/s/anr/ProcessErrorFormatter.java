package com.bytedance.vf.s.anr;

import android.app.ActivityManager;

/**
 * Writes a process's error state (as the system reports an ANR) out as text
 */
public final class ProcessErrorFormatter {
    private ProcessErrorFormatter() {
    }

    public static String format(ActivityManager.ProcessErrorStateInfo info) {
        StringBuilder sb = new StringBuilder();
        sb.append(info.processName).append(" (pid ").append(info.pid).append(", condition ").append(info.condition)
                .append(")\n").append(info.shortMsg).append('\n').append(info.longMsg);
        if (info.stackTrace != null) {
            sb.append('\n').append(info.stackTrace);
        }
        return sb.toString();
    }
}
