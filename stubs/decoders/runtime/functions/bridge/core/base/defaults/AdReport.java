// Outlined helper of the build's code shrinker: the handler used when a caller gives none (takes the message, answers nothing).
package runtime.functions.bridge.core.base.defaults;

import android.util.SparseArray;

import java.util.function.Function;

public final class AdReport {
    public static final Function<SparseArray<Object>, Object> DEFAULT_HANDLER = message -> null;
}
