// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package com.guard.text.codec;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decrypt(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
