/*
 * Builds ZIP archives either from nested in-memory maps of names to bytes or from the plain files
 * directly inside one folder, and copies streams while counting bytes. Each routine reads through
 * a 4096-byte buffer and signals failure by return value or by logging rather than by throwing.
 */
package com.bytedance.sdk.openadsdk.zip;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Streams are neither opened nor closed here; the caller owns both. Any exception returns 0,
     * so an empty input and a failed copy look the same.
     */
    private static long copyStream(InputStream inputStream, OutputStream outputStream) {
        long bytes = 0;
        byte[] arr = new byte[4096];
        try {
            while (true) {
                final int read = inputStream.read(arr);
                if (-1 != read) {
                    outputStream.write(arr, 0, read);
                    bytes += read;
                } else {
                    return bytes;
                }
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static int copyStreamToInt(InputStream inputStream, OutputStream outputStream) {
        final long copied = copyStream(inputStream, outputStream);
        // Narrows the count to int: 3,000,000,000 bytes exceeds Integer.MAX_VALUE (2,147,483,647)
        // and yields -1 instead of a wrapped negative number.
        return copied > Integer.MAX_VALUE ? -1 : (int) copied;
    }

    /**
     * Outer keys only group the inner maps; entry names come from inner keys, so one name under
     * two groups makes putNextEntry throw a duplicate-entry ZipException and the method returns
     * false. Null inner maps and null byte arrays are skipped.
     */
    public static boolean writeZipFile(HashMap<String, HashMap<String, byte[]>> fileDatas, String zipPath) {
        try {
            final Set<String> allZipKey = fileDatas.keySet();
            final ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
            final byte[] buffer = new byte[4096];
            for (String zipKey : allZipKey) {
                final HashMap<String, byte[]> fileArr = fileDatas.get(zipKey);
                if (fileArr == null) continue;
                final Set<String> aName = fileArr.keySet();
                for (String name : aName) {
                    final byte[] data = fileArr.get(name);
                    if (data == null) {
                        continue;
                    }
                    final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                    // putNextEntry closes the previous entry before starting this one, so entries
                    // need no explicit closeEntry.
                    zipOutputStream.putNextEntry(new ZipEntry(name));
                    int len;
                    while ((len = byteArrayInputStream.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, len);
                    }
                    byteArrayInputStream.close();
                }
            }
            // Closing writes the archive's central directory; the file is a complete ZIP only
            // after this succeeds.
            zipOutputStream.close();
            return true;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
    }

    public static void zipDirectory(String folderPath, String zipPath) {
        try {
            final File folder = new File(folderPath);
            // A path that is not a directory produces no archive and no error.
            if(folder.isDirectory()) {
                final String[] allFiles = folder.list();
                int len;
                final byte[] buffer = new byte[4096];
                final ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
                for (String fileName : allFiles) {
                    final File childFile = new File(folder, fileName);
                    // Subdirectories are skipped, not recursed into, so only files directly inside
                    // the folder are archived.
                    if (childFile.isDirectory()) continue;

                    String childFilePath = childFile.getPath();
                    // Keep only the part after the last separator as the entry name
                    int i = childFilePath.lastIndexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
                    // When no separator is found the full path is kept as the entry name.
                    if (i != -1 && i != childFilePath.length()) {
                        childFilePath = childFilePath.substring(i + 1);
                    }
                    FileInputStream inputStream = new FileInputStream(childFile);
                    zipOutputStream.putNextEntry(new ZipEntry(childFilePath));

                    while ((len = inputStream.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, len);
                    }
                    inputStream.close();
                }
                zipOutputStream.close();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
