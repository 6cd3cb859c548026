// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package strguard.runtime.builder.support;

import java.nio.charset.StandardCharsets;

public final class StringBuilderHelper {
    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder().append(value);
    }
}
