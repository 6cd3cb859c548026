// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.decrypt;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static String buildWithInt(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String finishWithInt(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }
    }
}
