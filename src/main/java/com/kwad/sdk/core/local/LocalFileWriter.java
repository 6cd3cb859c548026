/*
 * Picks the app's external download folder, or the internal files folder when none is given. It
 * derives a file name from the given name or the tag, writes the whole byte array in one call, and
 * reports success or failure instead of throwing.
 */
package com.kwad.sdk.core.local;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes bytes a page hands over to a file in the app's download folder.
 */
public final class LocalFileWriter {
    private LocalFileWriter() {
    }

    public static LocalWriteResult write(Context context, String fileName, byte[] data, String tag) {
        if (context == null || data == null) {
            return LocalWriteResult.FAIL;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // A folder that can't be created ends the write before any file is touched.
        if (!dir.exists() && !dir.mkdirs()) {
            return LocalWriteResult.FAIL;
        }
        // getName keeps only the last path part, so "x/y/pic.png" becomes "pic.png". With no name
        // the tag is used; with neither, the target is the folder itself and the write fails.
        String name = TextUtils.isEmpty(fileName) ? tag : new File(fileName).getName();
        File file = new File(dir, name);
        // An existing file is kept by prefixing the tag, so "pic.png" with tag "a_" gives
        // "a_pic.png". That name is overwritten if it also exists, and without a tag the original
        // is overwritten.
        if (file.exists() && !TextUtils.isEmpty(tag)) {
            file = new File(dir, tag + name);
        }
        // try-with-resources closes the stream on both paths, and any I/O error becomes FAIL.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return LocalWriteResult.SUCCESS;
        } catch (Exception e) {
            return LocalWriteResult.FAIL;
        }
    }
}
