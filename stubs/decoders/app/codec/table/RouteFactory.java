// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.table;

import java.util.Arrays;

public final class RouteFactory {
    // Maps no byte to a value: every byte reads as one to skip, so nothing is decoded.
    public static final int[] decodeTable = new int[256];

    static {
        Arrays.fill(decodeTable, -1);
    }
}
