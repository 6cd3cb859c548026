/*
 * Turns a throwable's stack trace into a string by handing it to Logger2.stackTraceOf.
 */
package guard.util.error.impl.format.trace;

import app.util.log.Logger2;

public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    public static String stackTraceToString(Throwable t) {
        return Logger2.stackTraceOf(t);
    }
}
