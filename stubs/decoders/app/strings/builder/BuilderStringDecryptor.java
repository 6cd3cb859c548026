// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.strings.builder;

import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendAndBuild(Object item, StringBuilder builder) {
        return builder.append(item).toString();
    }

    public static String decryptAppend(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
