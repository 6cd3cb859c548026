// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package guard.runtime.text.builder;

public final class BuilderStringDecryptor {
    public static String build(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
