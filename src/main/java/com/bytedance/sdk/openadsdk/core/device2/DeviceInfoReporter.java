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

    // Whether the device decodes H.264 video in software only (1) or has a hardware decoder (0); -1 until collected
    private static volatile int softDecState = -1;
    private static final java.util.concurrent.atomic.AtomicIntegerArray softDecSamples =
            new java.util.concurrent.atomic.AtomicIntegerArray(3);

    public static void collectSoftDecState() {
        if (softDecState >= 0) {
            return;
        }
        int state = 1;
        try {
            for (android.media.MediaCodecInfo info
                    : new android.media.MediaCodecList(android.media.MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                boolean avc = false;
                for (String type : info.getSupportedTypes()) {
                    avc |= android.media.MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type);
                }
                boolean hardware = android.os.Build.VERSION.SDK_INT >= 29 ? info.isHardwareAccelerated()
                        : !info.getName().startsWith("OMX.google.") && !info.getName().startsWith("c2.android.");
                if (avc && hardware) {
                    state = 0;
                    break;
                }
            }
        } catch (Throwable ignored) {
            return;
        }
        softDecState = state;
    }

    // The decode state an ad's device info carries, null before it was collected
    public static String computeSoftDec(String tag, long sessionStartTime, String materialType, boolean mainProcess) {
        int state = softDecState;
        return state < 0 ? null : String.valueOf(state);
    }

    // Counts the report samples by kind (1: ad requests, 2: shows); the request count replaces the last one
    public static void reportSoftDecSample(int count, int kind) {
        if (kind < 1 || kind > 2) {
            return;
        }
        if (kind == 1) {
            softDecSamples.set(1, count);
        } else {
            softDecSamples.addAndGet(2, count);
        }
    }
}
