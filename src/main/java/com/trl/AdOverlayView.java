package com.trl;

import android.content.Context;
import android.widget.FrameLayout;

/** A layer drawn over an ad's own views (not one of the ad's clickable parts). */
public class AdOverlayView extends FrameLayout {

    public AdOverlayView(Context context) {
        super(context);
    }
}
