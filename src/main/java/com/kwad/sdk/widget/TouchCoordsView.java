package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kwad.sdk.utils.TouchUtils;

/**
 * An ad screen's root frame that keeps where the last touch on it went down and up, for the click reports.
 */
public class TouchCoordsView extends KSFrameLayout {
    private final TouchUtils.TouchCoords mTouchCoords = new TouchUtils.TouchCoords();

    public TouchCoordsView(Context context) {
        super(context);
    }

    public TouchCoordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mTouchCoords.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    public TouchUtils.TouchCoords getTouchCoords() {
        return mTouchCoords;
    }
}
