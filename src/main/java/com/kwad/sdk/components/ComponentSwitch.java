package com.kwad.sdk.components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named switches of the SDK's components; a switch not turned on is off.
 */
public final class ComponentSwitch {
    private static final Set<String> ON = ConcurrentHashMap.newKeySet();

    private ComponentSwitch() {
    }

    public static void set(String name, boolean on) {
        if (on) {
            ON.add(name);
        } else {
            ON.remove(name);
        }
    }

    public static boolean isOn(String name) {
        return ON.contains(name);
    }
}
