// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package support.strings.builder.decode;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String decrypt(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
