/*
 * Reads and writes zip header fields low byte first: 4-byte words and 2-byte values are read from
 * a file, words are written to any stream, and 2-byte values go to a buffer or file.
 */
package com.bytedance.pangle.util.s.vf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

// Little-endian zip fields: 4-byte words to any stream, 2-byte shorts to a buffer or file
public class m {
    /**
     * Masking each byte with 0xffL keeps out sign extension, so the bytes FF FF FF FF give
     * 4294967295, not -1.
     */
    public long vf(RandomAccessFile file) throws IOException {
        byte[] b = new byte[4];
        file.readFully(b);
        return (b[0] & 0xffL) | (b[1] & 0xffL) << 8 | (b[2] & 0xffL) << 16 | (b[3] & 0xffL) << 24;
    }

    public int s(RandomAccessFile file) throws IOException {
        byte[] b = new byte[2];
        file.readFully(b);
        return (b[0] & 0xff) | (b[1] & 0xff) << 8;
    }

    public void vf(OutputStream out, int value) throws IOException {
        out.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

    /**
     * Only the low 16 bits of value are written; 70000 is written as 4464.
     */
    public void vf(ByteArrayOutputStream out, int value) throws IOException {
        out.write(new byte[]{(byte) value, (byte) (value >> 8)});
    }

    public void vf(RandomAccessFile file, int value) throws IOException {
        file.write(new byte[]{(byte) value, (byte) (value >> 8)});
    }
}
