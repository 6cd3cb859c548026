package com.bytedance.adsdk.ugeno.event.handler;

/**
 * Runs what a template registered for one event name.
 */
public interface EventHandler {

    void fire(String eventName);
}
