// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package guard.text.format.impl;

import android.util.Log;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String decryptWithBuilder(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static void logBooleanWithTag(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    public static void logWithTag(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }
}
