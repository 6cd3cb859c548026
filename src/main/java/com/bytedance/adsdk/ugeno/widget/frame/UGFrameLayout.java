package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame view of a template's frame component.
 */
public class UGFrameLayout extends FrameLayout {

    public UGFrameLayout(Context context) {
        super(context);
    }
}
