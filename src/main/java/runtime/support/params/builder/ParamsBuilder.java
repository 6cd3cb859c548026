package runtime.support.params.builder;

import android.util.SparseArray;

// Builds the arguments of one call through the plugin bridge: the call type, the type of its result, its parameters by index
public class ParamsBuilder {
    public static final int KEY_TYPE = -99999987;
    public static final int KEY_RESULT_TYPE = -99999985;

    private final SparseArray<Object> values = new SparseArray<>();

    public static ParamsBuilder create(int type, Class<?> resultType) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.values.put(KEY_TYPE, type);
        builder.values.put(KEY_RESULT_TYPE, resultType);
        return builder;
    }

    public ParamsBuilder add(int index, Object value) {
        values.put(index, value);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}
