package com.bytedance.sdk.openadsdk.core.action.handler.chain;

import java.util.Map;

// One link of the ad's action chain: handles the action's values, or hands them to the next link; true once handled
public interface ActionHandler {
    boolean handle(Map<String, Object> params);
}
