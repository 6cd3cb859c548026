package com.bytedance.sdk.openadsdk.core.download.compat;

import com.bytedance.sdk.openadsdk.core.download.event.callback.EventCallback;

// The event callback as an older host is handed it: the events go on to the wrapped callback
public class EventCallbackWrapper implements EventCallback {

    private final EventCallback callback;

    public EventCallbackWrapper(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onEvent(int event, String key, String value, String extra, Object obj) {
        return callback != null && callback.onEvent(event, key, value, extra, obj);
    }
}
