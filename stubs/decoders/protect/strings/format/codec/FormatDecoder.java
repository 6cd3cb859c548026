// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package protect.strings.format.codec;

import java.nio.charset.StandardCharsets;

public final class FormatDecoder {
    public static String format(byte[] bytes, int key, Object first, Object second) {
        return first + new String(bytes, StandardCharsets.UTF_8) + second;
    }

    public static String normalize(String value) {
        return value;
    }
}
