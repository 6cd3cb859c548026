// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package textguard.runtime.builder;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static String appendDecoded(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String appendDecodedInline(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static StringBuilder startWith(Object value) {
            return new StringBuilder().append(value);
        }
    }
}
