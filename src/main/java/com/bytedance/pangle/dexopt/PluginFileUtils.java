package com.bytedance.pangle.dexopt;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.bytedance.pangle.Zeus;

public class PluginFileUtils {
    // The name of this process, or "" when it can't be told
    public static String getCurrentProcessName() {
        return app.crypto.support.ProcessUtils.INSTANCE.getCurrentProcessName();
    }
}
