// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.message.decode;

import java.nio.charset.StandardCharsets;

public final class MessageFormatter {
    public static String appendIntAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendIntValue(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendLongAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String finishWithLong(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
