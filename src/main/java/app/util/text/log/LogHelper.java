package app.util.text.log;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    /** Appends the value to the message and logs it under the tag. */
    public static void appendAndLog(StringBuilder message, String value, String tag) {
        Log.d(tag, message.append(value).toString());
    }
}
