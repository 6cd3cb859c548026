/*
 * A process-wide map of action creators by call name. register skips a null name or creator and
 * replaces an earlier creator for the same name; lookup returns null for a null or unknown name.
 */
package com.bytedance.adsdk.ugeno.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The action creators by call name.
 */
public class ActionRegistry {

    private static final Map<String, ActionCreator> CREATORS = new ConcurrentHashMap<>();

    public static void register(String callName, ActionCreator creator) {
        if (callName != null && creator != null) {
            CREATORS.put(callName, creator);
        }
    }

    public static ActionCreator lookup(String callName) {
        return callName == null ? null : CREATORS.get(callName);
    }
}
