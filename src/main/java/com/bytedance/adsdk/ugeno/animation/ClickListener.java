package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * Receives the clicks and events of a rendered template.
 */
public interface ClickListener {

    void dispatch(AnimationNode node, ViewComponent source, ViewComponent target);

    void dispatch(ViewComponent view, String key, ComponentInfo.ComponentData value);
}
