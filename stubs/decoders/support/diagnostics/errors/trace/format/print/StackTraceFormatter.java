// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package support.diagnostics.errors.trace.format.print;

import android.util.Log;

public final class StackTraceFormatter {
    public static String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
