// Stand-in for the Zeus event reporter: each install/load event goes to the log.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.log.ZeusLogger;

public class PluginReporter {
    public static void report(String key, int code, String pkg, int version, long duration, String message) {
        ZeusLogger.i("Zeus/report", key + " code=" + code + " pkg=" + pkg + " version=" + version
                + " duration=" + duration + " " + message);
    }
}
