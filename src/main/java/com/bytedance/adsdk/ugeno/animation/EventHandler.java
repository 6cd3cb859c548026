package com.bytedance.adsdk.ugeno.animation;

/**
 * Handles the render events of a template (exposure and click thresholds).
 */
public interface EventHandler {

    void onEvent(RenderEvent event);
}
