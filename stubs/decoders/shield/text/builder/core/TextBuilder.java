// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shield.text.builder.core;

public final class TextBuilder {
    public static StringBuilder createBuilder(Object value) {
        return new StringBuilder().append(value);
    }
}
