/*
 * Static wrappers that pass a tag, message and throwable to LogUtils: error for failures, log for
 * other messages. The private constructor prevents instances.
 */
package com.bytedance.sdk.openadsdk.device;

import com.bytedance.sdk.component.utils.LogUtils;

/**
 * Logs the errors of the device bridge
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        LogUtils.error(tag, message, throwable);
    }

    public static void log(String tag, String message, Throwable throwable) {
        LogUtils.log(tag, message, throwable);
    }
}
