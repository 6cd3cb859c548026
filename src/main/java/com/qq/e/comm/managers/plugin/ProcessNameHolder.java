/*
 * Resolves and caches the current process name and uses it to derive per-process directory names.
 * getProcessName fills the shared volatile cache, while appendProcessSuffix only reads it, so
 * names built before the first successful lookup carry no suffix. Both methods synchronize on the
 * class.
 */
package com.qq.e.comm.managers.plugin;

import app.codec.Base64DecoderKt;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.text.codec.runtime.StringDecoder;

import java.util.Iterator;
import java.util.List;

public final class ProcessNameHolder {
    /**
     * Set only by getProcessName. A failed lookup leaves it unset, so later calls try again.
     */
    public static volatile String processName;

    public static synchronized String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // On API 28 and later the platform call answers directly, and its result is cached as is.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            return processName;
        }
        // On older releases, scans running processes for the entry with this process's pid. An
        // entry that throws is skipped, and no match returns null.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141));
        List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();
        if (procInfo != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = procInfo.iterator();
            while (iterator.hasNext()) {
                try {
                    ActivityManager.RunningAppProcessInfo appInfo = iterator.next();
                    if (appInfo.pid == pid) {
                        processName = appInfo.processName;
                        return processName;
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Returns normal unchanged when it is empty or no process name is cached. Otherwise it appends
     * a separator, left out when the name ends with a particular suffix, then a hash of the
     * process name, so the result varies with the process name.
     */
    public static synchronized String appendProcessSuffix(String normal) {
        if (TextUtils.isEmpty(normal)) {
            return normal;
        }
        String procName = processName;
        if (TextUtils.isEmpty(procName)) {
            return normal;
        }
        String append = StringDecoder.decode(new byte[]{-23}, 195);
        if (procName.endsWith(StringDecoder.decode(new byte[]{95}, 152))) {
            append = "";
        }
        return normal + append + FileHasher.hashString(procName);
    }
}
