// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package common.util.error.trace.format.helper;

import android.util.Log;

public final class StackTraceUtil {
    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
