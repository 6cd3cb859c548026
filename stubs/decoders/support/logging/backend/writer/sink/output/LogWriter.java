// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package support.logging.backend.writer.sink.output;

import android.util.Log;

public final class LogWriter {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
