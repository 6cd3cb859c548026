// Stand-in for Zeus's file range copy: bytes [start, end) of one file appended to another.
package com.bytedance.pangle.util;

import java.io.IOException;
import java.io.RandomAccessFile;

public class uv {
    public static void vf(RandomAccessFile in, RandomAccessFile out, long start, long end, String name) throws IOException {
        if (end < start) {
            throw new IOException(name);
        }
        in.seek(start);
        byte[] buffer = new byte[8192];
        long left = end - start;
        while (left > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n < 0) {
                throw new IOException(name);
            }
            out.write(buffer, 0, n);
            left -= n;
        }
    }
}
