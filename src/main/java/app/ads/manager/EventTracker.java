/*
 * Keeps event bookkeeping for an ads tracker: trackEvent and recordEvent write outcome codes into
 * a shared 16-slot ring guarded by the ring's own lock, and trackEvent also runs a burst detector
 * and milestone counters. Every report goes through sendEvent into dispatchEvent, which hands it
 * to StatsReporter and then to ServiceRegistry.tracker. recordRate separately counts calls inside
 * a 60-second window. Names rejected by isAllowed never reach the ring or the window, but in
 * trackEvent they still feed the burst and milestone counters.
 */
package app.ads.manager;

import android.text.TextUtils;

import com.strings.codec.decode.StringDecoder;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.ads.core.StatsReporter;
import app.ads.core.AdsSdkManager;
import registry.ServiceRegistry;
import com.bellanix.device.DeviceInfo;
import singleton.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventTracker extends Singleton {
    /**
     * Eagerly created single instance, returned by getInstance4.
     */
    private static final EventTracker instance = new EventTracker();
    // Last 16 outcomes: 1 is written by recordEvent, 2 by trackEvent
    private final int[] ringState = new int[16];
    /**
     * Writes into the ring since the last reset; recordCount % 16 is the next slot to overwrite.
     */
    private int recordCount;
    /**
     * Number of ring slots currently holding 2, adjusted on each overwrite so the ring never needs
     * a rescan.
     */
    private int failCount;
    /**
     * Up to 9 elapsed-clock readings from recent trackEvent calls, oldest first.
     */
    private ArrayList<Long> timestamps = new ArrayList<>();
    private long windowStartMillis;
    private int windowCount;
    /**
     * callCount counts every trackEvent call, retryCount only those whose name matches one fixed
     * string; neither is reset in this class.
     */
    private int callCount;
    private int retryCount;

    /**
     * Rejects null or empty names and any name whose lower-case form contains one of three fixed
     * substrings.
     */
    private boolean isAllowed(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String lowerValue = value.toLowerCase();
        if (lowerValue.contains(StringDecoder.decode(new byte[]{}, 216)) || lowerValue.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138)) || lowerValue.contains(StringDecoder.decode(new byte[]{}, 173))) {
            return false;
        }
        return true;
    }

    private void reportOverflow() {
        sendEvent(StringDecoder.decode(new byte[]{}, 12));
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 182), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136));
    }

    public static EventTracker getInstance4() {
        return instance;
    }

    private void reportThrottled() {
        sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94));
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 204));
    }

    public void sendEvent(String name) {
        dispatchEvent(name, null);
    }

    public void recordEvent(String name) {
        if (!isAllowed(name)) {
            return;
        }
        synchronized (ringState) {
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), Base64DecoderKt.decodeAndDecrypt(new byte[]{(byte) 105, (byte) 43, (byte) 83, (byte) 73, (byte) 55, (byte) 74, (byte) 68, (byte) 66, (byte) 111, (byte) 86, (byte) 107, (byte) 82, (byte) 69, (byte) 108, (byte) 102, (byte) 117, (byte) 104, (byte) 117, (byte) 122, (byte) 116, (byte) 70, (byte) 118, (byte) 56, (byte) 69, (byte) 122, (byte) 101, (byte) 108, (byte) 80, (byte) 80, (byte) 90, (byte) 119, (byte) 51, (byte) 101, (byte) 73, (byte) 117, (byte) 97, (byte) 104, (byte) 72, (byte) 109, (byte) 49, (byte) 65, (byte) 49, (byte) 57, (byte) 47, (byte) 99, (byte) 104, (byte) 65, (byte) 61, (byte) 10}, 75) + this.recordCount + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105) + failCount);
            // The slot about to be overwritten is checked
            int checkIndex = recordCount % 16;
            // Replacing a 2 with a 1 removes one 2 from the ring, so failCount drops.
            if (ringState[checkIndex] == 2) {
                failCount--;
            }
            ringState[recordCount % 16] = 1;
            recordCount++;
        }
    }

    public void sendEventWithParams(Map<String, String> eventParams) {
        dispatchEvent(StringDecoder.decode(new byte[]{}, 21), eventParams);
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 85), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200));
    }

    public void reportMilestone() {
        // Exact matches make each threshold fire once as trackEvent raises the counter through it;
        // e.g. the 20th trackEvent call sends the first milestone event.
        switch (callCount) {
            case 20:
                sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34));
                break;
            case 30:
                sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211));
                break;
            case 40:
                sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28));
                break;
            case 50:
                sendEvent(StringDecoder.decode(new byte[]{}, 91));
                break;
        }
        switch (retryCount) {
            case 10:
                sendEvent(StringDecoder.decode(new byte[]{}, 185));
                return;
            case 20:
                sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42));
                return;
            case 30:
                sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209));
                return;
            default:
                return;
        }
    }

    /**
     * A non-null map is reported as an event with parameters, a null one as a plain message.
     */
    public void dispatchEvent(String name, Map<String, String> eventParams) {
        if (eventParams != null) {
            StatsReporter.reportEvent(name, eventParams);
        } else {
            StatsReporter.reportMessage(name);
        }
        // Tracker failures are swallowed so the caller carries on; errors from StatsReporter above
        // are not caught.
        try {
            HashMap<String, Object> eventMap = new HashMap<>();
            if (eventParams != null) {
                eventMap.putAll(eventParams);
            }
            ServiceRegistry.tracker.trackEvent(AdsSdkManager.sharedInstance().getApplication(), name, eventMap);
        } catch (Exception ignored) {
        }
    }

    public void trackEvent(String name) {
        // The counters and burst list update before the name filter, so rejected names still
        // count; name must be non-null because equals is called on it.
        callCount++;
        if (name.equals(StringDecoder.decode(new byte[]{}, 130))) {
            retryCount++;
        }
        if (timestamps.size() >= 9) {
            // With 9 stored readings, a call within 180 clock units of the oldest (readings 0 to
            // 80, now 100) clears the list and reports a burst without storing now; otherwise the
            // oldest is dropped and now appended.
            if (timestamps.size() == 9) {
                if (DeviceInfo.getElapsedRealtime() - timestamps.get(0) <= 180) {
                    timestamps.clear();
                    sendEvent(StringDecoder.decode(new byte[]{}, 163));
                } else {
                    timestamps.remove(0);
                    timestamps.add(DeviceInfo.getElapsedRealtime());
                }
            }
        } else {
            timestamps.add(DeviceInfo.getElapsedRealtime());
        }
        reportMilestone();
        if (!isAllowed(name)) {
            return;
        }
        synchronized (ringState) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 243), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43) + this.recordCount + StringDecoder.decode(new byte[]{}, 203) + failCount);
            // The slot about to be overwritten is checked
            int checkIndex = recordCount % 16;
            // A slot already holding 2 stays 2, so failCount rises only when a 0 or 1 is replaced.
            if (ringState[checkIndex] != 2) {
                failCount++;
            }
            ringState[recordCount % 16] = 2;
            recordCount++;
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 89), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205) + recordCount + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85) + failCount);
            // E.g. after 10 recordEvent and 5 trackEvent writes, the next trackEvent brings
            // failCount to 6: the overflow is reported and the ring, index and count restart from
            // zero.
            if (failCount >= 6) {
                reportOverflow();
                recordCount = 0;
                failCount = 0;
                System.arraycopy(new int[16], 0, ringState, 0, 16);
            }
        }
    }

    public void recordRate(String name) {
        if (!isAllowed(name)) {
            return;
        }
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107) + this.windowCount + StringDecoder.decode(new byte[]{}, 134) + this.windowStartMillis);
        // Start a new counting window after 60 s or when the clock went backwards
        long elapsed = DeviceInfo.getElapsedRealtime() - this.windowStartMillis;
        // windowStartMillis starts at 0, so the first call opens a window whenever the clock
        // already reads above 60000.
        if (elapsed > 60000 || elapsed < 0) {
            this.windowStartMillis = DeviceInfo.getElapsedRealtime();
            this.windowCount = 0;
        }
        this.windowCount++;
        // The 101st call inside one window reports throttling and opens a fresh window.
        if (this.windowCount > 100) {
            this.windowStartMillis = DeviceInfo.getElapsedRealtime();
            this.windowCount = 0;
            reportThrottled();
        }
    }
}
