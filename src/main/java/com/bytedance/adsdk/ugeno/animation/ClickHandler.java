package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * Handles a click on a component of a template.
 */
public interface ClickHandler {

    void onClick(ViewComponent component);
}
