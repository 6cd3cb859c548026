/*
 * Tells whether the process runs 64-bit and the device's first listed 64-bit ABI starts with
 * arm64.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Which instruction set the app's process runs.
 */
public final class AbiUtil {
    private AbiUtil() {
    }

    public static boolean isArm64(Context context) {
        // An empty 64-bit ABI list gives false before the first entry is read.
        return Process.is64Bit() && Build.SUPPORTED_64_BIT_ABIS.length > 0
                && Build.SUPPORTED_64_BIT_ABIS[0].startsWith("arm64");
    }
}
