package com.bytedance.sdk.component.utils;

import android.content.Context;

// Stand-in for the vendor resource library the SDK loads on some devices: the library is absent, so a load never
// succeeds and the listener is never told
public class ResourceLoader {
    public interface LoadListener {
        void onLoaded();
    }

    private final Context context;
    private final int type;
    private final Object option;
    private LoadListener listener;

    public ResourceLoader(Context context, int type, Object option) {
        this.context = context;
        this.type = type;
        this.option = option;
    }

    /** Starts loading; false when it can't start. */
    public boolean load(int flags) {
        return false;
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    public void release(int flags) {
        listener = null;
    }
}
