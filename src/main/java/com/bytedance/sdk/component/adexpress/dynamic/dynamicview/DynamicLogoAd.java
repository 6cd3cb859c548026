package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the ad label.
 */
public class DynamicLogoAd extends DynamicTextView {

    public DynamicLogoAd(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
