// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.util.log.trace.format.stack;

import android.util.Log;

public final class StackTraceUtil {
    private StackTraceUtil() {
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
