// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package O0000.oOooo00o.O0000.ooO0OOoO;

import java.nio.charset.StandardCharsets;

/**
 * Each method ignores its key, appends the bytes read as UTF-8 to the caller's builder, followed
 * by the value where one is passed, and returns the builder's whole text. The builder keeps what
 * was appended, so a second call on the same builder adds to the earlier text. oO0000oO starts a
 * new builder holding a value.
 */
public final class ooO0OOoO {
    public static String o000ooOO(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String o0OOOo00(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String o0OOo0O0(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String o0oo0o0O(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static StringBuilder oO0000oO(Object value) {
        return new StringBuilder().append(value);
    }

    public static String oOo00o(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String oOooo00o(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String ooOoOO0(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String oooOo00(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
