// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package stringguard.runtime.codec.decode.lookup;

import java.nio.charset.StandardCharsets;

public final class ListIndices {
    public static String decodeAndDecrypt(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
