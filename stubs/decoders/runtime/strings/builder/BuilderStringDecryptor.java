// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package runtime.strings.builder;

import java.io.File;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendAll(StringBuilder builder, Object value1, Object value2, Object value3) {
        builder.append(value1).append(value2).append(value3);
        return builder.toString();
    }

    public static String decryptPath(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static boolean pathExists(String path) {
        return new File(path).exists();
    }

    public static final class TextBuilder {
        public static String appendAndBuild(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String appendPair(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String finishAndBuild(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static StringBuilder newBuilder(Object value) {
            return new StringBuilder().append(value);
        }
    }
}
