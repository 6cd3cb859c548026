// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package shared.runtime.call.params;

import android.util.SparseArray;

public final class TextBuilder {
    public static Call create(int id, Class<?> returnType) {
        return new Call(id, returnType);
    }

    public static final class Call {
        private final SparseArray<Object> values = new SparseArray<>();

        Call(int id, Class<?> returnType) {
            values.put(-99999987, id);
            values.put(-99999985, returnType);
        }

        public Call arg(int index, Object value) {
            values.put(index, value);
            return this;
        }

        public SparseArray<Object> build() {
            return values;
        }
    }
}
