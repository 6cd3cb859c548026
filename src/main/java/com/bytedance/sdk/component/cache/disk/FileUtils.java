/*
 * Deletes the contents of a directory tree through a single recursive method, and declares two
 * shared charset constants that other cache code uses, for example LineReader, which accepts only
 * the primary one.
 */
package com.bytedance.sdk.component.cache.disk;

import app.codec.Base64DecoderKt;

import com.text.codec.decode.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils {
    public static final Charset PRIMARY_CHARSET = Charset.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148));
    public static final Charset SECONDARY_CHARSET = Charset.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59));

    /**
     * Recursively delete everything in {@code file}.
     */
    public static void deleteRecursively(File file) throws IOException {
        // listFiles returns null when the path is not a directory or cannot be read, so that case
        // is reported as an IOException rather than treated as empty. Only the children are
        // removed; the directory passed in is kept.
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 54) + file);
        }

        for (File child : files) {
            // A subdirectory is emptied first because delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteRecursively(child);
            }
            if (!child.delete()) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 116) + child);
            }
        }
    }
}
