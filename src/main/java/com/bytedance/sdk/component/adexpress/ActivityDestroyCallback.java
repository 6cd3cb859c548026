package com.bytedance.sdk.component.adexpress;

import android.app.Activity;

// Told when an activity is destroyed (web views free themselves with their activity)
public interface ActivityDestroyCallback {
    void onActivityDestroyed(Activity activity);
}
