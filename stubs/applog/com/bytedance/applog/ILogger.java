// Stand-in for the AppLog SDK's logger callback (closed SDK): the app's sink for the SDK's log lines.
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
