package com.bytedance.adsdk.ugeno.animation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The component factories by node name, as the tree builder looks them up.
 */
public class ComponentRegistry {

    private static final Map<String, ComponentFactory> FACTORIES = new ConcurrentHashMap<>();

    public static void register(String name, ComponentFactory factory) {
        if (name != null && factory != null) {
            FACTORIES.put(name, factory);
        }
    }

    public static ComponentFactory get(String name) {
        return name == null ? null : FACTORIES.get(name);
    }
}
