/*
 * All string hashing goes through md5, which digests the UTF-8 bytes and turns the 16-byte result
 * into 32 lower-case hex characters through encode(byte[]). encode(String), hash and toFileName
 * are aliases of md5, and checksumOf is an alias of fileMd5. Null input and failures give an empty
 * string, except encode(byte[]), which passes null through.
 */
package com.bytedance.sdk.component.utils;

import com.bytedance.sdk.component.cache.digest.DigestUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

// Hex and MD5 helpers of the SDK: byte arrays as lower-case hex, strings and files as the hex of their MD5
public class CodecUtils {
    public static String encode(byte[] bytes) {
        return bytes == null ? null : DigestUtils.toHex(bytes);
    }

    public static String encode(String text) {
        return md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String toFileName(String name) {
        return md5(name);
    }

    public static String md5(String text) {
        if (text == null) {
            // Null gives "" rather than null, so a null name and a failed digest give the same
            // result.
            return "";
        }
        try {
            return encode(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String fileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        // try-with-resources closes the stream on the success path and on the error path.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // The file is read in 8 KB chunks, so large files are never held in memory whole; read
            // returns -1 at the end, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return encode(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String checksumOf(File file) {
        return fileMd5(file);
    }
}
