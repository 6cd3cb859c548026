// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package protect.strings.builder.decode.impl;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendDecrypted(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildDecrypted(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
