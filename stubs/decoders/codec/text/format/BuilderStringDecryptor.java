// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package codec.text.format;

import android.util.Log;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static void appendAll(StringBuilder builder, Object value, String tag) {
            Log.d(tag, builder.append(value).toString());
        }
    }
}
