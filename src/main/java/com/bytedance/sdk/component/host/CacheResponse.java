/*
 * Status, headers, text body and send/receive times are fixed at construction. Two mutable slots,
 * file and bytes, are filled later by setters. getBody falls back to decoding the bytes when no
 * text body was given.
 */
package com.bytedance.sdk.component.host;

import java.io.File;
import java.util.Map;

/**
 * Outcome of a request: status, headers, text body (or bytes, or the file it was saved to) and its times
 */
public class CacheResponse {
    private final boolean success;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;
    /**
     * Both times are stored as given; their unit and clock are whatever the caller used.
     */
    private final long sentAt;
    private final long receivedAt;
    /**
     * These two fields are not final and stay null until their setters are called.
     */
    private File file;
    private byte[] bytes;

    public CacheResponse(boolean success, int code, String message, Map<String, String> headers, String body,
                         long sentAt, long receivedAt) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentAt = sentAt;
        this.receivedAt = receivedAt;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        // A non-null body wins. Only when body is null and bytes are set is a new UTF-8 string
        // decoded, and this happens on every call; for example, null body and bytes {0x68, 0x69}
        // give "hi".
        return body != null || bytes == null ? body : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * The array is kept by reference, so later changes to it show in getBytes and getBody.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
