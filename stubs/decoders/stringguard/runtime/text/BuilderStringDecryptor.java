// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package stringguard.runtime.text;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static String appendLimit(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendQuoted(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decryptBuilder(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String finishBuilder(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static StringBuilder startBuilder(Object value) {
            return new StringBuilder().append(value);
        }

        public static StringBuilder startBuilderWith(Object first, Object second) {
            return new StringBuilder().append(first).append(second);
        }
    }
}
