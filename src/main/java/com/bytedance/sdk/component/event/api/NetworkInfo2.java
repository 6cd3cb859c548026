package com.bytedance.sdk.component.event.api;

import com.bytedance.sdk.component.event.api.net.RequestBuilder;

import java.util.List;

import org.json.JSONObject;

/**
 * Where and how a session uploads its events: the addresses, the request body made from a batch and its encodings.
 */
public interface NetworkInfo2 {
    /** Encryption level of the body. */
    int getLevel();

    RequestBuilder newRequest();

    /** Address of batch uploads. */
    String getFallbackUrl();

    /** Address of single JSON uploads. */
    String getEndpoint();

    /** Address the signed copy of a batch goes to. */
    String getUrl();

    boolean isSigningEnabled();

    JSONObject getDeviceInfo();

    JSONObject buildPayload(List<CacheItem> items, boolean rooted);

    /** The body encrypted at the level, or null to send it as JSON. */
    byte[] encryptBytes(JSONObject body, int level);

    byte[] encodeBytes(JSONObject body, int level);

    JSONObject encrypt(JSONObject body);
}
