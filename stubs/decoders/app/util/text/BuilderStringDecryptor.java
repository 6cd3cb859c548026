// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.util.text;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static StringBuilder fromInt(Object value) {
            return new StringBuilder().append(value);
        }
    }
}
