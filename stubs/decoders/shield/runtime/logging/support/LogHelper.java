// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shield.runtime.logging.support;

import android.util.Log;

public final class LogHelper {
    public static void appendIntAndLog(StringBuilder builder, int value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    public static void appendBooleanAndLog(StringBuilder builder, boolean value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    public static void appendStringAndLog(StringBuilder builder, String value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }
}
