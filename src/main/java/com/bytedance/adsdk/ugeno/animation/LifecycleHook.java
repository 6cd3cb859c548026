package com.bytedance.adsdk.ugeno.animation;

/**
 * Told when a template's tree is built and bound, and of its render result.
 */
public interface LifecycleHook {

    void onBuildStart();

    void onBuildFinish();

    void onBindStart();

    void dispatch(RenderEvent event);
}
