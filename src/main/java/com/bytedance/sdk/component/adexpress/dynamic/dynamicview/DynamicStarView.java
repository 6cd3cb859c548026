package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.RatingBar;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of a score: five stars filled to the node's numeric value (nothing when it has none).
 */
public class DynamicStarView extends DynamicBaseWidgetImp {

    public DynamicStarView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
        RatingBar stars = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        stars.setNumStars(5);
        stars.setIsIndicator(true);
        double score = props.getNumericValue();
        stars.setRating(score < 0 ? 0 : (float) score);
        setContentView(stars);
    }
}
