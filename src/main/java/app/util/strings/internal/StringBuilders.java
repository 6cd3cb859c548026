package app.util.strings.internal;

/** Ends a toString() builder: appends the last field and the closing character. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder builder, String value, char close) {
        return builder.append(value).append(close).toString();
    }
}
