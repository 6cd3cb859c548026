package com.bytedance.sdk.openadsdk.tracker.event.listener;

import java.util.Map;

/**
 * Hears the events an ad's page sends (event code and its values)
 */
public interface AdEventListener {
    void onEvent(int event, Map<String, Object> params);
}
