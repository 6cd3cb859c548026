// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.text.core.impl;

import java.nio.charset.StandardCharsets;

public final class StringCodec {
    public static String decodeAndDecrypt(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
