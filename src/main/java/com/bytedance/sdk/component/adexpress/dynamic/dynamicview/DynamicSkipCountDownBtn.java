package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the skip count-down button.
 */
public class DynamicSkipCountDownBtn extends DynamicTextView {

    public DynamicSkipCountDownBtn(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
