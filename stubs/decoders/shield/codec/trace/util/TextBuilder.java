// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shield.codec.trace.util;

import android.util.Log;

public final class TextBuilder {
    public static void logResourceCall(int id, StringBuilder builder, String tag) {
        Log.d(tag, builder.append(id).toString());
    }
}
