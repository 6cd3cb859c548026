// Stand-in for the closed loader of the phone vendor's system service: no vendor service is reachable here, so a load fails
package com.bytedance.sdk.component.utils;

import android.content.Context;

import org.json.JSONObject;

public class ResourceLoader {
    private final Context context;
    private final int type;
    private final JSONObject option;
    private LoadListener listener;
    private boolean loaded;

    public interface LoadListener {
        void onLoaded();
    }

    public ResourceLoader(Context context, int type, JSONObject option) {
        this.context = context;
        this.type = type;
        this.option = option;
    }

    /** Binds the vendor service; true once bound (then the listener hears of it). */
    public boolean load(int flags) {
        loaded = false;
        return loaded;
    }

    public void release(int flags) {
        loaded = false;
        listener = null;
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
        if (loaded && listener != null) {
            listener.onLoaded();
        }
    }
}
