// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package O0000.oOooo00o.text.util;

public final class StringBuilderHelper {
    public static String append(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
