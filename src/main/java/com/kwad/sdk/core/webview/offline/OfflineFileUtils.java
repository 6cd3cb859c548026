/*
 * Builds file paths under a cache directory inside the app's files directory, creates that
 * directory and an index file on demand, pulls a query parameter or a file-name stem out of URLs,
 * and extracts zip archives. Every path method first calls getCacheDirPath, which creates the
 * directory if it is missing, and returns null when that path is empty. unzip writes entries below
 * an output directory and stops at the first entry that would land outside it.
 */
package com.kwad.sdk.core.webview.offline;

import app.codec.builder.decrypt.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.strings.codec.decode.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class OfflineFileUtils {

    /**
     * Joins the cache directory and fileName with one separator; resolveCacheFilePath builds the
     * same result.
     */
    public static String getCacheFilePath(Context context, String fileName) {
        String dir = getCacheDirPath(context);
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        return BuilderStringDecryptor.concat(BuilderStringDecryptor.newBuilder(dir), File.separator, fileName);
    }

    /**
     * Same join as getCacheFilePath, but the final string comes from decryptBuilder instead of
     * concat.
     */
    public static String buildCacheFilePath(Context context, String fileName) {
        String dir = getCacheDirPath(context);
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        StringBuilder sb = BuilderStringDecryptor.newBuilder(dir).append(File.separator).append(fileName);
        return BuilderStringDecryptor.decryptBuilder(new byte[]{}, 23, sb);
    }

    public static String resolveCacheFilePath(Context context, String fileName) {
        String dir = getCacheDirPath(context);
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        return BuilderStringDecryptor.concat(BuilderStringDecryptor.newBuilder(dir), File.separator, fileName);
    }

    /**
     * Adds a separator after fileName as well, so the result ends in one, as dir/name/ rather than
     * dir/name.
     */
    public static String getCacheSubFilePath(Context context, String fileName) {
        String dir = getCacheDirPath(context);
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        StringBuilder sb = BuilderStringDecryptor.newBuilder(dir);
        String sep = File.separator;
        BuilderStringDecryptor.appendParts(sb, sep, fileName, sep);
        return BuilderStringDecryptor.decryptBuilder(new byte[]{}, 227, sb);
    }

    /**
     * getFilesDir can return null; then a path is built from a fixed prefix and the package name,
     * and that File is returned without checking that it exists.
     */
    private static File getFilesDirOrFallback(Context context) {
        File dirFile = context.getFilesDir();
        if (dirFile == null) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 51)).append(context.getPackageName());
            dirFile = new File(BuilderStringDecryptor.decryptBuilder(new byte[]{}, 236, sb));
        }
        return dirFile;
    }

    /**
     * The mkdirs result is not checked, so the path is returned even if the directory could not be
     * created.
     */
    private static String getCacheDirPath(Context context) {
        File filesPath = getFilesDirOrFallback(context);
        StringBuilder sb = new StringBuilder().append(filesPath).append(File.separator);
        String path = BuilderStringDecryptor.decryptBuilderDir(new byte[]{}, 204, sb);
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        return path;
    }

    /**
     * Creates an empty index file in the cache directory on first use; an IOException from
     * createNewFile reaches the caller.
     */
    public static File getCacheIndexFile(Context context) throws IOException {
        String dir = getCacheDirPath(context);
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        OfflineFileUtils.mkdirsIfAbsent(dir);
        File indexFile = new File(dir, StringDecoder.decode(new byte[]{}, 225));
        if (!indexFile.exists()) {
            indexFile.createNewFile();
        }
        return indexFile;
    }

    /**
     * Uri.getQueryParameter gives null when the parameter is absent and throws for a
     * non-hierarchical URI; any Throwable is logged and turned into an empty string.
     */
    public static String getUrlQueryParam(String url) {
        String t;
        try {
            t = Uri.parse(url).getQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127));
        } catch (Throwable throwable) {
            Logger2.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 251)).append(url).toString());
            t = "";
        }
        return t;
    }

    /**
     * Returns the text of the last path segment before a marker; no segments, or a last segment
     * without the marker, gives an empty string.
     */
    public static String getUrlFileName(String str) {
        String n;
        try {
            List<String> pathSegments = Uri.parse(str).getPathSegments();
            String urlFileName = null;
            if (pathSegments != null && pathSegments.size() > 0) {
                urlFileName = pathSegments.get(pathSegments.size() - 1);
            }
            // The contains check and the indexOf call use separately decoded strings; if indexOf
            // finds nothing, substring throws and the catch returns an empty string.
            if (!TextUtils.isEmpty(urlFileName) && urlFileName.contains(StringDecoder.decode(new byte[]{}, 89))) {
                n = urlFileName.substring(0, urlFileName.indexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234)));
            } else {
                n = "";
            }
        } catch (Throwable throwable) {
            Logger2.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 24)).append(str).toString());
            n = "";
        }
        return n;
    }

    private static boolean mkdirsIfAbsent(String dir) {
        File file = new File(dir);
        return !file.exists() ? file.mkdirs() : true;
    }

    /**
     * Compares canonical paths, so entries using .. or symbolic links are judged by where they
     * actually resolve.
     */
    public static void unzip(Context context, String zipPath, String outDirPath) throws IOException {
        String outDirCanonical = new File(outDirPath).getCanonicalPath();
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry entry = zis.getNextEntry();
            if (entry == null) {
                break;
            }
            String zipEntryName = entry.getName();
            // With outDirPath /data/x, an entry ../y resolves to /data/y and fails both tests, so
            // extraction ends there without an exception. The added separator keeps /data/xy from
            // passing as a prefix match of /data/x.
            String entryCanonical = new File(outDirPath, zipEntryName).getCanonicalPath();
            // stop at the first entry that resolves outside the output directory
            if (!entryCanonical.equals(outDirCanonical)
                    && !entryCanonical.startsWith(outDirCanonical + File.separator)) {
                break;
            } else if (entry.isDirectory()) {
                // Directory entries whose name contains a certain string are skipped; others are
                // created, so a/b/ becomes the directory a/b.
                if (!zipEntryName.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138))) {
                    // drop the trailing separator of the directory entry
                    new File(BuilderStringDecryptor.concat(BuilderStringDecryptor.newBuilder(outDirPath),
                            File.separator, zipEntryName.substring(0, zipEntryName.length() - 1))).mkdirs();
                }
            } else {
                // A missing file gets its parent directories and an empty file first; an existing
                // file is truncated and overwritten.
                File file = new File(BuilderStringDecryptor.concat(BuilderStringDecryptor.newBuilder(outDirPath), File.separator, zipEntryName));
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // this loop copies one entry in chunks of up to 1024 bytes.
                    int readCount = zis.read(buffer);
                    if (readCount == -1) {
                        break;
                    }
                    fos.write(buffer, 0, readCount);
                    fos.flush();
                }
                IoUtils.closeQuietly(fos);
            }
        }
        IoUtils.closeQuietly(zis);
    }

}
