package com.bytedance.sdk.component.event.session;

/**
 * Told of an event-log session's events by the host; the SDK's report config gives none.
 */
public interface SessionListener {
}
