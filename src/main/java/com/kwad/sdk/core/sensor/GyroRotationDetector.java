/*
 * Detects when the device has turned far enough about any axis by integrating angular-rate events
 * into accumulated angles in degrees. GyroListener receives events through SensorRegistry and
 * multiplies each rate by the time since the previous event. It then updates the per-axis maxima
 * and compares the angles with the thresholds and directions of the current RotateInfo. The first
 * match stops collecting and passes the formatted maxima to the RotateCallback; restart or start
 * clears the angles and re-arms detection, and stop unregisters the listener.
 */
package com.kwad.sdk.core.sensor;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;
import app.codec.text.BuilderStringDecryptor.TextBuilder;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.SensorRegistry;

import java.util.Arrays;

public final class GyroRotationDetector {
    /**
     * Cleared after the first reported rotation, so the callback fires once until restart or start
     * sets it again. It is volatile because the sensor callback reads it.
     */
    private volatile boolean collecting = true;
    private long lastTimestamp = 0;
    // Converts sensor timestamps from nanoseconds to seconds.
    private double nanoScale = 9.999999717180685E-10d;
    /**
     * Holds the signed value with the largest magnitude seen on each axis (x, y, z); these values
     * are what the callback receives.
     */
    private double[] maxRotation = {0.0d, 0.0d, 0.0d};
    /**
     * Running integral of angular rate per axis, in degrees, since the last reset.
     */
    private double[] rotation = {0.0d, 0.0d, 0.0d};
    /**
     * Handed to SensorRegistry.register; when it is invoked, the listener, if set, is told that
     * rotation is unavailable.
     */
    private final SensorRegistry.OnFailedListener failCallback = new SensorRegistry.OnFailedListener() {
        @Override
        public final void onFailed() {
            if (GyroRotationDetector.this.listener != null) {
                GyroRotationDetector.this.listener.onRotateUnavailable();
            }
        }
    };
    @Nullable
    private RotateCallback listener;
    private AdMatrixInfo.RotateInfo rotateInfo;
    @Nullable
    private GyroListener sensorListener;

    public GyroRotationDetector(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    /**
     * Zeroing lastTimestamp makes the next event serve only as a time base, so time spent stopped
     * is not integrated.
     */
    private void resetState() {
        Arrays.fill(this.maxRotation, 0.0d);
        Arrays.fill(this.rotation, 0.0d);
        this.lastTimestamp = 0L;
    }

    /**
     * Compares magnitudes but stores the signed value, so -40 replaces 25 on the same axis.
     */
    private void updateMaxRotation() {
        if (!this.collecting) {
            return;
        }
        if (Math.abs(this.rotation[0]) > Math.abs(this.maxRotation[0])) {
            this.maxRotation[0] = this.rotation[0];
        }
        if (Math.abs(this.rotation[1]) > Math.abs(this.maxRotation[1])) {
            this.maxRotation[1] = this.rotation[1];
        }
        if (Math.abs(this.rotation[2]) > Math.abs(this.maxRotation[2])) {
            this.maxRotation[2] = this.rotation[2];
        }
    }

    private void checkRotation() {
        if (!this.collecting) {
            return;
        }
        AdMatrixInfo.RotateInfo rotateInfo = this.rotateInfo;
        if (rotateInfo == null) {
            return;
        }
        // Without a listener nothing is reported and collecting stays true. Axes are tried x, y,
        // z, and the first hit skips the rest.
        if (this.listener != null) {
            if (!isRotated(0, rotateInfo.x.rotateDegree, rotateInfo.x.direction) && !isRotated(1, this.rotateInfo.y.rotateDegree, this.rotateInfo.y.direction) && !isRotated(2, this.rotateInfo.z.rotateDegree, this.rotateInfo.z.direction)) {
                return;
            }
            // Cleared before the callback so that later events cannot report again.
            this.collecting = false;
            this.listener.onRotate(formatAngles());
        }
    }

    /**
     * Places the three maximum angles between a decoded prefix, decoded separators and a final
     * decoded piece.
     */
    private String formatAngles() {
        StringBuilder sbAppend = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 228)).append(this.maxRotation[0]).append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 187)).append(this.maxRotation[1]).append(StringDecoder.decode(new byte[0], 58)).append(this.maxRotation[2]);
        return TextBuilder.appendDecoded(new byte[0], 44, sbAppend);
    }

    /**
     * Also clears the integrated angles and maxima, unlike ShakeDetector.restart, while keeping
     * the sensor registration.
     */
    public final synchronized void restart() {
        resetState();
        this.collecting = true;
    }

    public final void start(Context ctx) {
        if (ctx == null) {
            return;
        }
        resetState();
        this.collecting = true;
        // The listener is reused across start calls until stop drops it.
        if (this.sensorListener == null) {
            this.sensorListener = new GyroListener();
        }
        SensorRegistry.getInstance().register(2, 2, this.sensorListener, this.failCallback);
    }

    public final synchronized void stop(Context ctx) {
        if (ctx != null && this.sensorListener != null) {
            // Dropping the listener makes the next start create and register a fresh one; a null
            // context leaves the registration in place.
            SensorRegistry.getInstance().unregister(this.sensorListener);
            this.sensorListener = null;
        }
    }

    public final void setRotateInfo(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    public final void updateRotateInfo(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    public final void setListener(@Nullable RotateCallback listener) {
        this.listener = listener;
    }

    // Direction 1 rejects a positive rotation, direction 2 a negative one.
    private boolean isRotated(int axis, double targetDegree, int direction) {
        // A target of 0 or below disables the axis. Example: with target 30 and rotation -35,
        // direction 1 returns true, direction 2 returns false, and any other direction returns
        // true.
        if (targetDegree > 0.0d && Math.abs(this.rotation[axis]) >= targetDegree) {
            return (!(this.rotation[axis] > 0.0d) || direction != 1) && (!(this.rotation[axis] < 0.0d) || direction != 2);
        }
        return false;
    }

    public final class GyroListener implements SensorEventListener {
        private GyroListener() {
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            float rateX = event.values[0];
            float rateY = event.values[1];
            float rateZ = event.values[2];
            // The first event after a reset has no earlier timestamp, so it is only recorded.
            if (GyroRotationDetector.this.lastTimestamp != 0) {
                // Rate times dt is treated as radians. Example: 1.0 over 20,000,000 ns gives dt
                // 0.02 and adds about 1.146 degrees.
                double dt = (event.timestamp - GyroRotationDetector.this.lastTimestamp) * GyroRotationDetector.this.nanoScale;
                // Angles keep accumulating while collecting is false; only the max tracking and
                // the check return early.
                GyroRotationDetector.this.rotation[0] = GyroRotationDetector.this.rotation[0] + Math.toDegrees(rateX * dt);
                GyroRotationDetector.this.rotation[1] = GyroRotationDetector.this.rotation[1] + Math.toDegrees(rateY * dt);
                GyroRotationDetector.this.rotation[2] = GyroRotationDetector.this.rotation[2] + Math.toDegrees(rateZ * dt);
                GyroRotationDetector.this.updateMaxRotation();
                GyroRotationDetector.this.checkRotation();
            }
            GyroRotationDetector.this.lastTimestamp = event.timestamp;
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
