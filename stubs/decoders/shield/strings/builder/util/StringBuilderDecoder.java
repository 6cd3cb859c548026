// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shield.strings.builder.util;

import java.nio.charset.StandardCharsets;

public final class StringBuilderDecoder {
    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendDecrypted(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
