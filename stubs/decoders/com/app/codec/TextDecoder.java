// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package com.app.codec;

import java.nio.charset.StandardCharsets;

public final class TextDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
