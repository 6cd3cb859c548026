/*
 * Decides whether debug behaviour should be on. isDebuggable answers from the SDK's debug mode or
 * the host app's debuggable flag. checkRooted can switch on debug logging across several
 * components, based on a shell command's output.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.log.VideoLogger;
import com.bytedance.sdk.component.host.ComponentHost;
import com.bytedance.sdk.component.kit.debug.DebugSwitch;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.model.init.DebugConfig;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.tools.DebugTools;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DeviceCheck {
    public static boolean isDebuggable() {
        try {
            if (AdSdkManager.getInstance().isDebugMode()) {
                return true;
            }
            Context context = SdkContext.getContext();
            if (context.getApplicationInfo() != null) {
                // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, set when the host app is built
                // debuggable. A null context throws and is caught, giving false.
                return (context.getApplicationInfo().flags & 2) != 0;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static void checkRooted(DebugConfig config) {
        try {
            // Skipped when the config is disabled or logging is already in debug mode.
            if (!config.isEnabled() || LogUtils.isDebug()) {
                return;
            }
            System.currentTimeMillis();
            Process exec = Runtime.getRuntime().exec(Base64DecoderKt.decodeAndDecrypt(new byte[0], 27));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            // Only a first output line reading true, ignoring case, enables debug. No output gives
            // null, which parses as false.
            if (Boolean.parseBoolean(bufferedReader.readLine())) {
                LogUtils.enableDebug();
                VideoLogger.enableDebug();
                ComponentHost.initLogger();
                DebugTools.enable();
                DebugSwitch.setDebug(true);
            }
        } catch (Exception unused2) {
        }
    }
}
