/*
 * Parses config strings and attaches a session description to crash report parameters.
 * attachSessionInfo reads a timestamp from the report params, a pid from the app config map
 * through getStringConfig and parseIntSafe, and the process name from the SDK core. It then writes
 * one concatenated string into either the report params or, when a collector is given, the
 * collector's params.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.vf.deviceinfo.CrashReportBuilder;
import com.bytedance.vf.deviceinfo.DeviceInfoCollector;
import com.bytedance.monitor.core.AppState;
import com.bytedance.monitor.core.SdkHolder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUtils {

    /**
     * Returns 0 for null, empty or non-numeric input. For example, "12a" logs an error and yields
     * 0, so 0 means both absent and invalid, which is why callers test for values above 0.
     */
    public static int parseIntSafe(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int result;
        try {
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            DebugLog.logError(e);
            result = 0;
        }
        return result;
    }

    public static void attachSessionInfo(CrashReportBuilder crashReportBuilder, DeviceInfoCollector deviceInfoCollector,
                                         AppState appState) {
        if (crashReportBuilder == null || crashReportBuilder.getParams() == null || appState == null) {
            return;
        }

        JSONObject params = crashReportBuilder.getParams();
        long timestamp = params.optLong(StringDecoder.decode(new byte[]{}, 111));
        int pid = parseIntSafe(getStringConfig(StringDecoder.decode(new byte[]{}, 106)));
        String processName = SdkHolder.getSdkCore().getProcessName();
        // Every condition must hold. optLong gives 0 for a missing key, so the timestamp and pid
        // must both be positive. The process name must be non-empty and differ from one constant,
        // and the app state must be non-empty. Otherwise nothing is written.
        if (timestamp > 0 && pid > 0 && !TextUtils.isEmpty(processName) && !StringDecoder.decode(new byte[]{}, 56).equals(processName)
            && !TextUtils.isEmpty(appState.getState())) {
            try {
                // appState is appended through its toString, not through getState, which is only
                // used in the check above.
                String context = Base64DecoderKt.decode(new byte[]{}, 78) + pid + StringDecoder.decode(new byte[]{}, 0) + processName
                        + StringDecoder.decode(new byte[]{}, 9) + timestamp + StringDecoder.decode(new byte[]{}, 231) + appState;
                // A collector takes precedence over the report. If the collector's params are
                // null, the string is written nowhere.
                if (deviceInfoCollector == null) {
                    params.put(StringDecoder.decode(new byte[]{}, 194), context);
                } else {
                    JSONObject deviceJson = deviceInfoCollector.getParams();
                    if (deviceJson != null) {
                        deviceJson.put(StringDecoder.decode(new byte[]{}, 142), context);
                    }
                }
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    public static String getStringConfig(String key) {
        // Returns null when the config holder or map is absent, or when the value is not a String.
        // An Integer stored under the key gives null, which parseIntSafe then turns into 0.
        if (SdkHolder.getAppConfig() != null) {
            Map<String, Object> config = SdkHolder.getAppConfig().getConfigMap();
            if (config != null) {
                Object item = config.get(key);
                if (item instanceof String) {
                    return (String) item;
                }
            }
        }
        return null;
    }

}
