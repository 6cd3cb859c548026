package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame every widget of a dynamic-render layout sits in; its animations reveal it (the concrete widgets
 * are not in the tree).
 */
public class DynamicBaseWidget extends FrameLayout {

    public DynamicBaseWidget(Context context) {
        super(context);
    }
}
