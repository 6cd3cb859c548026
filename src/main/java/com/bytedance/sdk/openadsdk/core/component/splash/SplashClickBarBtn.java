package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.widget.TextView;

// The splash's click bar button: a click on it is dropped once the splash stops taking clicks
public class SplashClickBarBtn extends TextView {
    public SplashClickBarBtn(Context context) {
        super(context);
    }
}
