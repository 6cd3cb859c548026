package com.bytedance.sdk.component.cache.prefs;

import android.content.Context;

// The application context the prefs cache works in
public class ContextHolder {
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }
}
