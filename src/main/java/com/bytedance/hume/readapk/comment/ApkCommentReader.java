/*
 * Reads a length-prefixed string stored at the very end of a file, just before a fixed byte
 * signature. readApkComment works backwards from the end of the file. It checks the trailing bytes
 * with verifyIfItIsDCSignature and reads the two-byte length with readLittleEndianShort. It then
 * reads that many bytes in front of the length field and turns them into a String. Every exception
 * is caught and printed, so a failed read returns null rather than throwing.
 */
package com.bytedance.hume.readapk.comment;

import app.codec.Base64DecoderKt;

import com.common.text.codec.StringDecoder;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkCommentReader {

    /**
     * The length of this array decides how many trailing bytes are read and compared as the
     * signature.
     */
    public static final byte[] endOfCentralDirSignature = new byte[]{
    };

    /**
     * Reads the string stored at the end of the file as [data][2-byte little-endian length][signature].
     * Returns "" when the signature or a positive length is missing, and null when reading fails.
     */
    public static String readApkComment(File file) {
        String comment = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));//random access to support seek();
            //seek to the signature
            long totalFileLength = randomAccessFile.length();
            byte[] rawPartLength = new byte[endOfCentralDirSignature.length];
            // If the file is shorter than the signature, this seek offset is negative and seek
            // throws an IOException, which is caught below, so the method returns null.
            randomAccessFile.seek(totalFileLength - rawPartLength.length);
            randomAccessFile.readFully(rawPartLength);
            boolean hasSignature = verifyIfItIsDCSignature(rawPartLength);
            if (!hasSignature) {
                return "";
            }
            // The two-byte length field sits directly in front of the signature.
            randomAccessFile.seek(totalFileLength - rawPartLength.length - 2);
            short length = readLittleEndianShort(randomAccessFile);
            // The length is a signed short, so any stored value above 32767 reads as negative and
            // is treated like a missing comment. For example, the bytes FF 80 give -32513, and the
            // method returns "".
            if (length > 0) {
                // For example, take a 1000-byte file with a 4-byte signature and a length of 10.
                // This seeks to 1000-4-2-10 = 984 and reads bytes 984 to 993, which ends just
                // before the length field at 994.
                randomAccessFile.seek(totalFileLength - rawPartLength.length - 2 - length);
                byte[] buffer = new byte[length];
                randomAccessFile.readFully(buffer);
                // If the charset name from StringDecoder is not supported,
                // UnsupportedEncodingException is caught, comment stays null, and null is
                // returned.
                comment = new String(buffer, StringDecoder.decode(new byte[]{}, 12));
            } else {
                return "";
            }
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on the early "" returns as well, so the file is closed on
            // every path once it has been opened.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return comment;
    }

    /**
     * Reads exactly two bytes, with the low byte first. For example, 0A 00 gives 10, and readFully
     * throws EOFException if fewer than two bytes remain.
     */
    private static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] buff = new byte[2];
        in.readFully(buff);
        ByteBuffer buffer = ByteBuffer.wrap(buff);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort(0);
    }

    /**
     * A length mismatch fails at once; otherwise the bytes are compared in order, and the loop
     * stops at the first difference.
     */
    private static boolean verifyIfItIsDCSignature(byte[] signature) {
        boolean result = true;
        if (signature.length != endOfCentralDirSignature.length) {
            result = false;
        } else {
            for (int i = 0; i < endOfCentralDirSignature.length; i++) {
                if (signature[i] != endOfCentralDirSignature[i]) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}
