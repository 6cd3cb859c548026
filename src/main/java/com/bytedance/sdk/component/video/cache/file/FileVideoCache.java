package com.bytedance.sdk.component.video.cache.file;

import com.bykv.vk.openvk.component.video.api.cache.VideoCache;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import java.io.File;

/**
 * Videos cached as files in one folder (a sub-folder per priority), one file per video (named by the model's file
 * name, in the model's folder); a video counts as cached when its file holds the model's preload size (or any of it
 * when it has none)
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
        if (model == null || model.getFileName() == null) {
            return null;
        }
        String dir = model.getCacheDir() != null ? model.getCacheDir() : cacheDir;
        return dir == null ? null : new File(dir, model.getFileName());
    }

    private String subDir(String name) {
        File dir = new File(cacheDir, name);
        dir.mkdirs();
        return dir.getPath();
    }

    @Override
    public String getFirstCacheDir() {
        return subDir("first");
    }

    @Override
    public String getSecondCacheDir() {
        return subDir("second");
    }

    @Override
    public String getThirdCacheDir() {
        return subDir("third");
    }

    @Override
    public String getFourthCacheDir() {
        return subDir("fourth");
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

    /** The cached files, in the folder and its sub-folders. */
    private java.util.List<File> files() {
        java.util.List<File> out = new java.util.ArrayList<>();
        if (cacheDir != null) {
            collect(new File(cacheDir), out);
        }
        return out;
    }

    private static void collect(File dir, java.util.List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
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
