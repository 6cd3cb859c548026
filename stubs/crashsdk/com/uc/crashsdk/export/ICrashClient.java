// Stand-in for the UC crash SDK's client interface (not served by any registry): the hooks the SDK calls around a crash log.
package com.uc.crashsdk.export;

import java.io.File;

public interface ICrashClient {
    void onLogGenerated(File file, String log);

    File onBeforeUploadLog(File file);

    void onAddCrashStats(String stat, int count, int sum);

    void onClientProcessLogGenerated(String process, File file, String log);

    void onCrashRestarting(boolean internal);

    String onGetCallbackInfo(String callbackName, boolean appendSeparator);
}
