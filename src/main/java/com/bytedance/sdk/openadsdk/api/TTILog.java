package com.bytedance.sdk.openadsdk.api;

/**
 * A host's log sink: the SDK's log lines by level, and a flush
 */
public interface TTILog {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void w(String tag, String message, Throwable throwable);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);

    void e(String tag, Throwable throwable);

    void flush();
}
