// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package guard.strings.text.impl.core;

public final class StringBuilders {
    public static StringBuilder appendAll(StringBuilder builder, String... values) {
        for (String value : values) {
            builder.append(value);
        }
        return builder;
    }
}
