package com.bytedance.adsdk.ugeno.animation;

/**
 * Where exposure events of a template go.
 */
public interface EventSink {

    void onEvent(RenderEvent event);
}
