package com.kwad.sdk.core.sensor;

/**
 * Told of a shake past the threshold, with its strength, or that the device can't report shakes.
 */
public interface ShakeCallback {
    void onShake(double strength);

    void onShakeUnavailable();
}
