// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package runtime.strings.builder.util;

public final class BuilderStringDecryptor {
    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder().append(value);
    }
}
