// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package guard.strings.runtime.table.lookup;

import java.nio.charset.StandardCharsets;

public final class StringResolver {
    public static String resolve(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
