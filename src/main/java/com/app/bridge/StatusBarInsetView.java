/*
 * Keeps its height equal to the status bar's top inset and takes its width from the measure spec,
 * as a plain view would.
 */
package com.app.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** A blank strip as tall as the status bar, put at the top of a screen drawn under it. */
public class StatusBarInsetView extends View {
    private int insetHeight;

    public StatusBarInsetView(Context context) {
        this(context, null);
    }

    public StatusBarInsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // Layout is requested only when the inset changes, so repeated inset passes do not
            // remeasure for nothing.
            if (top != insetHeight) {
                insetHeight = top;
                requestLayout();
            }
            return insets;
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the parent's measure spec, so it is 0 until the first insets arrive.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), insetHeight);
    }
}
