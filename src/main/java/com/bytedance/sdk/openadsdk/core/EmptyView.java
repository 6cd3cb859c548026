package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.View;

// The invisible view an ad puts in its container to learn when it is on screen; keeps the note a click check leaves
public class EmptyView extends View {
    private final View parent;
    private final int duration;
    private String message;

    public EmptyView(Context context, View parent, int duration) {
        super(context);
        this.parent = parent;
        this.duration = duration;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
