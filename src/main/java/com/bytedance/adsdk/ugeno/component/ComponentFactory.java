/*
 * A process-wide map of gesture creators by name. register skips a null name or creator and
 * replaces an earlier creator for the same name; get returns null for a null or unknown name.
 */
package com.bytedance.adsdk.ugeno.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gesture component creators by event or source name.
 */
public class ComponentFactory {

    private static final Map<String, ComponentCreator> CREATORS = new ConcurrentHashMap<>();

    public static void register(String name, ComponentCreator creator) {
        if (name != null && creator != null) {
            CREATORS.put(name, creator);
        }
    }

    public static ComponentCreator get(String name) {
        return name == null ? null : CREATORS.get(name);
    }
}
