package com.bytedance.adsdk.ugeno.animation;

/**
 * Told when a bound effect starts (shows) and ends (hides).
 */
public interface VisibilityListener {

    void onShow();

    void onHide();
}
