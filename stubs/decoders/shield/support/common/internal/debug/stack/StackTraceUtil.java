// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shield.support.common.internal.debug.stack;

import android.util.Log;

public final class StackTraceUtil {
    public static String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
