// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package stringguard.runtime.text.builder;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String decryptAppend(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }
}
