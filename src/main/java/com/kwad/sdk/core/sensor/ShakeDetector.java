/*
 * Reports a shake once the magnitude of smoothed three-axis samples reaches a threshold.
 * ShakeSensorListener smooths each event in place with a low-pass filter, takes the vector length,
 * and subtracts gravity when the vector lies within a small tolerance of it. It then calls onShake
 * once and clears collecting. restart re-arms reporting, start registers the listener with
 * SensorRegistry, and stop unregisters and drops it.
 */
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.utils.SensorRegistry;

import java.util.Random;

public final class ShakeDetector {
    /**
     * Reference magnitude subtracted when a filtered sample lies within gravityTolerance of it.
     */
    private static float gravity = 9.81f;
    private static double gravityTolerance = 0.01d;
    /**
     * Cleared when a shake is reported, so each arming yields at most one callback; it is volatile
     * because the sensor callback reads it.
     */
    private volatile boolean collecting = true;
    private final SensorRegistry.OnFailedListener failCallback = new SensorRegistry.OnFailedListener() {
        @Override
        public final void onFailed() {
            if (ShakeDetector.this.listener != null) {
                ShakeDetector.this.listener.onShakeUnavailable();
            }
        }
    };

    @Nullable
    private ShakeCallback listener;
    @Nullable
    private ShakeSensorListener sensorListener;
    /**
     * Minimum magnitude that counts as a shake; the constructor replaces zero or negative values
     * with 5.
     */
    private float threshold;

    public final class ShakeSensorListener implements SensorEventListener {
        private Random random;
        private final float[] gravitySample = {0.0f, 0.0f, 9.8f};
        private boolean sampling = false;
        private final float[] filteredValues = {0.0f, 0.0f, 0.0f};

        public ShakeSensorListener() {
            if (((DevelopMangerComponents) ComponentManager.get(DevelopMangerComponents.class)) != null) {
                this.sampling = false;
            }
        }

        private void maybeProcessSample() {
            if (this.random == null) {
                this.random = new Random();
            }
            // nextInt(100) yields 0 to 99, so the fixed sample is processed on about one call in
            // 100.
            if (this.random.nextInt(100) != 1) {
                return;
            }
            processSample(this.gravitySample);
        }

        private void processSample(float[] values) {
            lowPassFilter(values);
            float valueX = values[0];
            float valueY = values[1];
            float valueZ = values[2];
            // Length of the filtered vector. Example: filtered (3, 4, 0) gives 5, which is not
            // near 9.81, so it reaches a threshold of 5 and fires.
            double dAbs = Math.abs(Math.sqrt((valueZ * valueZ) + ((valueY * valueY) + (valueX * valueX))));
            // Gravity is removed only inside the tolerance: (0, 0, 9.81) becomes 0, while (0, 0,
            // 9.7) stays 9.7 and is compared as is.
            if (isNearGravity(values)) {
                dAbs = Math.abs(dAbs - ShakeDetector.getGravity());
            }
            // Without a listener nothing is reported, and collecting stays true.
            if (!ShakeDetector.this.collecting || dAbs < ShakeDetector.this.threshold || ShakeDetector.this.listener == null) {
                return;
            }
            ShakeDetector.this.collecting = false;
            ShakeDetector.this.listener.onShake(dAbs);
        }

        private static boolean isNearGravity(float[] accelerations) {
            return Math.abs(Math.abs(Math.sqrt((accelerations[2] * accelerations[2]) + ((accelerations[1] * accelerations[1]) + (accelerations[0] * accelerations[0])))) - ShakeDetector.getGravity()) <= ShakeDetector.getGravityTolerance();
        }

        // Smooths the input in place; the first sample is taken unchanged.
        private void lowPassFilter(float[] input) {
            // The weight falls back to 1 whenever the stored state is exactly zero on all axes.
            // Example: stored x 2 and new x 4 give 0.6 * 4 + 0.4 * 2 = 3.2.
            float weight = (this.filteredValues[0] == 0.0f && this.filteredValues[1] == 0.0f && this.filteredValues[2] == 0.0f) ? 1.0f : 0.6f;
            input[0] = (input[0] * weight) + ((1.0f - weight) * this.filteredValues[0]);
            input[1] = (input[1] * weight) + ((1.0f - weight) * this.filteredValues[1]);
            input[2] = (input[2] * weight) + ((1.0f - weight) * this.filteredValues[2]);
            // The filtered result overwrites the caller's array, including event.values, and
            // becomes the state for the next call.
            System.arraycopy(input, 0, this.filteredValues, 0, 3);
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            processSample(event.values);
            if (this.sampling) {
                maybeProcessSample();
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public ShakeDetector(float threshold) {
        if (threshold <= 0.0f) {
            this.threshold = 5.0f;
        } else {
            this.threshold = threshold;
        }
    }

    public static float getGravity() {
        return gravity;
    }

    public static double getGravityTolerance() {
        return gravityTolerance;
    }

    /**
     * Only re-arms reporting; the filter state held by the sensor listener is kept.
     */
    public final synchronized void restart() {
        this.collecting = true;
    }

    public final void start(Context ctx) {
        if (ctx == null) {
            // A null context only logs and returns, leaving any existing registration untouched.
            Logger2.d(StringDecoder.decode(new byte[0], 4), StringDecoder.decode(new byte[0], 102));
            return;
        }
        this.collecting = true;
        if (this.sensorListener == null) {
            this.sensorListener = new ShakeSensorListener();
        }
        // Registers with SensorRegistry using codes 1 and 2; failures are reported through
        // failCallback.
        SensorRegistry.getInstance().register(1, 2, this.sensorListener, this.failCallback);
    }

    public final synchronized void stop(Context ctx) {
        if (ctx != null && this.sensorListener != null) {
            SensorRegistry.getInstance().unregister(this.sensorListener);
            this.sensorListener = null;
        }
    }

    public final void setListener(@Nullable ShakeCallback listener) {
        this.listener = listener;
    }

    /**
     * Unlike the constructor, this stores the value as given, including zero or negative values.
     */
    public final void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}
