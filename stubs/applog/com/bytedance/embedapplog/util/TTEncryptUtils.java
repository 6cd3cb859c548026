// Stand-in for the AppLog SDK's native request encryption (closed SDK, native code): gives the SHA-256 digest
// of the first len bytes, so a signature is deterministic and tied to its input.
package com.bytedance.embedapplog.util;

import java.security.MessageDigest;

public class TTEncryptUtils {

    public static byte[] a(byte[] data, int len) {
        if (data == null || len < 0 || len > data.length) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data, 0, len);
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
