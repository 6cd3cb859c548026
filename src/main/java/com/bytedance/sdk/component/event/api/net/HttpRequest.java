package com.bytedance.sdk.component.event.api.net;

/**
 * A request of the event log, as its callbacks see it.
 */
public interface HttpRequest {
    String getUrl();
}
