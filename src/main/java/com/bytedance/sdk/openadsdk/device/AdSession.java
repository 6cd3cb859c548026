package com.bytedance.sdk.openadsdk.device;

/**
 * The ad's say over the device sensors: whether they may be used at all, and whether the ad keeps them off
 */
public interface AdSession {
    boolean isEnabled();

    boolean isAllowed();
}
