package com.bytedance.sdk.component.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

// Hands touches inside a bigger rectangle to a small view (an enlarged hit area)
public class HitRectTouchDelegate extends TouchDelegate {
    public HitRectTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
    }
}
