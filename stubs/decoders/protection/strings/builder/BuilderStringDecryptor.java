// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package protection.strings.builder;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static String appendBoolean(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendInt(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendString(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }
    }
}
