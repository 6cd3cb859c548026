// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shield.util.common.lang.error.trace;

import android.util.Log;

public final class StackTraceUtil {
    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
