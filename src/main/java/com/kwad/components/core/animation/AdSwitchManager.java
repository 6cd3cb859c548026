package com.kwad.components.core.animation;

import androidx.annotation.Nullable;

import com.kwad.sdk.internal.api.SceneImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named ad switches: on for every position, or for the positions listed for them. A switch not set is off.
 */
public final class AdSwitchManager {
    private static final AdSwitchManager INSTANCE = new AdSwitchManager();
    private final Map<String, long[]> switches = new ConcurrentHashMap<>();
    private volatile int bidMode;

    public static AdSwitchManager getInstance() {
        return INSTANCE;
    }

    /** Turns a switch on for the positions given, or for all when none is given. */
    public void setSwitch(String name, long... posIds) {
        switches.put(name, posIds);
    }

    public boolean isEnabled(@Nullable SceneImpl scene, String name) {
        long[] posIds = switches.get(name);
        if (posIds == null) {
            return false;
        }
        if (posIds.length == 0) {
            return true;
        }
        if (scene == null) {
            return false;
        }
        for (long posId : posIds) {
            if (posId == scene.getPosId()) {
                return true;
            }
        }
        return false;
    }

    /** The bidding mode; 1 turns the bid-answer path off while its switch is on. */
    public int sB() {
        return bidMode;
    }
}
