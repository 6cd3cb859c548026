/*
 * Keeps a string as its UTF-8 bytes and decodes them again on each call to text(); of() throws on
 * a null string because it calls getBytes on it.
 */
package com.bytedance.sdk.component.net.request.internal;

import java.nio.charset.StandardCharsets;

/**
 * Text held as its UTF-8 bytes
 */
public final class TextBytes {
    private final byte[] bytes;

    private TextBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static TextBytes of(String text) {
        return new TextBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public String text() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
