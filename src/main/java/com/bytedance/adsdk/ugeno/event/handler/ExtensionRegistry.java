/*
 * Each instance has its own map of event handlers by event name, unlike the static registries. A
 * null name or handler is skipped, a repeated name replaces its handler, and findHandler returns
 * null for a null or unknown name.
 */
package com.bytedance.adsdk.ugeno.event.handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event handlers of one rendered template, by event name.
 */
public class ExtensionRegistry {

    private final Map<String, EventHandler> handlers = new ConcurrentHashMap<>();

    public void register(String eventName, EventHandler handler) {
        if (eventName != null && handler != null) {
            handlers.put(eventName, handler);
        }
    }

    public EventHandler findHandler(String eventName) {
        return eventName == null ? null : handlers.get(eventName);
    }
}
