package com.bytedance.adsdk.ugeno.component;

import android.content.Context;

import com.bytedance.adsdk.ugeno.component.gesture.BaseComponent;

/**
 * Makes the gesture component of one event or source name.
 */
public interface ComponentCreator {

    BaseComponent create(Context context);
}
