// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package com.textcodec.runtime.decoder;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
