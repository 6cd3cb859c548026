package com.bytedance.pangle.dexopt;

public class PluginFileUtils {
    // The name of this process, or "" when it can't be told
    public static String getCurrentProcessName() {
        return app.crypto.support.ProcessUtils.INSTANCE.getCurrentProcessName();
    }
}
