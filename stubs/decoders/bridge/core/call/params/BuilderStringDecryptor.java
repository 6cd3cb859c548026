// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package bridge.core.call.params;

import android.util.SparseArray;

public final class BuilderStringDecryptor {
    public static void prepare(int id, SparseArray<Object> values, int idKey, int typeKey, Class<?> returnType) {
        values.put(idKey, id);
        values.put(typeKey, returnType);
    }
}
