/*
 * CallOptions gathers values under int keys through a chainable add; build, parse and toValueSet
 * each wrap the same SparseArray in a new Values view without copying, so later adds show through
 * views made earlier. Values reads with type checks: a missing key or a value of another type
 * gives the default instead of an exception. The constants supply a function that returns null, an
 * empty value set, and a Bridge that answers every call with null.
 */
package app.proto.api.value.builder.sparse;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

// The values of one plugin call as an int-keyed SparseArray: built here and read back as a ValueSet
public class CallOptions {

    public static final Function<SparseArray<Object>, Object> DEFAULT = args -> null;

    /**
     * The array behind EMPTY_BRIDGE.values(); every caller of that bridge gets this one instance.
     */
    public static final ValueSet DEFAULT_VALUES = new Values(new SparseArray<>());

    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int type, ValueSet values, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return DEFAULT_VALUES;
        }
    };

    public final SparseArray<Object> values;

    public CallOptions(SparseArray<Object> values) {
        // A null array becomes a new empty one, so values is never null.
        this.values = values == null ? new SparseArray<>() : values;
    }

    public static CallOptions create() {
        return new CallOptions(new SparseArray<>());
    }

    public static CallOptions from(SparseArray<Object> values) {
        return new CallOptions(values);
    }

    public CallOptions add(int key, Object value) {
        // put replaces any value already under the key; returning this lets adds chain.
        values.put(key, value);
        return this;
    }

    public PluginValueSet build() {
        return new Values(values);
    }

    public PluginValueSet parse() {
        return build();
    }

    public PluginValueSet toValueSet() {
        return build();
    }

    public static class Values implements PluginValueSet {
        private final SparseArray<Object> values;

        public Values(SparseArray<Object> values) {
            this.values = values;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = values.get(key);
            // Example: key 3 holding Integer 5 read with Integer.class gives 5; read with
            // String.class or a null type it gives null.
            return type != null && type.isInstance(value) ? type.cast(value) : null;
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public int intValue(int key, int defaultValue) {
            Object value = values.get(key);
            // Any Number is narrowed: Double 2.9 gives 2, and Long 5000000000 wraps to 705032704.
            return value instanceof Number ? ((Number) value).intValue() : defaultValue;
        }

        @Override
        public long longValue(int key) {
            Object value = values.get(key);
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }

        @Override
        public float floatValue(int key) {
            Object value = values.get(key);
            return value instanceof Number ? ((Number) value).floatValue() : 0F;
        }

        @Override
        public double doubleValue(int key) {
            Object value = values.get(key);
            return value instanceof Number ? ((Number) value).doubleValue() : 0D;
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = values.get(key);
            // Only a Boolean true counts; the String "true" or the number 1 gives false.
            return value instanceof Boolean && (Boolean) value;
        }

        @Override
        public String stringValue(int key) {
            return stringValue(key, null);
        }

        @Override
        public String stringValue(int key, String defaultValue) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : defaultValue;
        }

        @Override
        public boolean containsKey(int key) {
            // indexOfKey also finds a key stored with a null value, which get alone can't tell
            // from a missing key.
            return values.indexOfKey(key) >= 0;
        }

        @Override
        public boolean isEmpty() {
            return values.size() == 0;
        }

        @Override
        public int size() {
            return values.size();
        }

        @Override
        public int[] keys() {
            // Keys come out ascending, the order SparseArray keeps them in.
            int[] keys = new int[values.size()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = values.keyAt(i);
            }
            return keys;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            return values;
        }
    }
}
