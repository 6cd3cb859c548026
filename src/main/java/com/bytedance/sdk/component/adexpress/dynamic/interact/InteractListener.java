package com.bytedance.sdk.component.adexpress.dynamic.interact;

/**
 * Told when an interaction on a dynamic widget counts as a click.
 */
public interface InteractListener {

    void onClick();
}
