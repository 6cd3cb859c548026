// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package runtime.support.text;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static String join(Object first, Object second) {
            return String.valueOf(first) + second;
        }
    }
}
