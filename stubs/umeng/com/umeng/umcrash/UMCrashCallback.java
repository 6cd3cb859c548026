// Stand-in for the Umeng crash SDK's UMCrashCallback (not served by any registry): extra text the app adds to a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
