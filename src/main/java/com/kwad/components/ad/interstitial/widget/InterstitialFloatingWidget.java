package com.kwad.components.ad.interstitial.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The interstitial's floating part over its content; released with the interstitial.
 */
public class InterstitialFloatingWidget extends FrameLayout {
    public InterstitialFloatingWidget(Context context) {
        super(context);
    }

    /** Takes the widget off the screen. */
    public void release() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
