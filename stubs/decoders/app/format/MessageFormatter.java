// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.format;

import java.nio.charset.StandardCharsets;

public final class MessageFormatter {
    public static String formatWithTag(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String joinWithTag(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
