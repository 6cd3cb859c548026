// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.text;

import java.nio.charset.StandardCharsets;

public final class TextBuilder {
    public static String appendLabel(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendLabelValue(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildWithByte(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildWithInt(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildWithSalt(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String concat(StringBuilder builder, Object value1, Object value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static String decryptBuilder(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decryptWithKey(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String finishBuilder(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static float fitCount(int length, float width, float sides, float unit) {
        return (length - width) / sides / unit;
    }

    public static String joinLabel(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String joinLabelString(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String joinLabelText(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String joinLabelValue(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder startWith(Object value) {
        return new StringBuilder().append(value);
    }
}
