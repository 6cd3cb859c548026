// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package decoding.runtime.strings.cipher;

import java.nio.charset.StandardCharsets;

public final class TextBuilder {
    public static String decodeWith(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder().append(value);
    }
}
