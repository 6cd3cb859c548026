package registry;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Service locator over the generated provider tables ({@link CacheHolder}): each table maps a service
 * interface to its implementations by index; the one at the lowest index is the service.
 */
public class AbstractLogger {

    /** The tables the service implementations are registered in. */
    private static final String[] TABLES = {
            "com.app.bridge.ProviderRegistry",
            "com.elsabex.generated.DelegateRegistry",
            "registry.ServiceImplRegistry",
    };

    public static final AbstractLogger spillDeferredC = new AbstractLogger(TABLES);

    private final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    public AbstractLogger(String[] tables) {
        for (String table : tables) {
            try {
                CacheHolder holder = (CacheHolder) Class.forName(table).getDeclaredConstructor().newInstance();
                for (Map.Entry<Class, SparseArray<Object>> entry : holder.getMap().entrySet()) {
                    SparseArray<Object> all = services.get(entry.getKey());
                    if (all == null) {
                        services.put(entry.getKey(), entry.getValue().clone());
                    } else {
                        for (int i = 0; i < entry.getValue().size(); i++) {
                            all.put(entry.getValue().keyAt(i), entry.getValue().valueAt(i));
                        }
                    }
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                // a table whose module is not in the app provides nothing
            }
        }
    }

    public <T> T getService(Class<T> type) {
        SparseArray<Object> all = services.get(type);
        if (all == null || all.size() == 0) {
            return null;
        }
        return type.cast(all.valueAt(0));
    }
}
