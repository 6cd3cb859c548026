// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package com.OO.OOO.oo;

import java.nio.charset.StandardCharsets;

public final class O {
    public static String ooO0OOoO(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
