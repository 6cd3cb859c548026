package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

/**
 * A running animation of a dynamic widget that the widget can stop.
 */
public interface AnimationController {

    void cancel();
}
