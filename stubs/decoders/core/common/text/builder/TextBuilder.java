// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package core.common.text.builder;

public final class TextBuilder {
    public static String closeWith(StringBuilder builder, Object value1, Object value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }
}
