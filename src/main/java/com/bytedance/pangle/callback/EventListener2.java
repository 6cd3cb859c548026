/*
 * A callback that gets a message with three JSON objects: data, a network log and extra values.
 */
package com.bytedance.pangle.callback;

import org.json.JSONObject;

public interface EventListener2 {
    void onEvent(String msg, JSONObject data, JSONObject netLog, JSONObject ext);
}
