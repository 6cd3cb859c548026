package com.bytedance.pangle.res.parser;

import java.io.IOException;

/**
 * Reads the 32-bit little-endian words that binary resource chunks are made of.
 */
public class ChunkReader {
    public final BufferedSource2 source;

    public ChunkReader(BufferedSource2 source) {
        this.source = source;
    }

    public int readInt() throws IOException {
        return source.readInt();
    }

    public int[] readIntArray(int count) throws IOException {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = readInt();
        }
        return values;
    }

    // Reads one word and passes over it
    public void skipPadding() throws IOException {
        readInt();
    }

    public void skip(int bytes) throws IOException {
        source.skip(bytes);
    }

    // Reads one word that must be one of the given values
    public void expect(int... allowed) throws IOException {
        int value = readInt();
        for (int a : allowed) {
            if (a == value) {
                return;
            }
        }
        throw new IOException(Integer.toHexString(value));
    }
}
