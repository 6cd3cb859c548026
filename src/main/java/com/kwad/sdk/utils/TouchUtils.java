package com.kwad.sdk.utils;

import android.view.MotionEvent;

/**
 * Where a touch on an ad went down and came up.
 */
public final class TouchUtils {
    private TouchUtils() {
    }

    public static final class TouchCoords {
        public float downX;
        public float downY;
        public float upX;
        public float upY;

        public void onTouch(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                upX = event.getX();
                upY = event.getY();
            }
        }
    }
}
