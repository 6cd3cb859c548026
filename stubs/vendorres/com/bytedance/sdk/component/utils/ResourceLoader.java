package com.bytedance.sdk.component.utils;

import android.content.Context;

// Stand-in for the vendor resource library the SDK loads on some devices: the library is absent, so a load never
// succeeds and the listener is never told
public class ResourceLoader {
    public interface LoadListener {
        void onLoaded();
    }

    public ResourceLoader(Context context, int type, Object option) {
    }

    /** Starts loading; false when it can't start. */
    public boolean load(int flags) {
        return false;
    }

    // No load ever succeeds, so the listener is never kept
    public void setLoadListener(LoadListener listener) {
    }

    public void release(int flags) {
    }
}
