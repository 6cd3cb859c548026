// Stand-in for the AppLog SDK's log processor interface (closed SDK).
package com.bytedance.applog.log;

public interface ILogProcessor {

    void onLog(LogInfo logInfo);
}
