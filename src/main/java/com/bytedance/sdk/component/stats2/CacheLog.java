package com.bytedance.sdk.component.stats2;

import com.bytedance.sdk.component.utils.LogUtils;

/**
 * The log of the host config and throttling parts: a tag and a message, written through the SDK log.
 */
public class CacheLog {

    public static void log(String tag, String msg) {
        LogUtils.log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }
}
