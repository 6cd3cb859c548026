package com.bytedance.sdk.openadsdk.ats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Service locator: an implementation registered for an interface, null when there is none
public class AutoService {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> type, T impl) {
        SERVICES.put(type, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) SERVICES.get(type);
    }
}
