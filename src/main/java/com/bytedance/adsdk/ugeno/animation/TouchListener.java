package com.bytedance.adsdk.ugeno.animation;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * Sees the touches on a component of a template.
 */
public interface TouchListener {

    void onTouch(ViewComponent component, MotionEvent event);
}
