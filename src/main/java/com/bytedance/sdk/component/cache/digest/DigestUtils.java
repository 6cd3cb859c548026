package com.bytedance.sdk.component.cache.digest;

import app.codec.Base64DecoderKt;

import com.text.codec.decode.StringDecoder;

import java.security.MessageDigest;

public class DigestUtils {
    /**
     * Used to build output as Hex
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f',
    };

    /**
     * Hashes the string and returns the digest as a lower-case hex string,
     * or null if the input is empty or hashing fails.
     */
    public static String hash(String s) {
        if (s == null || s.length() == 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8));
            digest.update(s.getBytes(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76)));
            return toHex(digest.digest());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Converts digest byte array to Hex string.
     *
     * @param digest the digest byte array.
     * @return the converted Hex string.
     */
    public static String toHex(byte[] digest) {
        if (digest == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 158));
        }
        return toHexRange(digest, 0, digest.length);
    }

    public static String toHexRange(byte[] digest, int offset, int length) {
        if (digest == null) {
            throw new NullPointerException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241));
        }
        if (offset < 0 || offset + length > digest.length) {
            throw new IndexOutOfBoundsException();
        }

        char[] rawToXbc = HEX_DIGITS;
        char[] xbcString = new char[length * 2];
        int r = 0;
        int x = 0;
        while (r < length) {
            int b = digest[r + offset] & 0xFF;
            xbcString[x++] = rawToXbc[b >> 4];
            xbcString[x++] = rawToXbc[b & 0xf];
            r++;
        }
        return new String(xbcString, 0, xbcString.length);
    }
}
