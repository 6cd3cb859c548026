package com.bytedance.pangle.res.parser;

import java.io.IOException;

/**
 * Passes over a string pool chunk (type/header word, size word, body); no ids live there.
 */
public class StringPoolReader {
    public static void read(ChunkReader reader) throws IOException {
        int typeAndHeader = reader.readInt();
        if ((typeAndHeader & 0xffff) != 1) {
            throw new IOException(Integer.toHexString(typeAndHeader));
        }
        int chunkSize = reader.readInt();
        reader.skip(chunkSize - 8);
    }
}
