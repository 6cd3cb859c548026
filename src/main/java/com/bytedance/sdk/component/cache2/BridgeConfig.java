package com.bytedance.sdk.component.cache2;

/**
 * The bridge's error hook, set on its builder
 */
public interface BridgeConfig {
}
