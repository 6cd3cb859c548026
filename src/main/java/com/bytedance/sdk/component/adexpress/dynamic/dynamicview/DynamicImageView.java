package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

/**
 * The dynamic widget frame of an image.
 */
public class DynamicImageView extends DynamicBaseWidgetImp {

    public DynamicImageView(Context context) {
        super(context);
    }
}
