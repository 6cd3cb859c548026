// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package support.text.cipher.codec;

import java.nio.charset.StandardCharsets;

public final class MessageDecoder {
    public static String decryptStartMessage(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decryptUnbindMessage(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
