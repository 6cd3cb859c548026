/*
 * Sets up the on-disk directories for video caching and hands out two cache singletons that are
 * created on first use. The base directory is resolved on first use from the cache type in the SDK
 * settings: external storage for type 1, internal storage for any other type. It is then reused by
 * the path helpers and by both caches. getCache(1) returns a FileVideoCache and any other value
 * returns a DiskVideoCache; each is created once under the class lock and uses the same base
 * directory.
 */
package com.bytedance.sdk.openadsdk.playback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bykv.vk.openvk.component.video.api.cache.VideoCache;
import com.bykv.vk.openvk.component.video.cache.impl.disk.DiskVideoCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.StorageUtils;
import com.bytedance.sdk.component.video.cache.file.FileVideoCache;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;

import java.io.File;

public class VideoCacheManager {
    /**
     * 存放缓存数据的根目录
     */
    public static String baseDir;
    /**
     * This stays at its default of 1 until getBaseDir first runs, so getCacheType reports the
     * default before then.
     */
    private static int cacheType = 1;
    private static String mediaCachePath;
    private static String preloadCachePath;
    public static volatile VideoCache primaryCache;
    public static volatile VideoCache secondaryCache;

    private static String getBaseDir() {
        // Once baseDir is set the settings are not read again, so a later change of cache type
        // does not move the directory.
        if (!TextUtils.isEmpty(baseDir)) {
            return baseDir;
        }
        cacheType = SdkContext.getSettings().getVideoCacheType();
        String prepareCacheDir = prepareCacheDir(cacheType);
        baseDir = prepareCacheDir;
        return prepareCacheDir;
    }

    public static int getCacheType() {
        return cacheType;
    }

    public static VideoCache getCache(int i) {
        if (i == 1) {
            return createPrimaryCache();
        }
        return createSecondaryCache();
    }

    public static String[] getCacheStats() {
        // Both storage locations are inspected whatever type is configured, and prepareCacheDir
        // also creates any missing directory.
        String prepareCacheDir = prepareCacheDir(1);
        FileVideoCache primaryCacheManager = new FileVideoCache();
        primaryCacheManager.setCacheDir(prepareCacheDir);

        String prepareCacheDir2 = prepareCacheDir(0);
        FileVideoCache backupCacheManager = new FileVideoCache();
        backupCacheManager.setCacheDir(prepareCacheDir2);

        // There are eight values, four per cache in the same order: total size, file count, max
        // size and directory path. The first four belong to the type 1 location.
        return new String[]{
            primaryCacheManager.getTotalSize(), primaryCacheManager.getFileCount(), primaryCacheManager.getMaxSize(), primaryCacheManager.getDirPath(),
            backupCacheManager.getTotalSize(), backupCacheManager.getFileCount(), backupCacheManager.getMaxSize(), backupCacheManager.getDirPath()
        };
    }

    public static String getCacheDirPrefix() {
        StringBuilder builder = new StringBuilder().append(getBaseDir()).append(File.separator);
        return O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o000ooOO(new byte[]{}, 86, builder);
    }

    public static String getCacheFilePath(String fileName) {
        return getBaseDir() + File.separator + fileName;
    }

    public static long[] getSizeList() {
        // This always returns an empty array.
        long[] sizes = new long[0];
        return sizes;
    }

    public static String getMediaCachePath() {
        if (mediaCachePath == null) {
            // The path is computed once; computing it also fixes the base directory if it was not
            // yet resolved.
            mediaCachePath = getCacheFilePath(O.ooO0OOoO(new byte[]{}, 194));
        }
        return mediaCachePath;
    }

    public static String getPreloadCachePath() {
        if (preloadCachePath == null) {
            preloadCachePath = getCacheFilePath(ooO0OOoO.ooO0OOoO(new byte[]{}, 73));
        }
        return preloadCachePath;
    }

    private static VideoCache createPrimaryCache() {
        if (primaryCache == null) {
            synchronized (VideoCacheManager.class) {
                // The second null check inside the lock stops two racing threads from each
                // building a cache.
                if (primaryCache == null) {
                    (primaryCache = new FileVideoCache()).setCacheDir(getBaseDir());
                    primaryCache.init();
                }
            }
        }
        return primaryCache;
    }

    private static VideoCache createSecondaryCache() {
        if (secondaryCache == null) {
            synchronized (VideoCacheManager.class) {
                if (secondaryCache == null) {
                    (secondaryCache = new DiskVideoCache()).setCacheDir(getBaseDir());
                    secondaryCache.init();
                }
            }
        }
        return secondaryCache;
    }

    private static String prepareCacheDir(int cacheType2) {
        Context context = SdkContext.getContext();
        File file;
        if (cacheType2 == 1) {
            LogUtils.debug(O.ooO0OOoO(new byte[]{}, 74), O.ooO0OOoO(new byte[]{}, 122));
            file = StorageUtils.getExternalCacheDir(context, MultiProcessHelper.isMultiProcess(), O.ooO0OOoO(new byte[]{}, 53));
        } else {
            LogUtils.debug(ooO0OOoO.ooO0OOoO(new byte[]{}, 121), O.ooO0OOoO(new byte[]{}, 42));
            file = StorageUtils.getInternalCacheDir(context, MultiProcessHelper.isMultiProcess(), O.ooO0OOoO(new byte[]{}, 63));
        }
        // A plain file sitting at the directory path is deleted so that mkdirs can create the
        // directory there.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // The path is returned even if mkdirs failed, so callers may get a directory that does not
        // exist.
        return file.getAbsolutePath();
    }
}
