// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package encoded.strings.builder.support;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendValue(Object item, StringBuilder builder) {
        return builder.append(item).toString();
    }

    public static String buildMessage(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decryptText(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
