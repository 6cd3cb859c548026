package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * Makes the component of one node name.
 */
public interface ComponentFactory {

    ViewComponent<View> create(Context context);
}
