// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package lib.strings.text.builder;

import android.util.Log;
import java.nio.charset.StandardCharsets;

public final class TextBuilder {
    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }
}
