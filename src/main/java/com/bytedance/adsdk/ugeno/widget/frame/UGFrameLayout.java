package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * The frame view of a template's frame component.
 */
public class UGFrameLayout extends FrameLayout {

    private ViewComponent component;

    public UGFrameLayout(Context context) {
        super(context);
    }

    /** The frame component this view shows. */
    public void setComponent(ViewComponent component) {
        this.component = component;
    }

    public ViewComponent getComponent() {
        return component;
    }
}
