package com.kwad.components.ad.interstitial.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The interstitial's content box inside its page.
 */
public class ContainerLayout extends FrameLayout {
    public ContainerLayout(Context context) {
        super(context);
    }
}
