// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package resources.text.codec.messages;

import java.nio.charset.StandardCharsets;

public final class TextBuilder {
    public static StringBuilder appendTypeOf(Object value, StringBuilder builder) {
        return builder.append(value == null ? null : value.getClass().getName());
    }

    public static String decodeToString(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decodeWithBuilder(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
