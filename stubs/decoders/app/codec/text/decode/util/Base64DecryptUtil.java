// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.text.decode.util;

import java.nio.charset.StandardCharsets;

public final class Base64DecryptUtil {
    public static String decryptBase64String(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
