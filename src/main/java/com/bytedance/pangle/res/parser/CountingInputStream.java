/*
 * Counts the bytes that pass through a wrapped stream, both those reported through onByteRead and
 * those skipped. Every update and read of the counter is synchronized on the instance. toIntCount
 * turns the total into an int and throws instead of wrapping when it would overflow.
 */
package com.bytedance.pangle.res.parser;

import O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that counts the number of bytes of data that have been read.
 */
public class CountingInputStream extends BaseInputStream {

    private long count;

    public CountingInputStream(InputStream stream) {
        super(stream);
    }

    public synchronized long getCount() {
        return count;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        long skipped = super.skip(n);
        // Adds what was actually skipped, which may be less than n, so the count stays equal to
        // the real position.
        count += skipped;
        return skipped;
    }

    @Override
    public synchronized void onByteRead(int bytesRead) {
        // -1 marks end of stream, so it is ignored and the count never goes down.
        if (bytesRead != -1) {
            count += (long) bytesRead;
        }
    }

    public int toIntCount() {
        long count = getCount();
        // For example, 2147483648 bytes throws ArithmeticException here, where a plain cast would
        // give a negative int.
        if (count > Integer.MAX_VALUE) {
            String prefix = O.ooO0OOoO(new byte[]{}, 126);
            StringBuilder builder = new StringBuilder(prefix).append(count);
            String message = ooO0OOoO.o0OOOo00(new byte[]{}, 108, builder);
            throw new ArithmeticException(message);
        }
        return (int) count;
    }
}
