package com.bytedance.sdk.openadsdk.bridge;

import java.lang.reflect.Method;

// Calls a target's methods by the ids they were registered under
public interface Bridge {
    <T> T call(int command, Object... args);

    void registerMethod(int commandId, Method method);

    void setTarget(Object target);
}
