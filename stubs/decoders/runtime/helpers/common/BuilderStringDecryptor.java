// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package runtime.helpers.common;

import android.util.SparseArray;

public final class BuilderStringDecryptor {
    public static void putEvent(int id, SparseArray<Object> values, int idKey, int typeKey, Class<?> returnType) {
        values.put(idKey, id);
        values.put(typeKey, returnType);
    }
}
