package com.kwad.sdk.utils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache.digest.DigestUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests of text and files, as lowercase hex.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(String text) {
        try {
            return DigestUtils.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** The digest of the file's bytes, or null when it can't be read. */
    @Nullable
    public static String getFileHash(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return DigestUtils.toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
