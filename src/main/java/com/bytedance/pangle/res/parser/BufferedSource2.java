package com.bytedance.pangle.res.parser;

import java.io.EOFException;
import java.io.IOException;

/**
 * Little-endian reads over a counting stream; it reads no further ahead than asked, so the count is the offset.
 */
public class BufferedSource2 {
    private final CountingInputStream stream;

    public BufferedSource2(CountingInputStream stream) {
        this.stream = stream;
    }

    public CountingInputStream countingStream() {
        return stream;
    }

    public int readInt() throws IOException {
        byte[] b = new byte[4];
        Streams.readFully(stream, b);
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    public void skip(long n) throws IOException {
        long left = n;
        while (left > 0) {
            long skipped = stream.skip(left);
            if (skipped <= 0) {
                throw new EOFException();
            }
            left -= skipped;
        }
    }
}
