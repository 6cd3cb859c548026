/*
 * Wraps an open HttpURLConnection as a response body. The constructor fetches the connection's
 * input stream once, and byteStream, bytes and string all read that one shared stream rather than
 * a fresh one. string closes the stream and disconnects after a successful read; bytes leaves both
 * open for close to release. Failures are swallowed: bytes returns an empty array, string an empty
 * string, and contentLength 0.
 */
package com.bytedance.sdk.component.net.http.call;

import com.bytedance.sdk.component.net.request.MediaType2;
import com.bytedance.sdk.component.net.request.ResponseBody2;
import com.guard.text.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * implement of ResponseBody, response entity implement class based on HttpURLConnection
 */
public class ConnectionResponseBody extends ResponseBody2 {
    /**
     * InputStream
     */
    public InputStream inputStream;
    /**
     * HttpURLConnection
     */
    public HttpURLConnection connection;

    /**
     * ResponseBody instance based on HttpURLConnection
     *
     * @param connection HttpURLConnection
     */
    public ConnectionResponseBody(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // getInputStream can throw an IOException, for example on an error status. That exception
        // leaves the constructor, and HttpUrlResponse.body turns it into a null body.
        this.inputStream = new ConnectionInputStream(connection.getInputStream(), connection);
    }

    /**
     * release call connection & inputStream memory
     */
    @Override
    public void close() {
        // Exceptions from either step are swallowed, so close never throws to the caller.
        try {
            inputStream.close();
            connection.disconnect();
        } catch (Exception e) {
        }
    }

    /**
     * mediaType
     *
     * @return MediaType
     */
    @Override
    public MediaType2 contentType() {
        // A connection without a Content-Type yields null instead of a parsed media type.
        if (connection.getContentType() != null) {
            return MediaType2.parse(connection.getContentType());
        } else {
            return null;
        }
    }

    /**
     * response inputStream
     *
     * @return InputStream
     */
    @Override
    public InputStream byteStream() {
        return inputStream;
    }

    /**
     * bytes of response
     *
     * @return bytes
     */
    @Override
    public byte[] bytes() {
        ByteArrayOutputStream os = null;
        try {
            // Copies the stream in chunks of up to 1024 bytes until read returns -1. A 2500-byte
            // body could arrive as 1024 + 1024 + 452.
            byte[] buffer = new byte[1024];
            int length;
            os = new ByteArrayOutputStream();
            while ((length = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            return os.toByteArray();
        } catch (Exception ex) {

        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable th) {
                }
            }
        }
        // Reached only after an exception; any bytes already copied are discarded.
        return new byte[0];
    }

    /**
     * string of response
     *
     * @return String
     */
    @Override
    public String string() {
        try {
            // InputStreamReader here uses the platform default charset. readLine strips line
            // terminators, and a decoded separator is appended after every line, including the
            // last one.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line + StringDecoder.decode(new byte[]{12}, 123));
            }
            String ret = buffer.toString();
            // Only the success path closes the body; on an exception the stream and connection
            // stay open.
            close();
            return ret;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * length of response
     *
     * @return long
     */
    @Override
    public long contentLength() {
        try {
            // HttpURLConnection reports -1 when the length is unknown; 0 is returned only if the
            // call throws.
            return connection.getContentLength();
        } catch (Exception ignored) {
            return 0;
        }
    }
}
