/*
 * Collects storage figures in bytes into one JSON object. These cover the recursive size of the
 * app directory, free and total space of the system root partition and of external storage, and
 * the size of the app's external directory. Each helper catches its own failures and returns 0, so
 * a missing or unreadable location shows as 0 rather than as an absent key. External figures are 0
 * unless isExternalStorageMounted holds.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;

import java.io.File;

import org.json.JSONObject;

public class StorageInfo {

    public static JSONObject getStorageInfo(Context context) {
        // If a put throws partway, the keys already added stay and the object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 64), getAppDirSize(context));
            jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 61), getRootFreeSpace());
            jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 60), getRootTotalSpace());
            jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 51), getExternalCacheDirSize(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 232), getExternalFreeSpace());
            jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 184), getExternalTotalSpace());
        } catch (Exception ignored) {

        }
        return jsonObject;
    }


    /**
     * SD卡上的空闲存储空间(单位byte)
     * <p>
     * 此方法判断SD卡是否存在，如果存在，则返回SD卡的剩余空间；不存在，则返回0
     */
    private static long getExternalFreeSpace() {
        try {
            if (isExternalStorageMounted()) {
                final File dataDir = Environment.getExternalStorageDirectory();
                // File.getFreeSpace reports unallocated bytes on the partition, which can exceed
                // what the app may actually write.
                return dataDir.getFreeSpace();
            }
        } catch (Exception ignored) {

        }
        return 0;
    }

    /**
     * SD卡上的总共存储空间(单位byte)
     * <p>
     * 此方法判断SD卡是否存在，如果存在，则返回SD卡的总空间；不存在，则返回0
     */
    private static long getExternalTotalSpace() {
        try {
            if (isExternalStorageMounted()) {
                final File dataDir = Environment.getExternalStorageDirectory();
                return dataDir.getTotalSpace();
            }
        } catch (Exception ignored) {

        }
        return 0;
    }

    /**
     * 手机自带存储空间上的总共存储空间(单位byte)
     */
    private static long getRootTotalSpace() {
        try {
            final File root = Environment.getRootDirectory();
            // Root figures use StatFs through helpers that turn any Throwable into 0, unlike the
            // external figures, which use File methods.
            return getTotalSpace2(root);
        } catch (Exception ignored) {

        }
        return 0;
    }

    /**
     * 手机自带存储空间上的空闲存储空间(单位byte)
     */
    private static long getRootFreeSpace() {
        try {
            final File root = Environment.getRootDirectory();
            return getFreeSpace2(root);
        } catch (Exception ignored) {

        }
        return 0;
    }

    /**
     * 应用存储的总共占用空间(单位byte)
     */
    private static long getAppDirSize(Context context) {
        try {
            // Measures the parent of the plugin files directory, so sibling directories are
            // counted too. A null files directory throws NullPointerException, which is caught
            // here and gives 0.
            return getDirSize(PluginDirs.getFilesDir(context).getParentFile());
        } catch (Exception ignored) {

        }

        return 0;
    }

    /**
     * SD卡上应用目录的总共占用空间(单位byte)
     */
    private static long getExternalCacheDirSize(Context context) {
        try {
            if (isExternalStorageMounted()) {
                // As with the app directory, the parent of the external files directory is
                // measured. A null directory gives 0.
                final File dir = PluginDirs.getExternalFilesDir(context, null);
                if (dir != null) {
                    return getDirSize(dir.getParentFile());
                }
            }
        } catch (Exception ignored) {

        }
        return 0;
    }

    /**
     * 获取路径所在分区剩余空间
     */
    public static long getFreeSpace2(File path) {
        try {
            StatFs statFs = new StatFs(path.getPath());
            // getFreeBytes counts all free blocks, including ones reserved from ordinary apps.
            return statFs.getFreeBytes();
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * 获取路径所在分区总空间
     */
    public static long getTotalSpace2(File path) {
        try {
            StatFs statFs = new StatFs(path.getPath());
            return statFs.getTotalBytes();
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * 返回路径下文件总大小
     */
    public static long getDirSize(File dir) {
        // listFiles returns null when the path is not a directory or cannot be read, and that
        // counts as 0. For example, a.txt (10 bytes) plus sub/b.txt (5 bytes) gives 10 +
        // getDirSize(sub) = 10 + 5 = 15. A null dir throws here, so callers must catch.
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                size += getDirSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * 判断SD卡是否已挂载
     *
     * @return boolean 已挂载:true, 否则:false
     */
    public static boolean isExternalStorageMounted() {
        // The constant is on the left, so a null state yields false instead of an exception.
        return Base64DecoderKt.decode(new byte[]{}, 156).equals(Environment.getExternalStorageState());
    }


}
