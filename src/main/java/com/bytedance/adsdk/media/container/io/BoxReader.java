/*
 * Cursor over a byte array in which each read first checks that enough bytes remain, then advances
 * the position by what it consumed. Numbers are assembled little-endian, and four-character codes
 * come back as ints. A read that would run past the end throws EOFException and leaves the
 * position unchanged.
 */
package com.bytedance.adsdk.media.container.io;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a container held in memory: little-endian numbers, four-character codes, and its position.
 */
public class BoxReader {
    private final byte[] data;
    /**
     * Starts at 0 and never moves backwards, since no method rewinds it.
     */
    private int position;

    public BoxReader(byte[] data) {
        this.data = data;
    }

    public int position() {
        return position;
    }

    public int remaining() {
        return data.length - position;
    }

    /**
     * Negative counts are rejected too, so skip(-1) or a read with negative length throws
     * EOFException instead of moving backwards.
     */
    private void need(int n) throws IOException {
        if (n < 0 || n > remaining()) {
            throw new EOFException();
        }
    }

    public byte readByte() throws IOException {
        need(1);
        return data[position++];
    }

    public short readShort() throws IOException {
        need(2);
        // Masking with 0xff stops each byte from being sign-extended; for example, bytes 0x34 0x12
        // give 0x1234.
        short v = (short) ((data[position] & 0xff) | (data[position + 1] & 0xff) << 8);
        position += 2;
        return v;
    }

    public int readInt() throws IOException {
        need(4);
        // The high bit of the last byte sets the sign, so bytes 01 00 00 80 read as 0x80000001, a
        // negative int.
        int v = (data[position] & 0xff) | (data[position + 1] & 0xff) << 8
                | (data[position + 2] & 0xff) << 16 | (data[position + 3] & 0xff) << 24;
        position += 4;
        return v;
    }

    // A four-character code, read as the little-endian int that Box.fourCcToInt makes of it
    public int readFourCc() throws IOException {
        return readInt();
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Copies exactly length bytes or throws; it never returns a short count.
        need(length);
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
        return length;
    }

    public void skip(int n) throws IOException {
        need(n);
        position += n;
    }

    // Reads as many bytes as the code has and tells whether they spell it
    public boolean expect(String code) throws IOException {
        // ISO-8859-1 maps each char below 256 to one byte, so a four-letter code compares as four
        // bytes.
        byte[] bytes = code.getBytes(StandardCharsets.ISO_8859_1);
        // When too few bytes remain, it returns false without consuming anything.
        if (bytes.length > remaining()) {
            return false;
        }
        boolean match = true;
        for (byte b : bytes) {
            // Every byte of the code is consumed even after a mismatch, so when there was room the
            // position advances by the code's length.
            if (data[position++] != b) {
                match = false;
            }
        }
        return match;
    }
}
