package com.kwad.sdk.widget;

import android.view.View;

/**
 * Hears clicks on an ad's action bar: on the bar itself, and on the area around it that the bar keeps.
 */
public interface ViewListener {
    void onActionBarClick(View view);

    void onActionBarRetainClick(View view);
}
