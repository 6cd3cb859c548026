// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package strings.codec.text.builder;

public final class TextBuilders {
    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder().append(value);
    }
}
