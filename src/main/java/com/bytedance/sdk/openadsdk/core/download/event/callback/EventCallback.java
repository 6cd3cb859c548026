package com.bytedance.sdk.openadsdk.core.download.event.callback;

// Hears the host's download events of a type the controller asked for; answers whether it took the event
public interface EventCallback {
    boolean onEvent(int event, String key, String value, String extra, Object obj);
}
