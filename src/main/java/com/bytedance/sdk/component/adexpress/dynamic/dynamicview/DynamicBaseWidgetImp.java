package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * A dynamic widget frame that holds the widget's own view (none for a plain container).
 */
public class DynamicBaseWidgetImp extends DynamicBaseWidget {
    protected View contentView;

    public DynamicBaseWidgetImp(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }

    protected void setContentView(View view) {
        this.contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }
}
