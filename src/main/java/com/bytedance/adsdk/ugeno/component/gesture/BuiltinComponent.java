package com.bytedance.adsdk.ugeno.component.gesture;

import android.content.Context;

/**
 * The built-in gesture component: it fires its event to the listener when its event is handled.
 */
public class BuiltinComponent extends BaseComponent {

    public BuiltinComponent(Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(Object... args) {
        if (listener == null || componentInfo == null) {
            return false;
        }
        listener.onAction(rootView, eventName, componentInfo.getExtras());
        return true;
    }
}
