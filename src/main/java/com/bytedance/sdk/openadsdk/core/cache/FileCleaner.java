/*
 * Base for cache cleanup that deletes files by a policy that subclasses define. A cleanup runs
 * either directly through clean or as a background task through cleanAsync. It calls x.s on the
 * given file, builds a file list with x.vf from that file's parent directory, logs the list size
 * and hands the list to trim. Subclasses decide in trim which files go, and supply the two count
 * checks that trim can use; totalSize is a shared helper for them.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import app.shield.strings.codec.bytes.StringDecoder;

import com.bytedance.sdk.component.pool.ei;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.x;
import com.guard.runtime.text.TextDecoder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class FileCleaner {

    /**
     * Static entry point that runs the cleanup on the calling thread for the given cleaner.
     */
    public static void clean(FileCleaner cleaner, File dir) throws IOException {
        cleaner.cleanDirectory(dir);
    }

    private void cleanDirectory(File directory) throws IOException {
        // Any Throwable from x.s is swallowed, so listing and trimming still run.
        try {
            x.s(directory);
        } catch (Throwable e) {

        }
        // The list comes from the parent of the argument, not from the argument itself;
        // getParentFile returns null for a path with no parent.
        List<File> list = x.vf(directory.getParentFile());
        LogUtils.w(StringDecoder.decodeAndDecrypt(new byte[]{},50), StringDecoder.decodeAndDecrypt(new byte[]{}, 195) + list.size());
        trim(list);
    }

    // Runs the cleanup as a background task.
    public void cleanAsync(File directory) throws IOException {
        // CleanTask, whose call runs clean on this cleaner, is handed to ei along with 1 and 2.
        final ei<Void> task = new ei<>(new CleanTask(directory), 1, 2);
        TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 103), task.vf()) {
            @Override
            public void run() {
                // The executor thread calls run on the ei wrapper.
                task.run();
            }
        });
    }

    /**
     * Sums File.length over the list; a file that no longer exists adds 0, and an empty list gives
     * 0.
     */
    public long totalSize(List<File> files) {

        long totalSize = 0;
        for (File f : files) {
            totalSize += f.length();
        }

        return totalSize;
    }
    public class CleanTask implements Callable<Void> {
        private final File file;

        private CleanTask(File file) {
            this.file = file;
        }

        @Override public Void call() throws Exception {
            clean(FileCleaner.this, file);
            return null;
        }
    }

    /**
     * Receives the list built in cleanDirectory; subclasses delete from it.
     */
    public abstract void trim(List<File> files);

    /**
     * True means the list needs no trimming.
     */
    public abstract boolean isOverCount(long totalSize, int count);

    /**
     * Checked after each deletion; true stops further deletion.
     */
    public abstract boolean isFileOverCount(File file, long curSize, int curCount);
}
