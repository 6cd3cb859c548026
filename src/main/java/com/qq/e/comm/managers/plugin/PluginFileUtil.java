/*
 * Manages files in app-private directories: it derives per-process directory names, removes stale
 * directories when a stored SDK version changes, and copies, moves and writes files.
 * refreshSdkVersionFile compares the stored version text with the running SDK version. On a
 * mismatch it rewrites that text and calls deleteLegacyPluginDirs, which empties directories
 * through deleteDir. moveFile tries a rename and falls back to writeStreamToFile, and can make the
 * result read-only. The directory names are computed once at class load from the process name
 * cached in ProcessNameHolder, so that name must be resolved before this class is first used.
 */
package com.qq.e.comm.managers.plugin;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.text.codec.runtime.StringDecoder;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class PluginFileUtil {

    public static final String PLUGIN_NAME = StringDecoder.decode(new byte[]{}, 74);

    /**
     * Computed when the class initializes. If ProcessNameHolder has no cached process name yet,
     * appendProcessSuffix returns the base name with no per-process part, and the field keeps that
     * value afterwards.
     */
    public static String legacyDirName = ProcessNameHolder.appendProcessSuffix(StringDecoder.decode(
            new byte[]{}, 27));

    public static String cacheDirName = ProcessNameHolder.appendProcessSuffix(StringDecoder.decode(
            new byte[]{}, 142));

    /**
     * Empties two directories but keeps the directories themselves; any failure is logged as a
     * warning and swallowed.
     */
    public static void deleteLegacyPluginDirs(Context context) {
        try {
            File pluginDir = context.getDir(cacheDirName, Context.MODE_PRIVATE);
            File jarFile = new File(pluginDir, StringDecoder.decode(new byte[]{}, 48));
            // 标记文件存在时不清理
            if (jarFile.exists()) {
                return;
            }
            // Passing false clears the contents but leaves each directory in place.
            deleteDir(context.getDir(legacyDirName, Context.MODE_PRIVATE), false);
            deleteDir(new File(pluginDir, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129)), false);
        } catch (Throwable t) {
            GDTLogger.w(t.getMessage(), t);
        }
    }

    /**
     * Deletes depth-first: subdirectories are emptied and removed, files are deleted, and the root
     * itself is removed only when self is true. The return values of delete are not checked.
     */
    public static void deleteDir(File dir, boolean self) {
        if (dir != null && dir.isDirectory()) {
            File[] childFiles = dir.listFiles();
            // listFiles returns null on an I/O error, and in that case nothing is deleted.
            if (childFiles == null) {
                return;
            }
            for (File f : childFiles) {
                if (f.isDirectory()) {
                    deleteDir(f, true);
                } else {
                    f.delete();
                }
            }
            if (self) {
                dir.delete();
            }
        }
    }

    /**
     * Copies the stream into targetFile, replacing any existing contents, and closes both streams
     * on every path, including the caller's input stream. It returns false for null arguments or a
     * parent directory that cannot be created; read or write errors are logged and rethrown.
     */
    public static boolean writeStreamToFile(InputStream inputStream, File targetFile) throws Throwable {
        if ((inputStream == null) || (targetFile == null)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File parentDir = targetFile.getParentFile();
            if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{}, 167) + parentDir.getAbsolutePath());
                return false;
            }
            if (!targetFile.canWrite()) {
                targetFile.setWritable(true);
            }
            fos = new FileOutputStream(targetFile);
            // Uses a 16 KiB buffer; with full reads, a 40,000-byte input is copied as 16384, 16384
            // and 7232 bytes.
            byte[] buf = new byte[16384];
            int count;
            while ((count = inputStream.read(buf)) > 0) {
                fos.write(buf, 0, count);
            }
            return true;
        } catch (Throwable t) {
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 224), t);
            throw t;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fos);
        }
    }

    /**
     * The file is made read-only only when the device runs API 34 or later and the app targets 34
     * or later, and the result of setReadOnly is returned. Otherwise the method returns true and
     * leaves the file unchanged, for example on an API 34 device with targetSdkVersion 33.
     */
    public static boolean applyReadOnlyIfTargeted(File file, Context context) {
        if (Build.VERSION.SDK_INT < 34 || context == null || context.getApplicationInfo() == null
                || context.getApplicationInfo().targetSdkVersion < 34) {
            return true;
        }
        return file.setReadOnly();
    }

    /**
     * Overwrites file with text in a fixed charset. A null file raises IOException, and a failed
     * mkdirs shows up later as an exception from FileOutputStream.
     */
    public static void writeTextFile(String text, File file) throws IOException {
        if (file == null) {
            throw new IOException(Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 52));
        }
        File pFile = file.getParentFile();
        if (pFile != null && !pFile.exists()) {
            pFile.mkdirs();
        }
        OutputStreamWriter osWriter = null;
        try {
            osWriter = new OutputStreamWriter(new FileOutputStream(file), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233));
            osWriter.write(text);
        } finally {
            closeQuietly(osWriter);
        }
    }

    /**
     * Cleanup runs once per SDK version change. A missing version file reads as null, which
     * differs from a non-null current version, so the first run writes the version and clears old
     * directories; later runs with the same version return early. The new version is written
     * before cleanup starts.
     */
    public static void refreshSdkVersionFile(Context context) {
        try {
            File sdkVersionFile = new File(context.getDir(cacheDirName, Context.MODE_PRIVATE),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155));
            String localVersion = readTextFile(sdkVersionFile);
            if (TextUtils.equals(localVersion, SDKStatus.getSDKVersion())) {
                return;
            }
            writeTextFile(SDKStatus.getSDKVersion(), sdkVersionFile);
            deleteLegacyPluginDirs(context);
        } catch (Throwable t) {
            GDTLogger.w(t.getMessage(), t);
        }
    }

    public static File getSdkVersionFile(Context context) {
        return new File(context.getDir(PluginFileUtil.cacheDirName, Context.MODE_PRIVATE),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45));
    }

    public static File getPluginFile(Context context) {
        return new File(context.getDir(PluginFileUtil.cacheDirName, Context.MODE_PRIVATE),
                StringDecoder.decode(new byte[]{}, 74));
    }

    /**
     * Returns null when the file is null or absent. Lines are joined without their terminators, so
     * a file holding "a\nb" yields "ab".
     */
    public static String readTextFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return null;
        }
        BufferedReader br = null;
        try {
            InputStreamReader isReader = new InputStreamReader(new FileInputStream(file),
                    StringDecoder.decode(new byte[]{}, 251));
            br = new BufferedReader(isReader);
            StringBuilder sb = new StringBuilder();
            String nextLine;
            while ((nextLine = br.readLine()) != null) {
                sb.append(nextLine);
            }
            return sb.toString();
        } finally {
            closeQuietly(br);
        }
    }

    /**
     * Returns true only when targetFile ends up with the contents and, if setReadOnly is
     * requested, applyReadOnlyIfTargeted also succeeds.
     */
    public static boolean moveFile(File sourceFile, File targetFile, Context context,
                                   boolean setReadOnly) {
        if (sourceFile == null || targetFile == null) {
            return false;
        }
        if (!sourceFile.exists()) {
            return false;
        }
        if (sourceFile.renameTo(targetFile)) {
            return setReadOnly ? applyReadOnlyIfTargeted(targetFile, context) : true;
        }
        // 重命名失败时改为拷贝
        try {
            // When the rename fails, the contents are copied instead and sourceFile stays in
            // place. Any exception, including one from opening the source, gives false.
            boolean complete = PluginFileUtil.writeStreamToFile(new FileInputStream(sourceFile),
                    targetFile);
            if (setReadOnly) {
                return complete && applyReadOnlyIfTargeted(targetFile, context);
            }
            return complete;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Closes the resource if it is non-null and swallows any Exception, so cleanup in finally
     * blocks never replaces the original outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }
}
