/*
 * Count-based cleanup policy: after the base class lists a directory, trim deletes files until the
 * number remaining satisfies maxFileCount. There are two strategies. deleteFiles removes files in
 * list order, and trimByLastModified removes them oldest first. The volatile trimming flag chooses
 * between them and is cleared after the timestamp pass. Both strategies first ask isOverCount
 * whether the full list is already at or below maxCount and skip work if so. File sizes are
 * tracked alongside counts, but the checks here ignore them.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import app.shield.strings.codec.bytes.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.runtime.text.TextDecoder;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FileCountCleaner extends FileCleaner{

    /**
     * Threshold for the whole list; a list of this many files or fewer is left untouched.
     */
    private int maxCount = 15;

    /**
     * Target count for the deletion loops. It is not validated, so a negative value never stops
     * the loops early and every file is attempted.
     */
    private int maxFileCount = 3;

    private volatile boolean trimming;

    public FileCountCleaner(int maxCount, int maxFileCount) {
        // Only maxCount is required to be positive.
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{},197));
        }
        this.maxCount = maxCount;
        this.maxFileCount = maxFileCount;
    }

    @Override
    public boolean isOverCount(long totalSize, int count) {
        // True, meaning no cleanup is needed, when count is at most maxCount; for example, 15
        // files with maxCount 15 gives true.
        return count <= maxCount;
    }

    @Override
    public boolean isFileOverCount(File file, long totalSize, int count) {
        // The file and size arguments are unused; only the remaining count matters.
        return count <= maxFileCount;
    }

    @Override
    public void trim(List<File> files) {
        // When set, the oldest-first strategy runs once and the flag is cleared afterwards, so the
        // next trim uses list order unless the flag is set again.
        if (trimming) {
            trimByLastModified(files);
            trimming = false;
            return;
        }

        deleteFiles(files);
    }

    // Deletes files in list order until isFileOverCount accepts the remaining count.
    private void deleteFiles(List<File> files) {

        // totalSize is updated in the loop but is only passed to checks that ignore it.
        long totalSize = totalSize(files);
        int count = files.size();

        if (isOverCount(totalSize, count)) {
            return;
        }

        // Example with maxCount 15 and maxFileCount 3: 20 files fail the isOverCount check, then
        // deletions continue until 3 remain, 17 in all if each delete succeeds.
        for (File f : files) {
            long deleteSize = f.length();
            if (f.delete()) {
                totalSize -= deleteSize;
                count--;

                LogUtils.debug(TextDecoder.decode(new byte[]{},53), StringDecoder.decodeAndDecrypt(new byte[]{},98) + f + StringDecoder.decodeAndDecrypt(new byte[]{},81));

            } else {
                // A failed delete leaves count unchanged, so the loop moves on to the next file.
                LogUtils.debug(StringDecoder.decodeAndDecrypt(new byte[]{},223), TextDecoder.decode(new byte[]{},193)
                        + f + StringDecoder.decodeAndDecrypt(new byte[]{},52));
            }

            if (isFileOverCount(f, totalSize, count)) {
                break;
            }
        }
    }

    // Deletes files oldest first, ordered by last-modified time.
    private void trimByLastModified(List<File>files) {
        // Any Throwable, including one from lastModified or delete, ends this pass quietly.
        try {
            if (files == null || files.size() == 0) {
                return;
            }

            long totalSize = totalSize(files);
            int fileCount = files.size();
            boolean overCount = isOverCount(totalSize, fileCount);

            if (overCount) {
                LogUtils.debug(StringDecoder.decodeAndDecrypt(new byte[]{},250), TextDecoder.decode(new byte[]{}, 232)
                        + overCount);
                return;
            }

            // Keyed by modification time, so iteration runs oldest first. Files with equal times
            // overwrite each other, and only the last one listed is considered for deletion.
            TreeMap<Long, File> fileMap = new TreeMap<>();
            for (File file : files) {
                fileMap.put(file.lastModified(), file);
            }
            Set<Map.Entry<Long, File>> sets = fileMap.entrySet();
            for (Map.Entry<Long, File> entry : sets) {
                // Because the loop returns as soon as overCount turns true, this condition holds
                // for each non-null entry reached.
                if (entry != null && !overCount) {
                    long lastModified = entry.getKey();
                    LogUtils.w(StringDecoder.decodeAndDecrypt(new byte[]{},162), TextDecoder.decode(new byte[]{}, 151) + lastModified);
                    File delFile = entry.getValue();
                    long delete = delFile.length();

                    if (delFile.delete()) {
                        fileCount--;
                        totalSize -= delete;
                        LogUtils.debug(TextDecoder.decode(new byte[]{}, 112), StringDecoder.decodeAndDecrypt(new byte[]{},75) + fileCount);
                    } else {
                        LogUtils.w(StringDecoder.decodeAndDecrypt(new byte[]{},179), TextDecoder.decode(new byte[]{}, 92) + delFile + TextDecoder.decode(new byte[]{},78));
                    }

                    // overCount is reused as the stop flag and becomes true once the remaining
                    // count reaches maxFileCount.
                    overCount = isFileOverCount(delFile, totalSize, fileCount);
                    if (overCount) {
                        // Returns after logging, so no newer files are deleted.
                        LogUtils.debug(StringDecoder.decodeAndDecrypt(new byte[]{},28), StringDecoder.decodeAndDecrypt(new byte[]{},217) + fileCount + TextDecoder.decode(new byte[]{},218) + maxCount + TextDecoder.decode(new byte[]{},98) + maxFileCount);
                        return;
                    }
                }
            }

        } catch (Throwable e) {

        }
    }

}
