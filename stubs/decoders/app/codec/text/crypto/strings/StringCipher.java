// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.text.crypto.strings;

import java.nio.charset.StandardCharsets;

public final class StringCipher {
    public static String decrypt(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
