package com.bytedance.sdk.openadsdk.core.frequency2;

import android.content.Context;
import android.os.Environment;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.io.File;

// Where an ad's actions run and where its downloads go: callbacks and events on the main thread, downloads in the
// app's download folder (its files folder when there is no external storage)
public final class AdActionHelper {
    private AdActionHelper() {
    }

    public static void post(Runnable task) {
        ThreadPool.post(task);
    }

    // The ad's show and click events go out on the main thread
    public static void postDownloadRunnable(Runnable task, AdInfo4 adInfo) {
        post(task);
    }

    public static String resolveDownloadPath() {
        Context context = TTAppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }
}
