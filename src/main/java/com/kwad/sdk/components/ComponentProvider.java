package com.kwad.sdk.components;

import com.kwad.sdk.core.crypto.RequestCrypto;

/**
 * The component that keeps the device's ids (device id, egid) and makes the request crypto, registered with
 * {@link ComponentManager}.
 */
public interface ComponentProvider {
    String getCurrentDeviceId();

    void setEgid(String egid);

    void setEgidTimestamp(long timestamp);

    RequestCrypto createRequestCrypto();
}
