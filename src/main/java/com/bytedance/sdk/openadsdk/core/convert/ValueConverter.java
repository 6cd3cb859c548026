package com.bytedance.sdk.openadsdk.core.convert;

// Values in the form the plugin bridge carries them
public class ValueConverter {
    public static Object fromBoolean(boolean value) {
        return Boolean.valueOf(value);
    }
}
