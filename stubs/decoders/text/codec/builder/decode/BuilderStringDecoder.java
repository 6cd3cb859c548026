// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package text.codec.builder.decode;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecoder {
    public static String decodeFromBuilder(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decodeWithBuilder(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
