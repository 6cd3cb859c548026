/*
 * Wraps an ad's template in a clickable frame that forwards every tap to the given lifecycle's
 * dismissOverlay, and exposes the template through its getter.
 */
package com.kwad.components.core.overlay;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The ad's view over an activity: covers it and closes the overlay when tapped.
 */
public final class AdOverlayView extends FrameLayout {
    private final AdTemplate mAdTemplate;

    public AdOverlayView(Context context, AdTemplate adTemplate, final OverlayLifecycle lifecycle) {
        super(context);
        mAdTemplate = adTemplate;
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame never removes itself; closing is left entirely to the lifecycle
                // captured at construction.
                lifecycle.dismissOverlay();
            }
        });
    }

    public AdTemplate getAdTemplate() {
        return mAdTemplate;
    }
}
