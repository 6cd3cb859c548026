/*
 * Static file helpers. deleteFile and deleteChildren recurse through each other to clear a tree.
 * zipDirectory packs a directory's direct children through copyFileTo, and writeString writes text
 * to a file. Every stream is closed through closeQuietly, and I/O errors are logged rather than
 * thrown, so callers get no failure signal beyond the return value.
 */
package com.bytedance.sdk.openadsdk.playback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * file 工具
 */
public class FileUtils {

    //删除下级目录或文件
    private static void deleteChildren(File file) {
        // listFiles returns null when file is not a directory or cannot be read, hence the null
        // check.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }

    }

    //关闭流
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.logError(O.ooO0OOoO(new byte[]{}, 63), e);
            }
        }
    }

    //打zip包
    public static File zipDirectory(final File directory, final String zipName) {
        File zipFile = null;
        ZipOutputStream out = null;
        try {
            // The zip is created beside the directory, in its parent. This File is returned even
            // when the directory is missing and nothing was written, so callers must check that it
            // exists.
            zipFile = new File(directory.getParentFile(), zipName);
            if (directory.exists() && directory.isDirectory()) {
                out = new ZipOutputStream(new FileOutputStream(zipFile));
                File[] files = directory.listFiles();

                for (File file : files) {
                    // Entry names are only each child's own name with no path prefix, so the
                    // archive is flat.
                    out.putNextEntry(new ZipEntry(file.getName()));
                    copyFileTo(out, file);
                    out.closeEntry();
                }
                out.flush();
            }
        } catch (IOException e) {
            LogUtils.logError(O.ooO0OOoO(new byte[]{}, 75), e);
        } finally {
            // Closing the ZipOutputStream also finishes the archive. out is still null when no
            // stream was opened, which closeQuietly tolerates.
            closeQuietly(out);
        }
        return zipFile;
    }

    public static void writeString(String input, File output) {
        BufferedWriter writer = null;
        try {
            // FileWriter replaces any existing content of output and uses the platform default
            // charset.
            writer = new BufferedWriter(new FileWriter(output));
            writer.write(input);
        } catch (FileNotFoundException e) {
            LogUtils.logError(O.ooO0OOoO(new byte[]{}, 18), e);
        } catch (IOException e) {
            LogUtils.logError(O.ooO0OOoO(new byte[]{}, 14), e);
        } finally {
            closeQuietly(writer);
        }
    }


    public static void copyFileTo(OutputStream output, File input) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(input);
            // The buffer is 1 MiB (1,048,576 bytes). A 2.5 MiB file is copied in reads of 1, 1 and
            // 0.5 MiB before read returns -1.
            byte[] buf = new byte[1048576];
            while (true) {
                int read = in.read(buf);
                if (read == -1) {
                    break;
                }
                output.write(buf, 0, read);
            }
        } catch (FileNotFoundException e) {
            LogUtils.logError(O.ooO0OOoO(new byte[]{}, 104), e);
        } catch (IOException e) {
            LogUtils.logError(ooO0OOoO.ooO0OOoO(new byte[]{}, 90), e);
        } finally {
            // Only the input is closed here. output belongs to the caller and stays open, which
            // zipDirectory needs so it can add further entries.
            closeQuietly(in);
        }
    }

    //删除文件，目录则删除其下内容
    public static void deleteFile(File file) {
        // A directory is emptied recursively but not itself deleted. A plain file is deleted, and
        // the boolean result is ignored.
        if (file.isDirectory()) {
            deleteChildren(file);
        } else {
            file.delete();
        }
    }

}
