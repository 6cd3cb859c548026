// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.builder.cipher.impl;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String combineDecoded(byte[] bytes, int key, Object first, Object second) {
        return first + new String(bytes, StandardCharsets.UTF_8) + second;
    }

    public static String writeDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
