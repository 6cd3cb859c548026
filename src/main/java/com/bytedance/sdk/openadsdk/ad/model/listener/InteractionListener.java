package com.bytedance.sdk.openadsdk.ad.model.listener;

// A host's listener on an ad's interactions, kept in the ad cache under the ad's key
public interface InteractionListener {
}
