// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package lib.errors.trace.format.text.util;

import android.util.Log;

public final class StackTraces {
    public static String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
