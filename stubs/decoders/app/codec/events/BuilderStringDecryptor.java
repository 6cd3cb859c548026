// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.events;

import android.util.Log;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static void logEvent(byte[] bytes, int key, String tag, String message) {
            Log.d(tag, new String(bytes, StandardCharsets.UTF_8) + message);
        }

        public static void logMessage(byte[] bytes, int key, String tag, String message) {
            Log.d(tag, new String(bytes, StandardCharsets.UTF_8) + message);
        }
    }
}
