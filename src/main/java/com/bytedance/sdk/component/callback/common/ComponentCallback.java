package com.bytedance.sdk.component.callback.common;

import java.util.Map;

// Told when a click's handler chain has not handled it: the click goes on with the handler's extras
public interface ComponentCallback {
    void dispatch(Map<String, Object> extras);
}
