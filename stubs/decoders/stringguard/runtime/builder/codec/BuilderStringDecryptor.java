// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package stringguard.runtime.builder.codec;

import android.util.Log;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendDecodedAndBuild(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendDecodedAndFinish(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendDecodedAndFlag(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static void appendFlagAndLog(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }
}
