/*
 * Registers SensorEventListeners on one lazily created, shared SensorManager, gated by the
 * AdSession in policy. Each register method returns early when isBlocked reports no policy or a
 * disabled one, then registers only when policy.isAllowed() is false; any Throwable is caught and
 * passed to ErrorLogger instead of reaching the caller. setPolicy must run before registering, and
 * unregisterSensor ignores the policy, so listeners can be removed at any time.
 */
package com.bytedance.sdk.openadsdk.device;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.text.codec.runtime.StringDecoder;

public class SensorUtil {
   private static SensorManager sensorManager;
   public static AdSession policy;
   /**
    * Sizes match the 3-axis readings and the 3x3 matrix used by SensorManager.getRotationMatrix
    * and getOrientation; being static, these arrays are shared by every caller.
    */
   public static final float[] accelerometerValues = new float[3];
   public static final float[] magneticValues = new float[3];
   public static final float[] rotationMatrix = new float[9];
   public static final float[] orientationAngles = new float[3];

   public static void registerLinearAcceleration(Context context, SensorEventListener listener, int sampleRate) {
      if (listener != null && context != null) {
         try {
            if (isBlocked()) {
               return;
            }

            if (policy == null || !policy.isAllowed()) {
               SensorManager sm = getSensorManager(context);
               // Type 10 is Sensor.TYPE_LINEAR_ACCELERATION.
               sm.registerListener(listener, sm.getDefaultSensor(10), sanitizeSensorDelay(sampleRate));
            }
         } catch (Throwable t) {
            ErrorLogger.log(StringDecoder.decodeAndDecrypt(new byte[0], 79), StringDecoder.decodeAndDecrypt(new byte[0], 209), t);
         }

      }
   }

   public static void registerMotionSensors(Context context, SensorEventListener listener, int sampleRate) {
      if (listener != null && context != null) {
         try {
            if (isBlocked()) {
               return;
            }

            if (policy == null || !policy.isAllowed()) {
               SensorManager sm = getSensorManager(context);
               // Types 1 and 2 are TYPE_ACCELEROMETER and TYPE_MAGNETIC_FIELD on the same
               // listener, so its onSensorChanged receives both and must tell them apart by
               // event.sensor type.
               sm.registerListener(listener, sm.getDefaultSensor(1), sanitizeSensorDelay(sampleRate));
               sm.registerListener(listener, sm.getDefaultSensor(2), sanitizeSensorDelay(sampleRate));
            }
         } catch (Throwable t) {
            ErrorLogger.log(Base64DecoderKt.decodeAndDecrypt(new byte[0], 8), StringDecoder.decodeAndDecrypt(new byte[0], 143), t);
         }

      }
   }

   public static void registerGyroscope(Context context, SensorEventListener listener, int sampleRate) {
      if (listener != null && context != null) {
         try {
            if (isBlocked()) {
               return;
            }

            if (policy == null || !policy.isAllowed()) {
               SensorManager sm = getSensorManager(context);
               // Type 4 is Sensor.TYPE_GYROSCOPE.
               sm.registerListener(listener, sm.getDefaultSensor(4), sanitizeSensorDelay(sampleRate));
            }
         } catch (Throwable t) {
            ErrorLogger.log(StringDecoder.decodeAndDecrypt(new byte[0], 34), Base64DecoderKt.decodeAndDecrypt(new byte[0], 149), t);
         }

      }
   }

   public static void setPolicy(AdSession ad) {
      policy = ad;
   }

   private static SensorManager getSensorManager(Context context) {
      // Double-checked locking creates the manager once; the first caller's context supplies it
      // and later contexts are ignored.
      if (sensorManager == null) {
         synchronized(SensorUtil.class) {
            if (sensorManager == null) {
               sensorManager = (SensorManager)context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[0], 99));
            }
         }
      }

      return sensorManager;
   }

   // Sensors stay off until a policy is set and enabled.
   private static boolean isBlocked() {
      if (policy == null) {
         return true;
      } else {
         return !policy.isEnabled();
      }
   }

   public static void registerAccelerometer(Context context, SensorEventListener listener, int sampleRate) {
      if (listener != null && context != null) {
         try {
            if (isBlocked()) {
               return;
            }

            if (policy == null || !policy.isAllowed()) {
               SensorManager sm = getSensorManager(context);
               // Type 1 is TYPE_ACCELEROMETER, the same sensor registerMotionSensors uses, here
               // without the magnetic field sensor.
               sm.registerListener(listener, sm.getDefaultSensor(1), sanitizeSensorDelay(sampleRate));
            }
         } catch (Throwable t) {
            ErrorLogger.log(StringDecoder.decodeAndDecrypt(new byte[0], 239), StringDecoder.decodeAndDecrypt(new byte[0], 137), t);
         }

      }
   }

   public static void unregisterSensor(Context context, SensorEventListener listener) {
      if (listener != null && context != null) {
         try {
            SensorManager sm = getSensorManager(context);
            // unregisterListener(listener) removes the listener from every sensor it was
            // registered for, so one call undoes any of the register methods.
            sm.unregisterListener(listener);
         } catch (Throwable t) {
            ErrorLogger.log(StringDecoder.decodeAndDecrypt(new byte[0], 29), Base64DecoderKt.decodeAndDecrypt(new byte[0], 53), t);
         }

      }
   }

   public static void vibrate(Context context, long duration) {
      if (context == null) {
         return;
      } else {
         Vibrator vibrator = (Vibrator)context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[0], 145));
         // Duration is in milliseconds.
         vibrator.vibrate(duration);
      }
   }

   // Unknown delay values fall back to SENSOR_DELAY_UI.
   private static int sanitizeSensorDelay(int delay) {
      switch(delay) {
         case 0:
         case 1:
         case 2:
         case 3:
            // 0 to 3 are SENSOR_DELAY_FASTEST, GAME, UI and NORMAL and pass through; for example 5
            // becomes 2.
            return delay;
         default:
            return 2;
      }
   }
}
