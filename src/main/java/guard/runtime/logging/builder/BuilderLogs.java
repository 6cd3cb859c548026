/*
 * Debug-logs a message with an int or boolean appended, under the given tag. append changes the
 * caller's StringBuilder, so the value stays on it after the call.
 */
package guard.runtime.logging.builder;

import android.util.Log;

public final class BuilderLogs {
    private BuilderLogs() {
    }

    public static void logWithInt(StringBuilder message, int value, String tag) {
        Log.d(tag, message.append(value).toString());
    }

    public static void logWithBoolean(StringBuilder message, boolean value, String tag) {
        Log.d(tag, message.append(value).toString());
    }
}
