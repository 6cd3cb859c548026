package com.bytedance.pangle.res.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utilities for working with streams.
 */
public final class Streams {

    /**
     * Reads bytes from {@code input} into {@code b} until {@code len} bytes have been read or
     * the end of {@code input} has been reached.
     */
    public static int readUpTo(InputStream input, byte[] b, int offset, int len) throws IOException {
        checkNotNull(input);
        checkNotNull(b);
        if (len < 0) {
            throw new IndexOutOfBoundsException(String.format(O.ooO0OOoO(new byte[]{}, 68), len));
        }
        checkRange(offset, offset + len, b.length);
        int n = 0;
        while (n < len) {
            int count = input.read(b, offset + n, len - n);
            if (count == -1) {
                break;
            }
            n += count;
        }
        return n;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Reads exactly {@code b.length} bytes from {@code input} into {@code b}.
     * @throws java.io.EOFException if there aren't enough bytes available
     */
    public static void readFully(InputStream input, byte[] b) throws IOException {
        readFullyRange(input, b, 0, b.length);
    }

    /**
     * Reads exactly {@code len} bytes from {@code input} into {@code b}.
     * @throws java.io.EOFException if there aren't enough bytes available
     */
    public static void readFullyRange(InputStream input, byte[] b, int offset, int len) throws IOException {
        int read = readUpTo(input, b, offset, len);
        if (read != len) {
            String prefix = ooO0OOoO.ooO0OOoO(new byte[]{}, 237);
            StringBuilder builder = new StringBuilder(prefix);
            builder.append(read);
            O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.ooOoOO0(new byte[]{}, 92, builder, len);
            String message = O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o0OOOo00(new byte[]{}, 41, builder);
            throw new EOFException(message);
        }
    }

    public static void checkRange(int start, int end, int length) {
        if (start < 0 || end < start || end > length) {
            throw new IndexOutOfBoundsException("" + start + end + length);
        }
    }
}
