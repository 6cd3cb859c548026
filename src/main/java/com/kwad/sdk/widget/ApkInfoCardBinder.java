package com.kwad.sdk.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds an ad's action bar: a click on the bar goes to the listener as a bar click, a click on the screen around it
 * (the bar's parent) as a retained click.
 */
public final class ApkInfoCardBinder {
    public ApkInfoCardBinder(Context context, final View actionBar, final ViewListener listener) {
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionBarClick(view);
            }
        });
        if (actionBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionBar.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onActionBarRetainClick(view);
                }
            });
        }
    }
}
