package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * Told when a component has been bound and rendered.
 */
public interface RenderCallback {

    void onRender(ViewComponent component);
}
