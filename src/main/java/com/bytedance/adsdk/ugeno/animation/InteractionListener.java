package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * Told when a component of a template is shown, started or clicked.
 */
public interface InteractionListener {

    void onShow(ViewComponent view, String name);

    void onStart();

    void onClick(ViewComponent view, String name);
}
