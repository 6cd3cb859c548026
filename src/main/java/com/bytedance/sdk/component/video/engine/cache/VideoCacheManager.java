/*
 * Resolves the cache subdirectories under a configurable root, creating each one on first use, and
 * asks TTVideoEngine whether enough of a request's file is already cached. Each directory getter
 * builds rootDir, a separator and a fixed subdirectory name once, creates the directory with
 * mkdirs if it is absent, then reuses the stored path. vf(String) sets the root and clears the
 * stored paths when the root changes, so it has to run before any getter or the paths begin with
 * "null". vf(qv) records the cached byte count that s(qv) later returns.
 */
package com.bytedance.sdk.component.video.engine.cache;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.m.qv;
import com.bykv.vk.openvk.component.video.api.vf.s;

import java.io.File;

/**
 * 视频缓存管理类
 */

public class VideoCacheManager implements s {
    private String innerDirName = StringDecoder.decodeAndDecrypt(new byte[]{}, 148);
    private String offlineDirName = StringDecoder.decodeAndDecrypt(new byte[]{}, 200);
    private String mediaDirName = Base64DecoderKt.decode(new byte[]{}, 192);
    private String tempDirName = StringDecoder.decodeAndDecrypt(new byte[]{}, 100);
    private String bufferDirName = null;

    private String innerDirPath = null;
    private String offlineDirPath = null;
    private String mediaDirPath = null;
    private String tempDirPath = null;
    private String rootDir = null;

    /**
     * Byte count from the last vf(qv) lookup that found cache info; s(qv) returns it whatever
     * request is passed.
     */
    private long cachedSize;

    @Override
    public String m() {
        if (mediaDirPath == null) {
            mediaDirPath = rootDir + File.separator + mediaDirName;
            File mediaDirFile = new File(mediaDirPath);
            if (!mediaDirFile.exists()) {
                mediaDirFile.mkdirs();
            }
        }
        return mediaDirPath;
    }

    @Override
    public String qv() {
        if (tempDirPath == null) {
            tempDirPath = rootDir + File.separator + tempDirName;
            File tempDirFile = new File(tempDirPath);
            if (!tempDirFile.exists()) {
                tempDirFile.mkdirs();
            }
        }
        return tempDirPath;
    }

    @Override
    public String s() {
        if (offlineDirPath == null) {
            offlineDirPath = rootDir + File.separator + offlineDirName;
            File offlineDir = new File(offlineDirPath);
            if (!offlineDir.exists()) {
                offlineDir.mkdirs();
            }
        }
        return offlineDirPath;
    }

    @Override
    public void vf(String path) {
        // While rootDir is still null or empty nothing is cleared, so the first call only assigns
        // the root.
        if (!TextUtils.isEmpty(rootDir)) {
            if (!rootDir.equals(path)) {
                //路径修改，则 子路径要重新生成
                bufferDirName = null;

                innerDirPath = null;
                offlineDirPath = null;
                mediaDirPath = null;
                tempDirPath = null;
            }
        }
        // Assigned even when unchanged, which leaves the stored paths as they were.
        rootDir = path;
    }

    @Override
    public long s(qv request) {
        return cachedSize;
    }

    @Override
    public String vf() {
        if (innerDirPath == null) {
            innerDirPath = rootDir + File.separator + innerDirName;
            File innerDirFile = new File(innerDirPath);
            if (!innerDirFile.exists()) {
                innerDirFile.mkdirs();
            }
        }
        return innerDirPath;
    }

    @Override
    public void cy() {

    }

    @Override
    public boolean vf(qv request) {
        // Looks up cache info by two request values; a null result returns false and leaves
        // cachedSize untouched.
        DataLoaderHelper.DataLoaderCacheInfo cacheInfo = TTVideoEngine.getCacheInfoByFilePath(request.kk(), request.cy());
        if (cacheInfo != null) {
            long size;
            boolean maxCache = request.p();
            cachedSize = cacheInfo.mCacheSizeFromZero;
            // The target is request.s() when positive, otherwise request.x(); e.g. s()=0 and
            // x()=512000 gives 512000.
            if (request.s() > 0) {
                size = request.s();
            } else {
                size = request.x();
            }
           // When request.p() is true the target becomes request.n() cast to int, replacing the
           // earlier choice.
           if (maxCache) {
                size = (int) request.n(); //设置了所有就需要全部缓存
            }
            // Bytes cached from offset zero must reach the target; e.g. 300000 cached against a
            // target of 512000 returns false.
            if (cacheInfo.mCacheSizeFromZero >= size) {
                return true;
            }
        }
        return false;
    }

}
