// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO;

import java.nio.charset.StandardCharsets;

public final class ooO0OOoO {
    public static String ooO0OOoO(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
