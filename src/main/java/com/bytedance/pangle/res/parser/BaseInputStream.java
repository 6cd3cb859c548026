package com.bytedance.pangle.res.parser;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that reports to {@link #onByteRead(int)} how many bytes each read returned (-1 at the end).
 */
public abstract class BaseInputStream extends FilterInputStream {

    protected BaseInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        onByteRead(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        onByteRead(n);
        return n;
    }

    public abstract void onByteRead(int bytesRead);
}
