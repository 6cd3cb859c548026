/*
 * Holds the helpers the timing classes share. It reads per-type intervals and a default wait from
 * the SDK config JSON, treats types 0 and 1 as primary and 2 and 3 as secondary, and writes status
 * and times to the DeviceGate singleton.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import app.codec.Base64DecoderKt;

import com.codec.strings.decode.StringDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.vendor.DeviceGate;

import org.json.JSONObject;

public abstract class TimingPolicy {

    public int getIntervalMs(int type) {
        JSONObject config = SdkContext.getSdkSettings().getConfigJson();
        // -1 remains for a null config or a type outside 0 to 3, while a present config with the
        // key missing gives 0.
        int interval = -1;
        if (config != null) {
            if (isPrimaryType(type)) {
                interval = config.optInt(StringDecoder.decode(new byte[]{}, 96), 0);
            } else if (isSecondaryType(type)) {
                interval = config.optInt(StringDecoder.decode(new byte[]{}, 118), 0);
            }
        }
        // never wait longer than one day
        if (interval > 86400000) interval = 86400000;
        return interval;
    }

    /**
     * Callers use status 0 for a failed load, 1 for a completed one and 3 for a timed-out wait.
     */
    public void saveTiming(int status, long lastTime, long timeout) {
        DeviceGate gate = DeviceGate.getInstance();
        gate.setStatus(status);
        gate.setTimes(lastTime, timeout);
    }

    public int getDefaultInterval(JSONObject config) {
        // Falls back to 200 ms for a null config and for a missing or non-numeric key; for
        // example, an absent key with a non-null config still gives 200.
        int interval = 200;
        if (config != null) {
            interval = config.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), 200);
        }
        return interval;
    }

    public boolean isSecondaryType(int type) {
        boolean result = false;
        if (type == 2 || type == 3) {
            result = true;
        }
        return result;
    }

    public boolean isPrimaryType(int type) {
        boolean result = false;
        if (type == 0 || type == 1) {
            result = true;
        }
        return result;
    }
}
