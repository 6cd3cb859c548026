package com.bytedance.sdk.component.net.request;

import com.bytedance.sdk.component.transport.core.RequestTimeline;

/**
 * The times a call went through, as seen from its response
 */
public class ConnectionEvent {
    public final RequestTimeline timeline;

    public ConnectionEvent(RequestTimeline timeline) {
        this.timeline = timeline;
    }
}
