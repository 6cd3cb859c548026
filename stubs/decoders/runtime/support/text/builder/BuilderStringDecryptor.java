// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package runtime.support.text.builder;

public final class BuilderStringDecryptor {
    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder().append(value);
    }
}
