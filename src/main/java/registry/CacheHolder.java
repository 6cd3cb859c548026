/*
 * Exposes a map from a class to a sparse, integer-keyed array of objects.
 */
package registry;

import android.util.SparseArray;

import java.util.HashMap;

public interface CacheHolder {
    HashMap<Class, SparseArray<Object>> getMap();
}
