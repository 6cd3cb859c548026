package com.bytedance.sdk.component.config;

/**
 * Set on a request throttle by its host (the throttle keeps it; nothing in the tree calls it yet).
 */
public interface ThrottleListener {
}
