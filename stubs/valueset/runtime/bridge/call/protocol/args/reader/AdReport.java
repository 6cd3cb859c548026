// Stand-in for the plugin bridge's closed call helpers: the function used when a caller is given none.
package runtime.bridge.call.protocol.args.reader;

import android.util.SparseArray;

import java.util.function.Function;

public final class AdReport {
    // Takes every call and answers nothing
    public static final Function<SparseArray<Object>, Object> DEFAULT = values -> null;

    private AdReport() {
    }
}
