package com.kwad.sdk.core.sensor;

/**
 * Told of a rotation past the threshold, with its angles, or that the device can't report rotation.
 */
public interface RotateCallback {
    void onRotate(String angles);

    void onRotateUnavailable();
}
