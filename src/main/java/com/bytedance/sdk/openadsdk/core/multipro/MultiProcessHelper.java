package com.bytedance.sdk.openadsdk.core.multipro;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

// Whether the SDK shares its state across processes (through its content provider); off unless switched on
public class MultiProcessHelper {
    private static volatile boolean multiProcess;

    public static boolean isMultiProcess() {
        return multiProcess;
    }

    public static boolean isMainProcess() {
        return AdSdkManager.getInstance().isMainProcess();
    }

    public static boolean isEnabled() {
        return isMultiProcess();
    }
}
