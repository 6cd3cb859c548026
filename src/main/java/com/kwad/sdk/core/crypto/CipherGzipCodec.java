/*
 * Byte-array helpers for GZIP compression and a symmetric javax.crypto cipher. RequestEncryptor
 * calls them in the order compress then encrypt for requests, and decrypt then decompress for
 * responses. Cipher failures return an empty array instead of throwing, while stream errors during
 * compression or decompression propagate as IOException.
 */
package com.kwad.sdk.core.crypto;

import com.kwad.sdk.crash.utils.IoUtils;

import strguard.runtime.cipher.table.core.StringDecryptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密 + GZIP 压缩
 */
public final class CipherGzipCodec {

    public static final Charset UTF_8 = Charset.forName(
            StringDecryptor.decodeAndDecrypt(new byte[] {}, 97));

    /**
     * The algorithm and transformation names come from encoded strings. Any exception, such as a
     * wrong key length or bad padding, yields an empty array, so a failed decrypt shows up later
     * as a decompress error.
     */
    private static byte[] runCipher(byte[] keyBytes, byte[] data, int opMode) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes,
                    StringDecryptor.decodeAndDecrypt(new byte[] {}, 206));
            Cipher cipher = Cipher.getInstance(
                    StringDecryptor.decodeAndDecrypt(new byte[] {}, 140));
            cipher.init(opMode, keySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static byte[] compress(byte[] raw) throws IOException {
        InputStream inStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            inStream = new ByteArrayInputStream(raw);
            outStream = new ByteArrayOutputStream();
            compressStream(inStream, outStream);
            // ByteArrayOutputStream.flush does nothing, so reading the bytes before it is
            // harmless.
            byte[] result = outStream.toByteArray();
            outStream.flush();
            return result;
        } finally {
            IoUtils.closeQuietly(outStream);
            IoUtils.closeQuietly(inStream);
        }
    }

    /**
     * Copies the input in 1024-byte chunks. finish() writes the GZIP trailer; without it, the
     * output could not be decompressed. Closing gzipOut also closes the target stream, which has
     * no effect on a ByteArrayOutputStream.
     */
    private static void compressStream(InputStream input, OutputStream output) throws IOException {
        GZIPOutputStream gzipOut = null;
        try {
            gzipOut = new GZIPOutputStream(output);
            int bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int readCount;
            while ((readCount = input.read(buffer, 0, bufSize)) != -1) {
                gzipOut.write(buffer, 0, readCount);
            }
            gzipOut.finish();
            gzipOut.flush();
        } finally {
            IoUtils.closeQuietly(gzipOut);
        }
    }

    public static byte[] encrypt(byte[] keyBytes, byte[] gzipped) {
        return runCipher(keyBytes, gzipped, Cipher.ENCRYPT_MODE);
    }

    /**
     * The GZIPInputStream constructor reads the header, so empty or non-GZIP input fails here with
     * an IOException.
     */
    private static void decompressStream(InputStream input, OutputStream output) throws IOException {
        GZIPInputStream gzipIn = null;
        try {
            gzipIn = new GZIPInputStream(input);
            int bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int readCount;
            while ((readCount = gzipIn.read(buffer, 0, bufSize)) != -1) {
                output.write(buffer, 0, readCount);
            }
        } finally {
            IoUtils.closeQuietly(gzipIn);
        }
    }

    /**
     * Unlike encrypt, this takes the key as a string and turns it into bytes using UTF_8.
     */
    public static byte[] decrypt(String variantKey, byte[] encrypted) {
        byte[] keyBytes = variantKey.getBytes(UTF_8);
        return runCipher(keyBytes, encrypted, Cipher.DECRYPT_MODE);
    }

    public static byte[] decompress(byte[] compressed) throws IOException {
        InputStream inStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            inStream = new ByteArrayInputStream(compressed);
            outStream = new ByteArrayOutputStream();
            decompressStream(inStream, outStream);
            byte[] result = outStream.toByteArray();
            outStream.flush();
            return result;
        } finally {
            IoUtils.closeQuietly(outStream);
            IoUtils.closeQuietly(inStream);
        }
    }
}
