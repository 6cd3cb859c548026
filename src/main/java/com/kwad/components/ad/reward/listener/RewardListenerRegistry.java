/*
 * Keeps one app listener per ad id in a process-wide concurrent map; registering an id again
 * replaces the earlier listener, and a null id or listener is never stored.
 */
package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's reward listeners, by the unique id of the ad they were given for.
 */
public final class RewardListenerRegistry {
    /**
     * ConcurrentHashMap accepts no null key or value, so each method checks for null before using
     * it.
     */
    private static final Map<String, KsRewardVideoAd.RewardAdInteractionListener> LISTENERS = new ConcurrentHashMap<>();

    private RewardListenerRegistry() {
    }

    public static void register(String uniqueId, KsRewardVideoAd.RewardAdInteractionListener listener) {
        if (uniqueId != null && listener != null) {
            LISTENERS.put(uniqueId, listener);
        }
    }

    public static void unregister(String uniqueId) {
        if (uniqueId != null) {
            LISTENERS.remove(uniqueId);
        }
    }

    @Nullable
    public static KsRewardVideoAd.RewardAdInteractionListener getListener(String uniqueId) {
        // Null for a null id or an id with no listener.
        return uniqueId == null ? null : LISTENERS.get(uniqueId);
    }
}
