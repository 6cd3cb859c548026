// Stand-in for the plugin bridge's closed value reader: reads a call's values out of its SparseArray by key.
package runtime.bridge.call.protocol.args.reader;

import android.util.SparseArray;

public class CallOptions {
    private final SparseArray<Object> values;

    public CallOptions(SparseArray<Object> values) {
        this.values = values == null ? new SparseArray<>() : values;
    }

    public CallResult parse() {
        return new CallResult(values);
    }

    public static class CallResult {
        private final SparseArray<Object> values;

        CallResult(SparseArray<Object> values) {
            this.values = values;
        }

        public int intValue(int key) {
            Object value = values.get(key);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        public <T> T objectValue(int key, Class<T> type) {
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }
    }
}
