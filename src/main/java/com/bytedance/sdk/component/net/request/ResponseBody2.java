/*
 * Gives access to a response body as a media type, a length, a stream, bytes or a string. It must
 * be closed.
 */
package com.bytedance.sdk.component.net.request;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Body of a response
 */
public abstract class ResponseBody2 implements Closeable {
    public abstract MediaType2 contentType();

    public abstract long contentLength();

    public abstract InputStream byteStream();

    public abstract byte[] bytes();

    public abstract String string();

    @Override
    public abstract void close();
}
