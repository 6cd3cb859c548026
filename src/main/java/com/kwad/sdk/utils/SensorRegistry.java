/*
 * A single shared instance that holds no state of its own. Each register or unregister call looks
 * up the sensor manager again from the SDK's shared context. Success is silent; only failure is
 * reported, through the optional callback.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.kwad.sdk.service.ServiceProvider;

/**
 * Registers motion listeners with the device's sensors: kind 1 is the accelerometer, kind 2 the gyroscope.
 * When the device lacks the sensor, or registering fails, the listener's failure callback is told.
 */
public final class SensorRegistry {
    /**
     * Only this value selects the gyroscope; any other kind, such as 1 or 0, gets the
     * accelerometer.
     */
    public static final int KIND_GYROSCOPE = 2;
    private static final SensorRegistry INSTANCE = new SensorRegistry();

    public interface OnFailedListener {
        void onFailed();
    }

    public static SensorRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * delay goes straight to SensorManager.registerListener as its sampling period. onFailed runs
     * on the caller's thread, before this method returns.
     */
    public void register(int kind, int delay, SensorEventListener listener, OnFailedListener onFailed) {
        SensorManager manager = getManager();
        Sensor sensor = manager == null ? null
                : manager.getDefaultSensor(kind == KIND_GYROSCOPE ? Sensor.TYPE_GYROSCOPE : Sensor.TYPE_ACCELEROMETER);
        // A null manager leaves the sensor null, so the first test short-circuits before the
        // manager is used.
        if (sensor == null || !manager.registerListener(listener, sensor, delay)) {
            if (onFailed != null) {
                onFailed.onFailed();
            }
        }
    }

    /**
     * Removes the listener from every sensor it was registered with, not just one kind.
     */
    public void unregister(SensorEventListener listener) {
        SensorManager manager = getManager();
        if (manager != null && listener != null) {
            manager.unregisterListener(listener);
        }
    }

    private static SensorManager getManager() {
        Context context = ServiceProvider.getContext();
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
}
