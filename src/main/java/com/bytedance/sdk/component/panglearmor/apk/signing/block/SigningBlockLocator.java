package com.bytedance.sdk.component.panglearmor.apk.signing.block;

import com.bytedance.sdk.component.panglearmor.apk.info.SigningBlockParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds an APK's signing block (the block before the central directory that holds the v2/v3 signatures) and hands
 * back the signature scheme's value: the v3 scheme's when there is one, else the v2 scheme's; null when the APK
 * has neither.
 */
public class SigningBlockLocator {
    private static final int EOCD_MAGIC = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    public static final int SCHEME_V2_ID = 0x7109871a;
    public static final int SCHEME_V3_ID = 0xf05368c0;

    public static ByteBuffer locate(SigningBlockParser apk) throws IOException {
        long centralDirOffset = centralDirectoryOffset(apk);
        if (centralDirOffset < 32) {
            return null;
        }
        ByteBuffer footer = apk.read(centralDirOffset - 24, 24).order(ByteOrder.LITTLE_ENDIAN);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != BLOCK_MAGIC_LO || footer.getLong(16) != BLOCK_MAGIC_HI) {
            return null;
        }
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE - 8) {
            return null;
        }
        ByteBuffer block = apk.read(blockStart, (int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
        if (block.getLong(0) != blockSize) {
            return null;
        }
        // the ID-value pairs lie between the leading size and the footer
        block.position(8);
        block.limit(block.capacity() - 24);
        ByteBuffer v2 = null;
        ByteBuffer v3 = null;
        while (block.remaining() >= 8) {
            long pairLength = block.getLong();
            if (pairLength < 4 || pairLength > block.remaining()) {
                return null;
            }
            int next = block.position() + (int) pairLength;
            int id = block.getInt();
            ByteBuffer value = slice(block, (int) pairLength - 4);
            if (id == SCHEME_V3_ID) {
                v3 = value;
            } else if (id == SCHEME_V2_ID) {
                v2 = value;
            }
            block.position(next);
        }
        return v3 != null ? v3 : v2;
    }

    private static long centralDirectoryOffset(SigningBlockParser apk) throws IOException {
        long size = apk.size();
        if (size < EOCD_MIN_SIZE) {
            return -1;
        }
        int tail = (int) Math.min(size, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer buffer = apk.read(size - tail, tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int pos = tail - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (buffer.getInt(pos) == EOCD_MAGIC) {
                int commentLength = buffer.getShort(pos + 20) & 0xffff;
                if (pos + EOCD_MIN_SIZE + commentLength == tail) {
                    return buffer.getInt(pos + 16) & 0xffffffffL;
                }
            }
        }
        return -1;
    }

    /** The next {@code length} bytes of the buffer as a buffer of their own; the buffer moves past them. */
    public static ByteBuffer slice(ByteBuffer buffer, int length) {
        if (length < 0 || length > buffer.remaining()) {
            throw new IllegalArgumentException("length " + length + " past the end");
        }
        ByteBuffer out = buffer.slice();
        out.limit(length);
        out.order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(buffer.position() + length);
        return out;
    }

    /** The next length-prefixed (uint32) value of the buffer. */
    public static ByteBuffer lengthPrefixed(ByteBuffer buffer) {
        if (buffer.remaining() < 4) {
            throw new IllegalArgumentException("no length left");
        }
        return slice(buffer, buffer.getInt());
    }
}
