package tasks.serial;

import java.util.concurrent.ConcurrentHashMap;

/** Values handed from one page to the page it opens, kept by key until taken or replaced. */
public final class RouteStore {
    private static final RouteStore INSTANCE = new RouteStore();

    /** The store, as the page containers reach it. */
    public static final RouteStore router = INSTANCE;

    private final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    private RouteStore() {
    }

    public static RouteStore get() {
        return INSTANCE;
    }

    public static RouteStore getInstance() {
        return INSTANCE;
    }

    public Object get(Object key) {
        return values.get(key);
    }

    /** The value stored under the key, or null. */
    public Object find(Object key) {
        return values.get(key);
    }

    public void put(Object key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
