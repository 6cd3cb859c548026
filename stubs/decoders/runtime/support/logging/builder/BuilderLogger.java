// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package runtime.support.logging.builder;

import android.util.Log;

public final class BuilderLogger {
    private BuilderLogger() {
    }

    public static void logAppended(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }
}
