package com.bytedance.sdk.component.net;

// Told of the events of a material's download (the event type and its values)
public interface MaterialEventListener {
    void onEvent(int eventType, Object params);
}
