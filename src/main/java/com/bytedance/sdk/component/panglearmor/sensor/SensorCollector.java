/*
 * Takes one accelerometer reading and one magnetometer reading, turns them into an orientation,
 * and builds a JSON report for the registered callback. startListening registers this listener on
 * both default sensors. onSensorChanged buffers the first value from each sensor and calls
 * tryReport on later events; tryReport either abandons the session after more than three events
 * without both values, or unregisters and hands the work to TaskExecutor. The background task
 * stores the orientation through UsageStats, then adds hourly record counts, NetworkMonitor2
 * counts and state, and orientation histograms over three record ranges. running blocks
 * overlapping sessions and is cleared when a session ends, while collecting stops a second report
 * within one session.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import app.codec.Base64DecoderKt;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.text.codec.support.StringDecoder;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorCollector implements SensorEventListener {
    /**
     * Double-checked singleton; volatile so other threads see a fully constructed instance.
     */
    private static volatile SensorCollector instance;
    private volatile Callback2 callback;
    /**
     * Set once a report task is queued, so later events in the same session cannot queue another;
     * only a successful startListening clears it.
     */
    private volatile boolean collecting = false;
    /**
     * Each buffer holds at most one value: onSensorChanged adds only while the X list is empty,
     * and clearBuffers empties all six together.
     */
    private final List<Float> accelXValues = new ArrayList<>(1);
    private final List<Float> accelYValues = new ArrayList<>(1);
    private final List<Float> accelZValues = new ArrayList<>(1);
    private final List<Float> magneticXValues = new ArrayList<>(1);
    private final List<Float> magneticYValues = new ArrayList<>(1);
    private final List<Float> magneticZValues = new ArrayList<>(1);
    /**
     * Distinct bits, so errorFlags can carry several at once; for example, both sensors missing
     * gives 0x02 | 0x10 = 0x12.
     */
    private final int FLAG_NONE = 0x00;
    private final int sensorDelay = SensorManager.SENSOR_DELAY_GAME;
    private final int FLAG_ACCEL_MISSING = 0x02;
    private final int FLAG_MAGNETIC_MISSING = 0x10;
    private final int FLAG_register_listener_fail = 0x20;
    /**
     * Stay null if the device lacks the sensor or the lookup throws; startListening then refuses
     * to start.
     */
    private Sensor accelSensor = null;
    private Sensor magneticSensor = null;
    private long lastSampleTime = 0;
    private volatile boolean running = false;
    /**
     * Counts events since the last unregister; unregisterSensors replaces it with a fresh zero
     * counter instead of resetting it in place.
     */
    private volatile AtomicInteger eventCount = new AtomicInteger(0);
    private volatile int errorFlags = FLAG_NONE;

    private SensorCollector() {
        SensorManager sm = (SensorManager) TTAppContextHolder.getContext().getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 120));
        if (sm != null) {
            try {
                accelSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magneticSensor = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Counted before the type check, so every event, including ones that only reach tryReport,
        // moves toward the give-up threshold of more than three.
        eventCount.incrementAndGet();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                // Only the first accelerometer reading is kept; any later one means the pair may
                // be complete, so tryReport decides what happens next.
                if (accelXValues.size() <= 0) {
                    accelXValues.add(event.values[0]);
                    accelYValues.add(event.values[1]);
                    accelZValues.add(event.values[2]);
                } else {
                    tryReport();
                }
                break;
            }
            case Sensor.TYPE_MAGNETIC_FIELD: {
                if (magneticXValues.size() <= 0) {
                    magneticXValues.add(event.values[0]);
                    magneticYValues.add(event.values[1]);
                    magneticZValues.add(event.values[2]);
                } else {
                    tryReport();
                }
                break;
            }
            default:
                break;
        }
    }

    public interface Callback2 {
        void onResult(JSONObject data);
    }

    private void unregisterSensors() {
        // A fresh counter makes the next session's give-up threshold start from zero.
        eventCount = new AtomicInteger(0);
        SensorManager sm = (SensorManager) TTAppContextHolder.getContext().getApplicationContext().getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167));
        if (sm != null) {
            if (accelSensor != null) {
                sm.unregisterListener(this, accelSensor);
            }
            if (magneticSensor != null) {
                sm.unregisterListener(this, magneticSensor);
            }
        }
    }

    private void clearBuffers() {
        accelXValues.clear();
        accelYValues.clear();
        accelZValues.clear();
        magneticXValues.clear();
        magneticYValues.clear();
        magneticZValues.clear();
    }

    private synchronized void tryReport() {
        // Bail-out path for a report already queued or a sensor still without a reading. After
        // more than three events, for example four accelerometer events with no magnetometer
        // value, the session is abandoned and the callback is never called.
        if (collecting || accelXValues.size() <= 0 || magneticXValues.size() <= 0) {
            if (eventCount.get() > 3) {
                unregisterSensors();
                clearBuffers();
                running = false;
            }
        } else {
            // The flag is set and the listener unregistered before queuing, so no later event in
            // this session can queue a second task.
            collecting = true;
            unregisterSensors();
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 76)) {
                @Override
                public void run() {
                    JSONObject result = new JSONObject();
                    try {
                        // The buffers hold one sample each, so this is the orientation of that
                        // single pair.
                        float[] orientation = SensorStats.averageOrientation(accelXValues, accelYValues, accelZValues, magneticXValues, magneticYValues, magneticZValues);
                        reportOrientation(orientation);

                        long timestamp = System.currentTimeMillis();
                        long minSampleSize = SensorConfig.getInstance().getMinSamples();
                        long minHistogramSize = SensorConfig.getInstance().getMinPoints();
                        // Converts getLongWindowMillis to whole hours by truncation. The default
                        // 43,200,000 ms gives 12; anything under one hour gives 0 and is raised to
                        // 1, so hourlyCounts never gets an empty window.
                        int hourWindowDuration = (int) (SensorConfig.getInstance().getLongWindowMillis() / 1000 / 60 / 60);
                        if (hourWindowDuration <= 0) {
                            hourWindowDuration = 1;
                        }
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), minSampleSize);
                        result.put(StringDecoder.decode(new byte[]{}, 95), minHistogramSize);

                        LinkedList<JSONObject> records = UsageStats.getInstance().getRecordsSince(0);
                        // Uses every stored record, including the one reportOrientation just
                        // added, counted by hour relative to the newest record.
                        int[] hourlyCounts = SensorStats.hourlyCounts(records, hourWindowDuration);
                        result.put(StringDecoder.decode(new byte[]{}, 18), Arrays.toString(hourlyCounts));

                        // Set before the counts are read, so NetworkMonitor2 works with the same
                        // hour window.
                        NetworkMonitor2.getInstance().setMaxHours(hourWindowDuration);
                        int[] networkHourlyCounts = NetworkMonitor2.getInstance().getHourlyCounts();
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30), Arrays.toString(networkHourlyCounts));
                        int[] networkDailyCounts = NetworkMonitor2.getInstance().getDailyCounts();
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), Arrays.toString(networkDailyCounts));
                        int networkTypes = NetworkMonitor2.getInstance().refreshNetworkType();
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2), networkTypes);
                        int simInfo = NetworkMonitor2.getInstance().getSimState();
                        result.put(StringDecoder.decode(new byte[]{}, 43), simInfo);

                        // minSamples is the bin width for the first angle and minPoints for the
                        // other two; the defaults 30 and 15 give 12 and 24 bins.
                        int[][] histograms = SensorStats.buildHistograms(records, minSampleSize, minHistogramSize);
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), Arrays.toString(histograms[0]));
                        result.put(StringDecoder.decode(new byte[]{}, 103), Arrays.toString(histograms[1]));
                        result.put(StringDecoder.decode(new byte[]{}, 176), Arrays.toString(histograms[2]));
                        // 3600 * 3 * 1000 = 10,800,000 ms, and the call below passes 21,600,000
                        // ms; both int products stay far below the int limit.
                        int[][] histograms3H = SensorStats.buildHistograms(UsageStats.getInstance().getRecordsSince(3600 * 3 * 1000), minSampleSize, minHistogramSize);
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), Arrays.toString(histograms3H[0]));
                        result.put(StringDecoder.decode(new byte[]{}, 122), Arrays.toString(histograms3H[1]));
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), Arrays.toString(histograms3H[2]));
                        int[][] histograms6H = SensorStats.buildHistograms(UsageStats.getInstance().getRecordsSince(3600 * 6 * 1000), minSampleSize, minHistogramSize);
                        result.put(StringDecoder.decode(new byte[]{}, 19), Arrays.toString(histograms6H[0]));
                        result.put(StringDecoder.decode(new byte[]{}, 94), Arrays.toString(histograms6H[1]));
                        result.put(StringDecoder.decode(new byte[]{}, 155), Arrays.toString(histograms6H[2]));
                        result.put(StringDecoder.decode(new byte[]{}, 238), Arrays.toString(orientation));
                        result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), timestamp);
                    } catch (Exception e) {
                        result = null;
                    }
                    if (callback != null) {
                        callback.onResult(result);
                    }
                    // Runs after the callback even on failure, which ends the session so
                    // startListening can begin another.
                    clearBuffers();
                    running = false;

                }
            });
        }
    }

    private void reportOrientation(float[] eulerAngles) {
        // Recorded before the record is built, so getLastSampleTime inside it returns this same
        // time.
        lastSampleTime = System.currentTimeMillis();
        try {
            JSONObject record = new JSONObject();
            record.put(StringDecoder.decode(new byte[]{}, 188), getLastSampleTime());
            JSONArray jsonArray = new JSONArray(eulerAngles);
            record.put(StringDecoder.decode(new byte[]{}, 89), jsonArray);
            // Appends the record to UsageStats; the task later queries the same store through
            // getRecordsSince for the counts and histograms.
            UsageStats.getInstance().addRecord(record, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
            // The return value is not used.
            UsageStats.getInstance().getRecords(DeviceUtils.getDeviceInfo(TTAppContextHolder.getContext()));
        } catch (JSONException e) {
            // Wrapped as unchecked so it reaches the report task's catch, which then reports null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public boolean isRunning() {
        return running;
    }

    public long getLastSampleTime() {
        return lastSampleTime;
    }

    // Registers both sensors; errorFlags records missing sensors, a missing SensorManager (0x01) or a failed registration.
    public synchronized boolean startListening() {
        // Cleared on every call, so the flags describe only the latest attempt, including a call
        // rejected because a session is already running.
        errorFlags = FLAG_NONE;
        if (running) {
            return false;
        }
        if (accelSensor == null || magneticSensor == null) {
            errorFlags |= accelSensor == null ? FLAG_ACCEL_MISSING : 0x0;
            errorFlags |= magneticSensor == null ? FLAG_MAGNETIC_MISSING : 0x0;
            // running is false here, so this returns false with the missing-sensor bits set.
            return running;
        }
        running = false;
        SensorManager sm = (SensorManager) TTAppContextHolder.getContext().getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 73));
        if (sm != null) {
            try {
                boolean accelRegistered = sm.registerListener(this, accelSensor, sensorDelay);
                boolean magneticRegistered = sm.registerListener(this, magneticSensor, sensorDelay);
                // Both registrations must succeed; if only one does, it is undone so no listener
                // is left behind for a half session.
                if (accelRegistered && magneticRegistered) {
                    running = true;
                    // Re-arms tryReport for the new session.
                    collecting = false;
                } else {
                    errorFlags |= FLAG_register_listener_fail;
                    unregisterSensors();
                    clearBuffers();
                }
            } catch (Exception e) {
                // A registration that throws leaves running false and does not unregister.
                errorFlags |= FLAG_register_listener_fail;
            }
        } else {
            errorFlags |= 0x01;
        }
        return running;
    }

    public static SensorCollector getInstance() {
        if (instance == null) {
            synchronized (SensorCollector.class) {
                if (instance == null) {
                    instance = new SensorCollector();
                }
            }
        }
        return instance;
    }

    /**
     * Read by the background task; if it is null, the report is built and then dropped.
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }
}
