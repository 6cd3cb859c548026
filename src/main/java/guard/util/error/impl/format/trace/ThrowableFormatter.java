package guard.util.error.impl.format.trace;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
