// Stand-in for the AppLog SDK's native request encryption (closed, native): without it, none (null).
package com.bytedance.embedapplog.util;

public class TTEncryptUtils {

    public static byte[] a(byte[] data, int len) {
        return null;
    }
}
