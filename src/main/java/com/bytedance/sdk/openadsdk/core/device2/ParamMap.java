package com.bytedance.sdk.openadsdk.core.device2;

import java.util.HashMap;

// Named values of one bridge call, filled in a chain
public class ParamMap extends HashMap<String, Object> {
    @Override
    public ParamMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
