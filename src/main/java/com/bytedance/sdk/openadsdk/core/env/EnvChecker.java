package com.bytedance.sdk.openadsdk.core.env;

import com.bytedance.sdk.openadsdk.core.AdGlobalState;

// Which environment the SDK runs in: the debug (test) environment keeps its stores under other names
public class EnvChecker {
    public static boolean isAlternateEnv() {
        return AdGlobalState.debugEnabled;
    }
}
