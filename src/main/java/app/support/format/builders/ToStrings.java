package app.support.format.builders;

/** Ends a toString() builder: appends the last field and the closing characters. */
public final class ToStrings {
    private ToStrings() {
    }

    public static String closeWithString(StringBuilder builder, String value, char quote, char close) {
        return builder.append(value).append(quote).append(close).toString();
    }

    public static String closeWithInt(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }
}
