package com.kwad.sdk.components;

/**
 * The component that knows the device id the SDK was given, registered with {@link ComponentManager}.
 */
public interface ComponentProvider {
    String getDeviceId();
}
