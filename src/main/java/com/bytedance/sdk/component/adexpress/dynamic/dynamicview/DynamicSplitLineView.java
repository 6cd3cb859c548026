package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicProps;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of a dividing line: a view in the style's line colour.
 */
public class DynamicSplitLineView extends DynamicBaseWidgetImp {

    public DynamicSplitLineView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
        View line = new View(context);
        line.setBackgroundColor(DynamicProps.parseColor(props.getTextColor()));
        setContentView(line);
    }
}
