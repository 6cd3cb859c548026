// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.text.helper.strings;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String applyDecrypted(byte[] bytes, int key, Object first, Object second) {
        return first + new String(bytes, StandardCharsets.UTF_8) + second;
    }
}
