package com.kwad.sdk.core.log;

/**
 * Receives the SDK's log lines besides logcat.
 */
public interface LogPrinter {
    void print(int level, String tag, String msg);
}
