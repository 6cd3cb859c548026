/*
 * Keeps an HttpURLConnection next to its body stream, so that closing the stream also disconnects
 * the connection.
 */
package com.bytedance.sdk.component.net.http.call;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The body stream of a connection; closing it lets the connection go
 */
public class ConnectionInputStream extends FilterInputStream {
    private final HttpURLConnection connection;

    public ConnectionInputStream(InputStream in, HttpURLConnection connection) {
        super(in);
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        // The disconnect sits in finally, so the connection is released even when closing the
        // stream throws.
        try {
            super.close();
        } finally {
            connection.disconnect();
        }
    }
}
