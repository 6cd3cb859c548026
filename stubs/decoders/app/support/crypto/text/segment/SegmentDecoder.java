// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.support.crypto.text.segment;

import java.nio.charset.StandardCharsets;

public final class SegmentDecoder {
    public static String decryptText(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
