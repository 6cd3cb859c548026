// Stand-in for the video SDK's disk cache: each video is a file named by its hash in the first sub-folder
package com.bykv.vk.openvk.component.video.cache.impl.disk;

import com.bykv.vk.openvk.component.video.api.cache.VideoCache;
import com.bykv.vk.openvk.component.video.api.m.m;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import java.io.File;

public class DiskVideoCache implements VideoCache {
    protected volatile String rootDir;

    @Override
    public void setCacheDir(String dir) {
        rootDir = dir;
    }

    @Override
    public void init() {
        if (rootDir != null) {
            new File(rootDir).mkdirs();
        }
    }

    @Override
    public long getCachedSize(VideoModel model) {
        if (!(model instanceof m)) {
            return 0;
        }
        String hash = ((m) model).d();
        if (hash == null || hash.isEmpty() || rootDir == null) {
            return 0;
        }
        File file = new File(getFirstCacheDir(), hash);
        return file.isFile() ? file.length() : 0;
    }

    private String subDir(String name) {
        File dir = new File(rootDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    @Override
    public String getFirstCacheDir() {
        return subDir("video");
    }

    @Override
    public String getSecondCacheDir() {
        return subDir("offline");
    }

    @Override
    public String getThirdCacheDir() {
        return subDir("media");
    }

    @Override
    public String getFourthCacheDir() {
        return subDir("temp");
    }
}
