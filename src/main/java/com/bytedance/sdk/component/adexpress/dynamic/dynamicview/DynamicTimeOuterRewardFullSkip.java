package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the reward and full-screen ads' skip text.
 */
public class DynamicTimeOuterRewardFullSkip extends DynamicTextView {

    public DynamicTimeOuterRewardFullSkip(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
