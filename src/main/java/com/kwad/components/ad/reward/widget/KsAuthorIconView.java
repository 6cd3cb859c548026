/*
 * An ImageView that shows an ad's author through an AuthorIconHandler; the ad and the handler may
 * be set in either order, and whichever comes second calls showAuthor.
 */
package com.kwad.components.ad.reward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kwad.components.core.widget.AuthorIconHandler;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The author's icon on a reward card: bound to an ad, shown by its handler.
 */
public class KsAuthorIconView extends ImageView {
    private AdTemplate adTemplate;
    private AuthorIconHandler handler;

    public KsAuthorIconView(Context context) {
        super(context);
    }

    public KsAuthorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdTemplate(AdTemplate adTemplate) {
        // Kept even with no handler yet, so setHandler can show it later; a null ad is passed to
        // the handler as it is.
        this.adTemplate = adTemplate;
        if (handler != null) {
            handler.showAuthor(this, adTemplate);
        }
    }

    public void setHandler(AuthorIconHandler handler) {
        this.handler = handler;
        // Nothing shows until both are set; a new handler shows the bound ad again.
        if (handler != null && adTemplate != null) {
            handler.showAuthor(this, adTemplate);
        }
    }
}
