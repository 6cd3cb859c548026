// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.decrypt.internal.helper;

import android.util.Log;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String composeDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static void reportDecoded(byte[] bytes, int key, String message, String tag) {
        Log.d(tag, new String(bytes, StandardCharsets.UTF_8) + message);
    }
}
