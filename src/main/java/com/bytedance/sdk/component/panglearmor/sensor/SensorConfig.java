/*
 * Holds the settings for the sensor report as a lazily created singleton, keeping the hard-coded
 * defaults until update is called with a JSON object.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import app.codec.Base64DecoderKt;

import com.text.codec.support.StringDecoder;

import org.json.JSONObject;

public class SensorConfig {
    private static SensorConfig instance;

    private boolean enabled = false;
    /**
     * Defaults are 180,000 ms (3 minutes) here and 43,200,000 ms (12 hours) below; update falls
     * back to the same values.
     */
    private long longWindowMillis = 1000 * 60 * 3;
    private long sampleWindowMillis = 1000 * 60 * 60 * 12;
    private long bucketCount = 3;
    private long minSamples = 30;
    private long minPoints = 15;

    private SensorConfig() { }
    public static SensorConfig getInstance() {
        if (instance == null) {
            synchronized (SensorConfig.class) {
                if (instance == null) {
                    instance = new SensorConfig();
                }
            }
        }
        return instance;
    }

    public long getBucketCount() {
        return bucketCount;
    }

    public long getLongWindowMillis() {
        // Returns sampleWindowMillis, not longWindowMillis; SensorCollector turns this value into
        // its hour window.
        return sampleWindowMillis;
    }

    public long getSampleWindowMillis() {
        // Returns longWindowMillis, the 3-minute default.
        return longWindowMillis;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getMinPoints() {
        return minPoints;
    }

    public long getMinSamples() {
        return minSamples;
    }

    public synchronized void update(JSONObject configObj) {
        // A null object is ignored. Otherwise every field is overwritten, and any key missing from
        // the object resets to its default instead of keeping the previous value.
        if (configObj == null || configObj.toString().isEmpty()) {
            return;
        }
        enabled = configObj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), false);
        longWindowMillis = configObj.optLong(StringDecoder.decode(new byte[]{}, 189), 1000 * 60 * 3);
        sampleWindowMillis = configObj.optLong(StringDecoder.decode(new byte[]{}, 255), 43200000L);
        bucketCount = configObj.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), 3);
        minSamples = configObj.optLong(StringDecoder.decode(new byte[]{}, 195), 30);
        minPoints = configObj.optLong(StringDecoder.decode(new byte[]{}, 187), 15);
    }
}
