// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.common.strings.table;

import java.nio.charset.StandardCharsets;

public final class AppRouteRepertory {
    public static String decodeTemp(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
