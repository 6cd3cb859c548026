/*
 * Starting an effect runs the animator's animation if there is one, then calls onShow on the
 * single animation-package listener, then calls onVisible on each binding-package listener in the
 * order they were added. The two listener kinds are different interfaces that share a simple name.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.binding.VisibilityListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named effect bound to a component's view: starting it runs its animation and tells its listeners.
 */
public class ComponentBinder {

    private final ViewAnimator animator;
    /**
     * Copy-on-write, so a listener added while start() is looping is not called until the next
     * start().
     */
    private final List<VisibilityListener> listeners = new CopyOnWriteArrayList<>();
    private com.bytedance.adsdk.ugeno.animation.VisibilityListener visibilityListener;

    public ComponentBinder(ViewAnimator animator) {
        this.animator = animator;
    }

    public void start() {
        if (animator != null) {
            animator.startAnimation();
        }
        if (visibilityListener != null) {
            visibilityListener.onShow();
        }
        for (VisibilityListener listener : listeners) {
            listener.onVisible();
        }
    }

    public void addListener(VisibilityListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    public void setVisibilityListener(com.bytedance.adsdk.ugeno.animation.VisibilityListener listener) {
        this.visibilityListener = listener;
    }
}
