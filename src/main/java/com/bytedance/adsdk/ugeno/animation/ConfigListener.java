package com.bytedance.adsdk.ugeno.animation;

/**
 * Gives the current ripple progress (0 = none) for drawing a ripple.
 */
public interface ConfigListener {

    float getRipple();
}
