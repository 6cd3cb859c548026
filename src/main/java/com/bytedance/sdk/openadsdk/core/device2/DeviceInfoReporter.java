package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.settings.TrackParams;

import org.json.JSONException;
import org.json.JSONObject;

// The device report's running figures: the last usage sample (total seconds, pending reports) and the tracking
// parameters that go with the device info
public final class DeviceInfoReporter {
    private static volatile TrackParams cachedInfo;
    private static volatile long sampleDuration = -1;
    private static volatile int samplePending;

    private DeviceInfoReporter() {
    }

    public static TrackParams getCachedInfo() {
        return cachedInfo;
    }

    public static void reportSample(long duration, int pending) {
        sampleDuration = duration;
        samplePending = pending;
    }

    // The last sample as JSON text, null before the first one
    public static String getInfoString() {
        if (sampleDuration < 0) {
            return null;
        }
        try {
            return new JSONObject().put("duration", sampleDuration).put("pending", samplePending).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
