// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.builder.support;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendDecodedAndBuild(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendDecrypted(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendValueAndBuild(StringBuilder builder, Object value1, Object value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static String decodeAppend(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decodeAppendValue(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
