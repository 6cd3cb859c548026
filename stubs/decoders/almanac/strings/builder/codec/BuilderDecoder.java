// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package almanac.strings.builder.codec;

import java.nio.charset.StandardCharsets;

public final class BuilderDecoder {
    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendDecodedSuffix(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String insertDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
