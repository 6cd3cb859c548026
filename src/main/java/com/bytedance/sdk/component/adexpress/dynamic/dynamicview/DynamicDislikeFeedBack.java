package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the dislike feedback text.
 */
public class DynamicDislikeFeedBack extends DynamicTextView {

    public DynamicDislikeFeedBack(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
