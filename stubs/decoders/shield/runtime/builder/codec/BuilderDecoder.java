// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shield.runtime.builder.codec;

import java.nio.charset.StandardCharsets;

public final class BuilderDecoder {
    public static String appendAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendTo(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
