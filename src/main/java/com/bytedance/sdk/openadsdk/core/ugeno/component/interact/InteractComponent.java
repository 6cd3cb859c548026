package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import com.bytedance.sdk.openadsdk.core.settings.Bounds;

import org.json.JSONObject;

/**
 * The ad's interaction view as the page's bridge drives it: shown or hidden, and the area a touch counts in
 */
public interface InteractComponent {
    void show();

    void hide();

    JSONObject getEstimatedInteractionAreaInfo();

    void setEasyPlayInteractionAreaInfo(Bounds area);

    void setInteractionArea(Bounds area, double ratio);

    void resetArea();
}
