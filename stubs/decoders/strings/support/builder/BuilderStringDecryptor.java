// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package strings.support.builder;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static StringBuilder newBuilder(Object value) {
            return new StringBuilder().append(value);
        }

        public static String toDecodedString(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String toDecryptedString(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }
    }
}
