// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package strings.codec.crypt.runtime;

import java.nio.charset.StandardCharsets;

public final class EncryptionUtils {
    public static String getDecryptValue(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
