package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

/**
 * A dynamic widget frame that holds the widget's own view.
 */
public class DynamicBaseWidgetImp extends DynamicBaseWidget {

    public DynamicBaseWidgetImp(Context context) {
        super(context);
    }
}
