package com.bytedance.adsdk.ugeno.event.handler;

/**
 * Told when an event of a template fires.
 */
public interface EventListener {

    void onEvent(String eventName);
}
