// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.io;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static boolean isValid(String value) {
            return value != null && !value.trim().isEmpty();
        }
    }
}
