// Stand-in for Zeus's file digest: SHA-1 in lower-case hex, null when the file can't be read.
package com.bytedance.pangle.util;

import java.io.FileInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHashUtils {
    public static String getFileHash(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return ChecksumUtils.hex(digest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            CloseUtils.closeQuietly(in);
        }
    }
}
