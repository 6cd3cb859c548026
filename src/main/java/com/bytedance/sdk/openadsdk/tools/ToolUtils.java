package com.bytedance.sdk.openadsdk.tools;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;

// The SDK's debugging tools: on only in debug mode, where they log what the settings set
public class ToolUtils {
    public static boolean isEnabled() {
        return AdGlobalState.debugEnabled;
    }

    public static void report(int type, String value) {
        if (isEnabled()) {
            LogUtils.d("ToolUtils", type + ": " + value);
        }
    }
}
