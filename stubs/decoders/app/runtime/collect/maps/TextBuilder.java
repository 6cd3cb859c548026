// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.runtime.collect.maps;

import java.util.HashMap;
import java.util.Map;

public final class TextBuilder {
    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }
}
