/*
 * parse checks the table header and passes the chunks after it to walk, which recurses into
 * packages and sends each type chunk to patchType. patchType finds each present entry for
 * patchEntry, and patchValue and patchId rewrite ids in place. The ByteBuffer wraps data, so a
 * write made through either one is seen by both.
 */
package com.bytedance.pangle.res.parser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Walks a compiled resource table (table, package, type chunks) and rewrites, through the mapper, the ids that
 * entries hold: a bag's parent and attribute names, and values that are references or attributes.
 */
public class XmlParser {
    private static final int TYPE_TABLE = 0x0002;
    private static final int TYPE_PACKAGE = 0x0200;
    private static final int TYPE_TYPE = 0x0201;
    private static final int FLAG_COMPLEX = 0x0001;
    private static final int FLAG_SPARSE = 0x01;
    private static final int VALUE_REFERENCE = 1;
    private static final int VALUE_ATTRIBUTE = 2;

    private final byte[] data;
    private final IdMapper mapper;
    private final ByteBuffer buffer;

    public XmlParser(byte[] data, IdMapper mapper) {
        this.data = data;
        this.mapper = mapper;
        this.buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void parse() throws IOException {
        // 12 bytes cover the table header: type, header size, total size and package count.
        if (data.length < 12 || (buffer.getShort(0) & 0xffff) != TYPE_TABLE) {
            throw new IOException();
        }
        // A declared size past the end of the array is clamped to the array length.
        int end = Math.min(buffer.getInt(4), data.length);
        walk(buffer.getShort(2) & 0xffff, end);
    }

    // Visits the chunks in [start, end): packages are entered, type chunks patched, the rest passed over
    private void walk(int start, int end) throws IOException {
        int pos = start;
        while (pos + 8 <= end) {
            int type = buffer.getShort(pos) & 0xffff;
            int headerSize = buffer.getShort(pos + 2) & 0xffff;
            int size = buffer.getInt(pos + 4);
            // Rejects chunks smaller than a bare header and chunks that run past their parent;
            // since size is at least 8, pos always moves forward.
            if (size < 8 || headerSize < 8 || pos + size > end) {
                throw new IOException(Integer.toHexString(type));
            }
            if (type == TYPE_PACKAGE) {
                walk(pos + headerSize, pos + size);
            } else if (type == TYPE_TYPE) {
                patchType(pos, headerSize);
            }
            pos += size;
        }
    }

    private void patchType(int chunk, int headerSize) {
        // In a type chunk the flags byte sits at 9, the entry count at 12, and the start of the
        // entries, counted from the chunk, at 16.
        int flags = data[chunk + 9] & 0xff;
        int entryCount = buffer.getInt(chunk + 12);
        int entriesStart = chunk + buffer.getInt(chunk + 16);
        int offsets = chunk + headerSize;
        for (int i = 0; i < entryCount; i++) {
            int offset;
            if ((flags & FLAG_SPARSE) != 0) {
                // Sparse slots pair a 16-bit index with an offset in 4-byte units; for example, a
                // stored 3 gives a byte offset of 12.
                offset = (buffer.getShort(offsets + i * 4 + 2) & 0xffff) * 4;
            } else {
                offset = buffer.getInt(offsets + i * 4);
                // In a dense table, -1 marks a missing entry.
                if (offset == -1) {
                    continue;
                }
            }
            patchEntry(entriesStart + offset);
        }
    }

    private void patchEntry(int entry) {
        // The entry header holds size, flags and key; a simple entry's value follows straight
        // after the header.
        int size = buffer.getShort(entry) & 0xffff;
        int flags = buffer.getShort(entry + 2) & 0xffff;
        if ((flags & FLAG_COMPLEX) == 0) {
            patchValue(entry + size);
            return;
        }
        // In a bag, the word at 8 is the parent id and the word at 12 is the map count; each
        // 12-byte map item holds a name id and then a value.
        patchId(entry + 8);
        int count = buffer.getInt(entry + 12);
        int map = entry + size;
        for (int i = 0; i < count; i++, map += 12) {
            patchId(map);
            patchValue(map + 4);
        }
    }

    private void patchValue(int value) {
        // The value's fourth byte is its type, and its data word sits at offset 4.
        int dataType = data[value + 3] & 0xff;
        if (dataType == VALUE_REFERENCE || dataType == VALUE_ATTRIBUTE) {
            patchId(value + 4);
        }
    }

    private void patchId(int offset) {
        // Passes the current id and its position to ResUtils, which uses the mapper to decide what
        // to write there.
        ResUtils.patchResourceId(data, buffer.getInt(offset), offset, mapper);
    }
}
