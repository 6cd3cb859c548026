// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.lib.text.builder;

import java.nio.charset.StandardCharsets;

public final class TextBuilder {
    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String finishWithInt(StringBuilder builder, Object value1, Object value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static String finishWithString(StringBuilder builder, Object value1, Object value2, Object value3) {
        builder.append(value1).append(value2).append(value3);
        return builder.toString();
    }
}
