/*
 * Feeds hand-built accelerometer events through Robolectric's ShadowSensorManager into a
 * ShakeDetector with threshold 10, and records what its ShakeCallback reports. Only the first test
 * adds the sensor, so the second sees a device without an accelerometer. After one reported shake,
 * later strong readings are not reported until restart. After restart, a reading below the
 * threshold still reports nothing.
 */
package com.kwad.sdk.core.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.kwad.sdk.service.ServiceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shakes from the accelerometer: one shake past the threshold is told until the detector restarts; a device
 * without the sensor is told as unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    /**
     * Strengths of reported shakes, in the order they arrived.
     */
    private final List<Double> shakes = new ArrayList<>();
    private final int[] unavailable = {0};
    private final ShakeCallback callback = new ShakeCallback() {
        @Override
        public void onShake(double strength) {
            shakes.add(strength);
        }

        @Override
        public void onShakeUnavailable() {
            unavailable[0]++;
        }
    };
    private Context context;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ServiceProvider.init(context);
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Sends one reading with the three axis values to every registered listener; it uses the
     * accelerometer field, so that field must be set first.
     */
    private void send(float x, float y, float z) {
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build();
        sensors.sendSensorEventToListeners(event);
    }

    @Test
    public void oneShakePastTheThresholdUntilRestart() {
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ShakeDetector detector = new ShakeDetector(10f);
        detector.setListener(callback);
        detector.start(context);

        // 12 passes the threshold of 10 and is reported with strength 12; 20 arrives after a shake
        // and is not reported.
        send(12f, 0f, 0f);
        send(20f, 0f, 0f);
        assertEquals(1, shakes.size());
        assertEquals(12.0, shakes.get(0), 0.001);

        // After restart, 4 stays below 10 and is ignored, while 16 passes and makes the second
        // report.
        detector.restart();
        send(4f, 0f, 0f);
        assertEquals(1, shakes.size());
        send(16f, 0f, 0f);
        assertEquals(2, shakes.size());
    }

    @Test
    public void deviceWithoutTheSensorIsUnavailable() {
        // No sensor was added in this test, so start reports the shake as unavailable once through
        // the callback.
        ShakeDetector detector = new ShakeDetector(10f);
        detector.setListener(callback);
        detector.start(context);

        assertEquals(1, unavailable[0]);
    }
}
