package com.bytedance.sdk.openadsdk.core.multipro;

import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

// Whether the SDK serves more than one process of the app (its calls then cross processes through its provider and
// broadcasts), and whether this is the app's main process. The host's ad config has no multi-process switch, so
// the SDK serves one process.
public final class MultiProcessHelper {
    private MultiProcessHelper() {
    }

    public static boolean isMultiProcess() {
        return false;
    }

    public static boolean isEnabled() {
        return isMultiProcess();
    }

    public static boolean isMainProcess() {
        return ProcessUtils.isMainProcess(TTAppContextHolder.getContext());
    }
}
