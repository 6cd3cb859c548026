package com.bytedance.sdk.component.video.cache.file;

import com.bykv.vk.openvk.component.video.api.cache.VideoCache;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import java.io.File;

/**
 * Videos cached as files in one folder, one file per video (named by the model's file name); a video counts as
 * cached when its file holds the model's preload size (or the whole file when it has none)
 */
public class FileVideoCache implements VideoCache {
    public static final long MAX_SIZE = 100L * 1024 * 1024;
    private String cacheDir;

    @Override
    public void setCacheDir(String dir) {
        this.cacheDir = dir;
    }

    @Override
    public void init() {
        if (cacheDir != null) {
            new File(cacheDir).mkdirs();
        }
    }

    private File fileOf(VideoModel model) {
        if (cacheDir == null || model == null || model.getFileName() == null) {
            return null;
        }
        return new File(cacheDir, model.getFileName());
    }

    @Override
    public long getCachedSize(VideoModel model) {
        File file = fileOf(model);
        return file != null && file.isFile() ? file.length() : 0L;
    }

    @Override
    public boolean isCached(VideoModel model) {
        long size = getCachedSize(model);
        if (size <= 0) {
            return false;
        }
        return !model.hasPreloadSize() || size >= model.getPreloadSize();
    }

    private File[] files() {
        File[] files = cacheDir == null ? null : new File(cacheDir).listFiles();
        return files == null ? new File[0] : files;
    }

    /** Bytes the folder's files hold, as text. */
    public String getTotalSize() {
        long total = 0;
        for (File file : files()) {
            if (file.isFile()) {
                total += file.length();
            }
        }
        return String.valueOf(total);
    }

    public String getFileCount() {
        int count = 0;
        for (File file : files()) {
            if (file.isFile()) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    public String getMaxSize() {
        return String.valueOf(MAX_SIZE);
    }

    public String getDirPath() {
        return cacheDir;
    }
}
