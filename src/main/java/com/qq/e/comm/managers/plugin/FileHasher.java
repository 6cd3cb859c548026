/*
 * Turns the digest of a file's contents or of a string into text, using a 16-entry symbol table
 * indexed by four-bit values. hashFile streams the file through a MessageDigest, and hashString
 * digests the string's encoded bytes. Both pass the digest to encodeBytes, which emits two symbols
 * per byte, high four bits first. hashFile reports failure as an empty string, which
 * verifySignature's empty-target check rejects.
 */
package com.qq.e.comm.managers.plugin;

import app.codec.Base64DecoderKt;

import com.support.text.codec.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * Computes digests of files and strings as text.
 */
public class FileHasher {
    /**
     * Holds 16 entries, one per four-bit value, because encodeBytes indexes it with 0 to 15.
     */
    public static final String[] NIBBLE_SYMBOLS = {Base64DecoderKt.decodeAndDecrypt(new byte[0], 147),
            StringDecoder.decode(new byte[0], 219), Base64DecoderKt.decodeAndDecrypt(new byte[0], 97),
            StringDecoder.decode(new byte[0], 76), Base64DecoderKt.decodeAndDecrypt(new byte[0], 56),
            Base64DecoderKt.decodeAndDecrypt(new byte[0], 26), StringDecoder.decode(new byte[0], 123),
            StringDecoder.decode(new byte[0], 214), Base64DecoderKt.decodeAndDecrypt(new byte[0], 28),
            StringDecoder.decode(new byte[0], 232), StringDecoder.decode(new byte[0], 137), StringDecoder.decode(new byte[0], 111),
            Base64DecoderKt.decodeAndDecrypt(new byte[0], 16), StringDecoder.decode(new byte[0], 134),
            StringDecoder.decode(new byte[0], 170), StringDecoder.decode(new byte[0], 211)};


    /**
     * Maps each byte to the symbols of its high and low four bits.
     */
    public static String encodeBytes(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int n = b[i];
            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For byte -1, n
            // becomes 255, giving indices 15 and 15; for 58 the indices are 3 and 10.
            if (n < 0)
                n += 256;
            int d1 = n / 16;
            int d2 = n % 16;
            resultSb.append(NIBBLE_SYMBOLS[d1] + NIBBLE_SYMBOLS[d2]);
        }
        return resultSb.toString();
    }

    public static String hashFile(File file) {
        if (file == null || !file.exists()) {
            // A null or missing file yields an empty string rather than an exception, and so does
            // any failure while digesting.
            return "";
        }
        FileInputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[0], 60));
            in = new FileInputStream(file);
            // Reads in 16 KB chunks so a large file is never held in memory whole.
            byte[] buffer = new byte[1024 * 16];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            return encodeBytes(md.digest());
        } catch (Exception e) {
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @SuppressWarnings("all")
    public static String hashString(String str) {
        String result = null;
        try {
            // A null str throws here and is caught, so the method then returns null.
            result = new String(str);
            MessageDigest md = MessageDigest.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[0], 107));
            result = encodeBytes(md.digest(result.getBytes(Base64DecoderKt.decodeAndDecrypt(new byte[0], 74))));
        } catch (Exception ex) {
        }
        return result;
    }
}
