package com.bytedance.sdk.openadsdk.core.widget.control;

import org.json.JSONObject;

/**
 * The ad's widget as the page drives it: open, close, reset, show and hide, each with the page's parameters
 */
public interface WidgetController {
    void open(JSONObject params);

    void close(JSONObject params);

    void reset();

    void show(JSONObject params);

    void hide(JSONObject params);
}
