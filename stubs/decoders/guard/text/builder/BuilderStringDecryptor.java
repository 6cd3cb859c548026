// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package guard.text.builder;

import java.io.File;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String decryptAppendInt(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String decryptWithInt(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static StringBuilder startBuilder(Object value) {
        return new StringBuilder().append(value);
    }
}
