/*
 * Deletes stale files from a fixed subdirectory of the app's data directory, and always keeps the
 * most recently modified one. One shared instance is reached through the holder class.
 * scheduleCleanup records the current time and, ten seconds later on the thread pool, passes it to
 * deleteOldFiles through the static cleanOldFiles bridge.
 */
package com.kwad.components.core.clean;

import guard.runtime.strings.fog.core.StringFog;

import android.content.Context;

import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.utils.ThreadPool;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.TimeUnit;

/**
 * 清理缓存
 */
public final class CacheCleaner {
    public static CacheCleaner getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Resolves to a fixed subdirectory under the application's private data directory. The
     * directory need not exist; in that case listFiles returns null.
     */
    private static File getCacheDir(Context context) {
        return new File(context.getApplicationInfo().dataDir, StringFog.decrypt(new byte[]{}, 149));
    }

    public final void scheduleCleanup(final Context context) {
        // The cutoff is taken when this method is called, not when the task runs, so files written
        // during the ten-second delay are newer than it and survive.
        final long j = System.currentTimeMillis();
        ThreadPool.schedule(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Any failure, including IO or security errors, is only logged and does not escape
                // the scheduled task.
                try {
                    cleanOldFiles(CacheCleaner.this, context, j);
                } catch (Throwable th) {
                    Logger2.printStackTraceOnly(th);
                }
            }
        }, 10L, TimeUnit.SECONDS);
    }

    // Deletes matching files modified before both the newest of them and the given time.
    private void deleteOldFiles(Context context, long j) {
        File[] listFiles = getCacheDir(context).listFiles(new FileFilter() {
            @Override // java.io.FileFilter
            public final boolean accept(File file) {
                String name = file.getName();
                return name.startsWith(StringFog.decrypt(new byte[]{}, 198)) && name.endsWith(StringFog.decrypt(new byte[]{}, 220));
            }
        });
        // listFiles returns null when the directory is missing or cannot be read.
        if (listFiles == null || listFiles.length <= 0) {
            return;
        }
        long j2 = 0;
        for (File file : listFiles) {
            j2 = Math.max(j2, file.lastModified());
        }
        // The newest file's time is never below min, so that file is always kept. Example: files
        // at 100, 200 and 300 with j of 250 give min 250, so 100 and 200 are deleted; with j of
        // 400, min is 300 and the same two are deleted.
        long min = Math.min(j, j2);
        for (File file2 : listFiles) {
            // A file may have disappeared since it was listed, and the result of delete is
            // ignored.
            if (file2.exists() && file2.lastModified() < min) {
                file2.delete();
            }
        }
    }

    private CacheCleaner() {
    }

    public static final class SingletonHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static final CacheCleaner INSTANCE = new CacheCleaner((byte) 0);

        public static CacheCleaner getInstance() {
            return INSTANCE;
        }
    }

    public CacheCleaner(byte b) {
        this();
    }

    public static void cleanOldFiles(CacheCleaner cacheCleaner, Context context, long j) {
        cacheCleaner.deleteOldFiles(context, j);
    }
}
