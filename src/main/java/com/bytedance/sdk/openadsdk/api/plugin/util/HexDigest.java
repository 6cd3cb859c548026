/*
 * Converts byte arrays to lowercase hex, two characters per byte, and hashes a string with a
 * MessageDigest whose algorithm name is decoded at runtime, returning the digest as hex. hashToHex
 * feeds toHex(byte[]), which checks for null and delegates to the range overload.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;

import java.security.MessageDigest;

public class HexDigest {
    private static final char[] HEX_CHARS = new char[] {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'
    };

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 224));
        }
        return toHex(bytes, 0, bytes.length);
    }

    public static String toHex(byte[] bytes, int off, int len) {
        if (bytes == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[] {}, 65));
        }
        // Only an off below zero or a range running past the array end is rejected here.
        if (off < 0 || off + len > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] tmp = new char[len * 2];
        int index = 0;
        for (int i = 0; i < len; i++) {
            // Masking with 255 drops sign extension, so byte -1 becomes 255 and yields "ff" rather
            // than a negative index.
            int byt = bytes[i + off] & 255;
            int next = index + 1;
            char[] digits = HEX_CHARS;
            // The high nibble is written first, so 0x3A gives '3' then 'a', and index moves on by
            // two per byte.
            tmp[index] = digits[byt >> 4];
            index = next + 1;
            tmp[next] = digits[byt & 15];
        }
        return new String(tmp, 0, tmp.length);
    }

    public static String hashToHex(String contents) {
        try {
            // Null or empty input returns null without hashing; any exception, such as an
            // unavailable algorithm or charset, also gives null.
            if (contents != null && contents.length() != 0) {
                MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, 8));
                digest.update(contents.getBytes(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 225)));
                return toHex(digest.digest());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
