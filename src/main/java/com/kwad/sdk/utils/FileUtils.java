/*
 * Null-tolerant file helpers: existence and non-empty checks, directory creation, deletion,
 * copying, whole-file reads and writes as text, directories under the app's files dir, unzipping
 * into them, and buffered input streams. Several methods are aliases: exists, isFileExist(File)
 * and isFileExists share one check, fileExists calls isFileExist(String), ensureDirectory calls
 * mkdirs, and delete calls deleteRecursively. Copying, writing and the files-dir helpers first
 * create missing parent directories; the result of mkdirs is not checked, so a directory that
 * could not be made shows up only when the copy or write fails.
 */
package com.kwad.sdk.utils;

import android.content.Context;

import com.kwad.sdk.core.webview.offline.OfflineFileUtils;
import com.kwad.sdk.utils.a.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExist(String path) {
        // A null path gives false without building a File.
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return isFileExist(path);
    }

    /** An existing regular file that is not empty. */
    public static boolean isValidFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile rejects directories and missing paths, and the length check rejects empty files.
        return file.isFile() && file.length() > 0;
    }

    public static void mkdirs(File dir) {
        // Does nothing when the path already exists, even when it is a plain file rather than a
        // directory.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void ensureDirectory(File dir) {
        mkdirs(dir);
    }

    public static void delete(File file) {
        deleteRecursively(file);
    }

    public static void delete(String path) {
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    public static void deleteFile(File file) {
        // Removes only a plain file; a directory or null is left alone, unlike delete, which
        // deletes recursively.
        if (file != null && file.isFile()) {
            file.delete();
        }
    }

    public static void deleteRecursively(File file) {
        if (file != null) {
            h.g(file);
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        mkdirs(to.getParentFile());
        // A false result from the copy helper becomes an IOException carrying the source path.
        if (!app.pkginfo.FileUtils.INSTANCE.copyFile(from.getPath(), to.getPath())) {
            throw new IOException(from.getPath());
        }
    }

    public static String readString(File file, Charset charset) throws IOException {
        byte[] bytes = h.af(file);
        // A null result from the reader becomes a FileNotFoundException naming the file.
        if (bytes == null) {
            throw new java.io.FileNotFoundException(file.getPath());
        }
        return new String(bytes, charset);
    }

    public static void writeString(File file, String text, Charset charset, boolean append) throws IOException {
        mkdirs(file.getParentFile());
        // With append false the file is truncated first; try-with-resources closes the stream even
        // when the write throws.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(charset));
        }
    }

    /** The directory of that name under the app's files dir, made when missing. */
    public static String resolveDirPath(Context context, String name) {
        // The directory is made before its path is returned, so callers can write into it right
        // away.
        File dir = new File(context.getFilesDir(), name);
        mkdirs(dir);
        return dir.getAbsolutePath();
    }

    /** Unzips the zip file into the directory of the given name under the app's files dir. */
    public static void extractTo(Context context, String dirName, File zipFile) throws IOException {
        // The target goes through resolveDirPath, so the directory creation is attempted before
        // unzipping.
        OfflineFileUtils.unzip(context, zipFile.getPath(), resolveDirPath(context, dirName));
    }

    /** A buffered stream of the file, or null when it can't be opened. */
    public static java.io.BufferedInputStream getBufferedInputStream(String path) {
        try {
            return new java.io.BufferedInputStream(new java.io.FileInputStream(path));
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }
}
