package guard.errors.format.internal.util.text;

public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    /** The throwable's class and message on one line. */
    public static String toMessage(Throwable t) {
        return t == null ? "" : t.toString();
    }
}
