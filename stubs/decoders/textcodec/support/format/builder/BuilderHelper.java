// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package textcodec.support.format.builder;

public final class BuilderHelper {
    public static String appendAll(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
