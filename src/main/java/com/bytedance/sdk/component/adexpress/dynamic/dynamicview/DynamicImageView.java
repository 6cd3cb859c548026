package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of an image: an image view scaled to fill the frame (the image itself is loaded by
 * whoever has its bytes, see {@code ImageLoader}).
 */
public class DynamicImageView extends DynamicBaseWidgetImp {

    public DynamicImageView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription(node.getStyle().getContent());
        setContentView(image);
    }
}
