package com.kwad.sdk.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's optional components (offline engines, developer tools), registered by interface once loaded.
 */
public final class ComponentManager {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ComponentManager() {
    }

    public static <T> void register(Class<T> type, T component) {
        if (component != null) {
            COMPONENTS.put(type, component);
        }
    }

    /** The registered component, or null while none is loaded. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) COMPONENTS.get(type);
    }
}
