/*
 * Error, debug and warning logging gated on the monitor settings' debug flag. Outside debug mode
 * every call does nothing. Each method rereads the flag on every call, so a change to the setting
 * takes effect on the next log call.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.monitor.core.SdkHolder;

public final class DebugLog {

    public static void logError(Throwable throwable) {
        if (SdkHolder.getMonitorSettings().isDebugMode()) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 166), throwable);
        }
    }

    public static void logDebug(String message) {
        if (SdkHolder.getMonitorSettings().isDebugMode()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 180), message);
        }
    }

    public static void logWarn(Throwable throwable) {
        if (SdkHolder.getMonitorSettings().isDebugMode()) {
            LogUtils.warn(Base64DecoderKt.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 216), throwable);
        }
    }

}
