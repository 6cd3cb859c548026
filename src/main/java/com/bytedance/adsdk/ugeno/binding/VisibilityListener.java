package com.bytedance.adsdk.ugeno.binding;

/**
 * Listens to a bound effect: told when it becomes visible and when it is triggered (ends).
 */
public interface VisibilityListener {

    void onVisible();

    void onTrigger();
}
