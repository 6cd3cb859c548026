// Outlined helper of the build's code shrinker: fills a plugin request with its call code and result type.
package runtime.support.collections.arrays;

import android.util.SparseArray;

public final class RequestArrays {
    public static void fill(int code, SparseArray<Object> request, int codeKey, int typeKey, Class<?> resultType) {
        request.put(codeKey, code);
        request.put(typeKey, resultType);
    }
}
