package com.bytedance.adsdk.ugeno.animation.delegate;

import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.base.DelegatingComponent;

/**
 * Wraps a template's click listener in a delegate that may handle the clicks itself.
 */
public interface DelegateFactory {

    DelegatingComponent wrap(ClickListener listener);
}
