package com.bytedance.adsdk.ugeno.component;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import org.json.JSONObject;

/**
 * Told when a gesture component fires its event.
 */
public interface ActionListener {

    void onAction(ViewComponent view, String eventName, JSONObject extras);
}
