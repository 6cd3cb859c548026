/*
 * Connects JavaScript running in an ad page to the native host. JS names a handler, and dispatch
 * looks it up in a map that the constructor fills once, runs it with the JSON arguments, and
 * returns the handler's JSONObject as the reply. Most handlers reach the host through a weak
 * reference and either read data from it or forward a callback to it. They mark the reply with a
 * decoded status key set to 1 when the host or session is present and -1 when it is gone. Four
 * sensor listeners push readings back to JS through host.sendEvent, and JS starts and stops them
 * through register and unregister handlers that pass the listener to SensorUtil. The orientation
 * listener works on SensorUtil's static accelerometer, magnetic, rotation and orientation arrays,
 * so all bridge instances share that state.
 */
package com.bytedance.sdk.openadsdk.device;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.text.guard.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state beyond the context, the weak host reference, the handler table and four listener
 * objects. The listeners are created with the instance, so the same objects can later be passed to
 * SensorUtil's unregister calls.
 */
public class JsBridge {

    /**
     * Taken once from the host in the constructor and held strongly, unlike the host itself.
     * Sensor registration, unregistration and vibration use it, so those handlers and
     * registerSensors still work after the host has been collected.
     */
    private Context context;
    /**
     * Weak so the bridge does not keep the host alive. Every handler and listener reads it again
     * through getHost and treats null as "host gone": handlers reply with -1, and listeners drop
     * the event.
     */
    private WeakReference<BridgeHost> hostRef;
    /**
     * Keyed by decoded handler name and filled only in registerHandlers. Because it is a HashMap,
     * a later put under an equal key replaces the earlier handler, and the key set exposed by
     * getHandlerNames lists that name once.
     */
    private Map<String, JsHandler> handlers = new HashMap<>();

    // 传感器监听器
    private final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The type check keeps this listener from reporting anything other than accelerometer
            // readings, even if SensorUtil registers it for more than one sensor.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The host is looked up per event. If it has been collected, the reading is
                // dropped silently, but the listener stays registered with the system until one of
                // the unregister handlers or registerSensors removes it.
                BridgeHost host = getHost();
                if (host == null) return;
                // For TYPE_ACCELEROMETER, Android reports acceleration along the device x, y and z
                // axes in m/s², gravity included. For example, a phone lying flat reads about 0,
                // 0, 9.81.
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // 回调给 JS
                try {
                    // JSONObject.put with a float widens it to double and throws JSONException for
                    // NaN or infinite values. Such an event, and any failure inside sendEvent, is
                    // swallowed by the catch below, so one bad reading never stops later events.
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, 85), x);
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), y);
                    params.put(StringDecoder.decode(new byte[]{}, 52), z);
                    // Each reading becomes one event to JS carrying three numeric entries. Nothing
                    // is buffered or throttled here beyond the rate chosen at registration.
                    host.sendEvent(StringDecoder.decode(new byte[]{}, 157), params);
                } catch (Throwable ignored) {}
            }
        }
        // Accuracy changes are ignored on purpose in all four listeners; JS only ever sees raw
        // values.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    private final SensorEventListener gyroscopeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Gyroscope events carry angular speed around the x, y and z axes in radians per
            // second.
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                BridgeHost host = getHost();
                if (host == null) return;
                // The raw radian values read here are converted just below. Math.toDegrees
                // multiplies by 180/π, so 1.5708 rad/s becomes about 90.0 and 0.1 rad/s becomes
                // about 5.73 deg/s.
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // 转换为角度回调给 JS
                x = (float) Math.toDegrees(x);
                y = (float) Math.toDegrees(y);
                z = (float) Math.toDegrees(z);
                // The casts back to float keep the payload type the same as the other listeners at
                // the cost of some precision.
                try {
                    JSONObject params = new JSONObject();
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), x);
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84), y);
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120), z);
                    // Uses its own event name, so JS can tell gyroscope readings apart from the
                    // accelerometer stream even though the payload shape matches.
                    host.sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168), params);
                } catch (Throwable ignored) {}
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    private final SensorEventListener linearAccelerationListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Linear acceleration is acceleration with gravity already removed by Android, in
            // m/s². A resting phone reads near 0, 0, 0 here, whereas the accelerometer reports
            // about 9.81 on one axis.
            if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                BridgeHost host = getHost();
                if (host == null) return;
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Unlike the gyroscope values, these are sent unconverted, in the same units
                // Android delivered.
                try {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, 4), x);
                    params.put(StringDecoder.decode(new byte[]{}, 189), y);
                    params.put(StringDecoder.decode(new byte[]{}, 240), z);
                    // Failures building or sending this payload are swallowed exactly as in the
                    // other listeners.
                    host.sendEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), params);
                } catch (Throwable ignored) {}
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    private final SensorEventListener orientationListener = new SensorEventListener() {
        // A single listener receives both accelerometer and magnetic-field events, because
        // registerMotionSensors is given this one object. Each event refreshes one cache, and the
        // angles are recomputed from both caches.
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 始终更新本地缓存（accelerometerValues / magneticValues）
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The copy length comes from the cached array, so any extra values in the event
                // are not copied. The cache is static on SensorUtil, so every bridge instance
                // writes to the same array.
                System.arraycopy(event.values, 0, SensorUtil.accelerometerValues, 0, SensorUtil.accelerometerValues.length);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // The magnetic cache is refreshed the same way. Until both sensor types have
                // delivered at least one event, the next computation uses whatever the other
                // static array still holds.
                System.arraycopy(event.values, 0, SensorUtil.magneticValues, 0, SensorUtil.magneticValues.length);
            }

            // 计算方向角并回调给 JS
            float[] rotation = SensorUtil.rotationMatrix;
            // The rotation matrix is rebuilt from the two cached vectors on every event of either
            // type. Its boolean result is not checked; when Android cannot form a matrix, for
            // example in free fall, the array keeps its previous contents, and getOrientation
            // works from those.
            SensorManager.getRotationMatrix(rotation, null, SensorUtil.accelerometerValues, SensorUtil.magneticValues);
            float[] orientation = SensorUtil.orientationAngles;
            // getOrientation writes azimuth, pitch and roll in radians into the shared array.
            // Azimuth and roll lie in −π..π and pitch in −π/2..π/2, and none of them is converted
            // to degrees.
            SensorManager.getOrientation(rotation, orientation);
            // The host check comes after the computation, so the caches and matrix keep updating
            // even when there is nobody to send to.
            BridgeHost host = getHost();
            if (host == null) return;
            // The three values are read from the shared static array immediately after computing.
            // Another event arriving in between could overwrite it, since nothing here locks the
            // arrays.
            float a = orientation[0];
            float p = orientation[1];
            float r = orientation[2];
            try {
                JSONObject params = new JSONObject();
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), a);
                params.put(StringDecoder.decode(new byte[]{}, 242), p);
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169), r);
                // Sent under its own event name, with the three angles as separate numeric
                // entries.
                host.sendEvent(StringDecoder.decode(new byte[]{}, 82), params);
            } catch (Throwable ignored) {}
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    /**
     * The host must not be null, because getContext is called on it before anything else. The
     * handler table is filled last, so every entry exists before any dispatch can run.
     */
    public JsBridge(BridgeHost host) {
        this.context = host.getContext();
        this.hostRef = new WeakReference<>(host);
        registerHandlers();
    }

    /**
     * Returns null both when no reference was set and when the host has been garbage-collected.
     * Callers treat the two cases the same.
     */
    private BridgeHost getHost() {
        if (hostRef == null) return null;
        return hostRef.get();
    }

    /**
     * Returns null when the host is gone or the host reports no session. The session-check
     * handlers reply -1 in either case.
     */
    private AdSession getSession() {
        BridgeHost host = getHost();
        if (host == null) return null;
        return host.getAdSession();
    }

    // 注册所有 JB 的处理器
    private void registerHandlers() {
        // Replies with the host's template info, adding a status of 1 to the object the host
        // returned. If the host is present but returns null, a fresh object with -1 is sent; if
        // the host is gone, a fresh object with -1 under another key is sent.
        handlers.put(StringDecoder.decode(new byte[]{}, 147), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                if (host != null) {
                    JSONObject d = host.getTemplateInfo();
                    if (d != null) {
                        d.put(StringDecoder.decode(new byte[]{}, 165), 1);
                        return d;
                    } else {
                        d = new JSONObject();
                        d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), -1);
                        return d;
                    }
                }
                JSONObject d = new JSONObject();
                d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), -1);
                return d;
            }
        });

        // Builds a configuration reply. Three constant entries come first, then the names of all
        // handlers registered at call time, then host-supplied app, SDK, device and network
        // values. The extra parameters come last, so an extra whose key equals an earlier entry
        // overwrites it.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject cfg = new JSONObject();
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), 1);
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 114));
                cfg.put(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 53));
                JSONArray names = new JSONArray();
                // The names are read from the live key set when the handler runs. Because
                // registration has finished by then, this lists every handler, including this one,
                // in HashMap iteration order.
                for (String k : getHandlerNames()) names.put(k);
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), names);
                BridgeHost host = getHost();
                if (host != null) {
                    cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), host.getAppName());
                    cfg.put(StringDecoder.decode(new byte[]{}, 164), host.getAppVersion());
                    cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), host.getSdkVersion());
                    cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128), host.getDeviceId());
                    cfg.put(StringDecoder.decode(new byte[]{}, 169), host.getNetworkType());
                    // If getExtraParams returns null, the loop below throws; dispatch then logs
                    // the error and returns null instead of a partial config.
                    Map<String, String> extras = host.getExtraParams();
                    for (String k : extras.keySet()) {
                        cfg.put(k, extras.get(k));
                    }
                }
                return cfg;
            }
        });

        // Replies with fixed values only and never touches the host, so it answers the same way
        // even after the host is gone.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), 1);
                d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149));
                d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34));
                d.put(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 196));
                return d;
            }
        });

        // Only checks whether a session currently exists and reports 1 or -1; the session object
        // itself is not used or returned.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                AdSession s = getSession();
                JSONObject d = new JSONObject();
                if (s == null) {
                    d.put(StringDecoder.decode(new byte[]{}, 226), -1);
                    return d;
                } else {
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), 1);
                    return d;
                }
            }
        });

        // Another session-presence probe with the same shape as the one above, differing only in
        // the decoded name and keys.
        handlers.put(StringDecoder.decode(new byte[]{}, 236), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                AdSession s = getSession();
                JSONObject d = new JSONObject();
                if (s == null) {
                    d.put(StringDecoder.decode(new byte[]{}, 95), -1);
                    return d;
                } else {
                    d.put(StringDecoder.decode(new byte[]{}, 200), 1);
                    return d;
                }
            }
        });

        // Replies with the host's current volume next to the status. The value is passed through
        // as the host reports it, without range checks.
        handlers.put(StringDecoder.decode(new byte[]{}, 145), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                if (host == null) {
                    JSONObject d = new JSONObject();
                    d.put(StringDecoder.decode(new byte[]{}, 252), -1);
                    return d;
                }
                JSONObject d = new JSONObject();
                d.put(StringDecoder.decode(new byte[]{}, 232), 1);
                d.put(StringDecoder.decode(new byte[]{}, 107), host.getVolume());
                return d;
            }
        });

        // Reports the host's play state with status 1, or -1 when the host is gone.
        handlers.put(StringDecoder.decode(new byte[]{}, 163), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                if (host == null) {
                    JSONObject d = new JSONObject();
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), -1);
                    return d;
                }
                JSONObject d = new JSONObject();
                d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152), 1);
                d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), host.getPlayState());
                return d;
            }
        });

        // Unlike the template handler, the screen-info object is used without a null check. If the
        // host returns null, the put throws and dispatch returns null.
        handlers.put(StringDecoder.decode(new byte[]{}, 148), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                if (host == null) {
                    JSONObject d = new JSONObject();
                    d.put(StringDecoder.decode(new byte[]{}, 235), -1);
                    return d;
                }
                JSONObject d = host.getScreenInfo();
                d.put(StringDecoder.decode(new byte[]{}, 8), 1);
                return d;
            }
        });

        // 注册加速度计
        handlers.put(StringDecoder.decode(new byte[]{}, 243), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    int rate = SensorManager.SENSOR_DELAY_UI;
                    if (params != null) {
                        rate = params.optInt(StringDecoder.decode(new byte[]{
                                (byte) 0x37, (byte) 0x59, (byte) 0x2F, (byte) 0x47, (byte) 0x3D, (byte) 0x75, (byte) 0x6,
                                (byte) 0xC1, (byte) 0xBE, (byte) 0xB3, (byte) 0xEF, (byte) 0x12, (byte) 0x28, (byte) 0xD,
                                (byte) 0x6, (byte) 0xF5
                        }, 15), SensorManager.SENSOR_DELAY_UI);
                    }
                    // Registering the shared listener object means that a later unregister with
                    // the same object can remove it.
                    SensorUtil.registerAccelerometer(context, accelerometerListener, rate);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), 1);
                } catch (Throwable t) {
                    // On failure, the error is logged and the reply carries -1 together with
                    // t.toString(), so JS sees the exception class and message rather than a null
                    // reply.
                    ErrorLogger.error(StringDecoder.decode(new byte[]{}, 196),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), t);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), -1);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168), t.toString());
                }
                return d;
            }
        });

        // 注销加速度计
        handlers.put(StringDecoder.decode(new byte[]{}, 39), new JsHandler() {
            // Stops accelerometer events by handing the same listener instance to SensorUtil.
            // Failures are reported in the reply the same way as for registration.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    SensorUtil.unregisterSensor(context, accelerometerListener);
                    d.put(StringDecoder.decode(new byte[]{}, 90), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196),
                            StringDecoder.decode(new byte[]{}, 131), t);
                    d.put(StringDecoder.decode(new byte[]{}, 250), -1);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), t.toString());
                }
                return d;
            }
        });

        // 注册陀螺仪
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), new JsHandler() {
            // Starts gyroscope events. The rate is resolved the same way as for the accelerometer,
            // with SENSOR_DELAY_UI used when the params or the key are missing.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    int rate = SensorManager.SENSOR_DELAY_UI;
                    if (params != null) {
                        rate = params.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorUtil.registerGyroscope(context, gyroscopeListener, rate);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), 1);
                } catch (Throwable t) {
                    // Errors are logged and returned to JS instead of propagating, so dispatch's
                    // catch is not reached for sensor failures.
                    ErrorLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9),
                            StringDecoder.decode(new byte[]{}, 98), t);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), -1);
                    d.put(StringDecoder.decode(new byte[]{}, 2), t.toString());
                }
                return d;
            }
        });

        // 注销陀螺仪
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), new JsHandler() {
            // Stops gyroscope events using the gyroscope listener instance.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    SensorUtil.unregisterSensor(context, gyroscopeListener);
                    d.put(StringDecoder.decode(new byte[]{}, 4), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), t);
                    d.put(StringDecoder.decode(new byte[]{}, 48), -1);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), t.toString());
                }
                return d;
            }
        });

        // 注册线性加速度
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), new JsHandler() {
            // Starts linear-acceleration events. The optional rate is read from the params with
            // the same default.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    int rate = SensorManager.SENSOR_DELAY_UI;
                    if (params != null) {
                        rate = params.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorUtil.registerLinearAcceleration(context, linearAccelerationListener, rate);
                    d.put(StringDecoder.decode(new byte[]{}, 81), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), t);
                    d.put(StringDecoder.decode(new byte[]{}, 37), -1);
                    d.put(StringDecoder.decode(new byte[]{}, 229), t.toString());
                }
                return d;
            }
        });

        // 注销线性加速度
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23), new JsHandler() {
            // Stops linear-acceleration events. The reply carries 1 on success or -1 plus the
            // exception text.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    SensorUtil.unregisterSensor(context, linearAccelerationListener);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(StringDecoder.decode(new byte[]{}, 29),
                            StringDecoder.decode(new byte[]{}, 67), t);
                    d.put(StringDecoder.decode(new byte[]{}, 90), -1);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), t.toString());
                }
                return d;
            }
        });

        // 注册设备方向
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43), new JsHandler() {
            // Starts orientation events. registerMotionSensors attaches the single orientation
            // listener to the motion sensors, which is why that listener branches on both the
            // accelerometer and magnetic-field types.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    int rate = SensorManager.SENSOR_DELAY_UI;
                    if (params != null) {
                        rate = params.optInt(StringDecoder.decode(new byte[]{}, 73), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorUtil.registerMotionSensors(context, orientationListener, rate);
                    d.put(StringDecoder.decode(new byte[]{}, 19), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), t);
                    d.put(StringDecoder.decode(new byte[]{}, 198), -1);
                    d.put(StringDecoder.decode(new byte[]{}, 56), t.toString());
                }
                return d;
            }
        });

        // 注销设备方向
        handlers.put(StringDecoder.decode(new byte[]{}, 232), new JsHandler() {
            // Stops orientation events with a single unregister call for the orientation listener.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    SensorUtil.unregisterSensor(context, orientationListener);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(StringDecoder.decode(new byte[]{}, 247),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), t);
                    d.put(StringDecoder.decode(new byte[]{}, 57), -1);
                    d.put(StringDecoder.decode(new byte[]{}, 142), t.toString());
                }
                return d;
            }
        });

        // 震动 300ms
        handlers.put(StringDecoder.decode(new byte[]{}, 151), new JsHandler() {
            // Vibrates for 300 ms. The duration is fixed here, and any params are ignored.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    SensorUtil.vibrate(context, 300L);
                    d.put(StringDecoder.decode(new byte[]{}, 39), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(StringDecoder.decode(new byte[]{}, 240),
                            StringDecoder.decode(new byte[]{}, 100), t);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), -1);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), t.toString());
                }
                return d;
            }
        });

        // 震动 150ms
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84), new JsHandler() {
            // Same as the 300 ms handler but with a fixed 150 ms duration. Errors are logged and
            // returned in the reply.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                try {
                    SensorUtil.vibrate(context, 150L);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), 1);
                } catch (Throwable t) {
                    ErrorLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15),
                            StringDecoder.decode(new byte[]{}, 232), t);
                    d.put(StringDecoder.decode(new byte[]{}, 122), -1);
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), t.toString());
                }
                return d;
            }
        });

        // Replies with the host's material info plus a status of 1. There is no null check on the
        // host's object, so a null result makes dispatch return null.
        handlers.put(StringDecoder.decode(new byte[]{}, 247), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.getMaterialInfo();
                    d.put(StringDecoder.decode(new byte[]{}, 181), 1);
                    return d;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), -1);
                    return res;
                }
            }
        });

        // Notifies the host that rendering succeeded. The reply only confirms whether a host was
        // there to notify.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onRenderSuccess();
                    res.put(StringDecoder.decode(new byte[]{}, 84), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 214), -1);
                    return res;
                }
            }
        });

        // Replies with an empty object and no status key, whether or not a host exists.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                JSONObject d = new JSONObject();
                return d;
            }
        });

        // Forwards a reporting event to the host and needs both a host and non-null params. A
        // missing name key becomes null through optString's default, and a missing or non-object
        // payload becomes null through optJSONObject.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null && params != null) {
                    host.reportEvent(params.optString(StringDecoder.decode(new byte[]{}, 57), null), params.optJSONObject(StringDecoder.decode(new byte[]{}, 101)));
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 177), -1);
                    return res;
                }
            }
        });

        // Confirms host presence only. A later put under an equal key replaces this instance
        // during construction, so dispatch never runs it.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), -1);
                    return res;
                }
            }
        });

        // Host-presence probe: 1 when the host is reachable, -1 otherwise, with no other content.
        handlers.put(StringDecoder.decode(new byte[]{}, 198), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(StringDecoder.decode(new byte[]{}, 174), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), -1);
                    return res;
                }
            }
        });

        // Another host-presence probe of the same shape.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 18), -1);
                    return res;
                }
            }
        });

        // Replies with the host's page info marked 1. As with the other getters, a null result
        // from the host ends in a null reply from dispatch.
        handlers.put(StringDecoder.decode(new byte[]{}, 220), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.getPageInfo();
                    d.put(StringDecoder.decode(new byte[]{}, 159), 1);
                    return d;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), -1);
                    return res;
                }
            }
        });

        // Tells the host the page is closing. The reply only reports whether the call was made.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onPageClose();
                    res.put(StringDecoder.decode(new byte[]{}, 98), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 40), -1);
                    return res;
                }
            }
        });

        // Passes the JS params straight to the host's click handling, including null when JS sent
        // none.
        handlers.put(StringDecoder.decode(new byte[]{}, 59), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleClick(params);
                    res.put(StringDecoder.decode(new byte[]{}, 162), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 160), -1);
                    return res;
                }
            }
        });

        // Replies with the host's video info marked 1, or a fresh object with -1 when the host is
        // gone.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.getVideoInfo();
                    d.put(StringDecoder.decode(new byte[]{}, 166), 1);
                    return d;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 157), -1);
                    return res;
                }
            }
        });

        // Replies with the host's click info marked 1. Like the other getters, it changes the
        // object the host returned rather than a new one.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.getClickInfo();
                    d.put(StringDecoder.decode(new byte[]{}, 92), 1);
                    return d;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), -1);
                    return res;
                }
            }
        });

        // Checks one key in the host's download info. isNull is true when the key is absent or
        // holds JSON null; the host's data is still returned in that case, only with a status of
        // -1 instead of 1.
        handlers.put(StringDecoder.decode(new byte[]{}, 2), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.getDownloadInfo();
                    if (d.isNull(StringDecoder.decode(new byte[]{}, 81))) {
                        d.put(StringDecoder.decode(new byte[]{}, 27), -1);
                        return d;
                    } else {
                        d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), 1);
                        return d;
                    }

                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 46), -1);
                    return res;
                }
            }
        });

        // Forwards the params to the host's open handling and confirms with 1.
        handlers.put(StringDecoder.decode(new byte[]{}, 68), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleOpen(params);
                    res.put(StringDecoder.decode(new byte[]{}, 129), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 113), -1);
                    return res;
                }
            }
        });

        // Forwards the params to the host's download handling. Any exception from the host reaches
        // dispatch, which returns null.
        handlers.put(StringDecoder.decode(new byte[]{}, 144), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleDownload(params);
                    res.put(StringDecoder.decode(new byte[]{}, 73), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 0), -1);
                    return res;
                }
            }
        });

        // Forwards the params to the host's share handling.
        handlers.put(StringDecoder.decode(new byte[]{}, 48), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleShare(params);
                    res.put(StringDecoder.decode(new byte[]{}, 22), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 155), -1);
                    return res;
                }
            }
        });

        // Forwards the params to the host's dislike handling.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleDislike(params);
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 130), -1);
                    return res;
                }
            }
        });

        // Replies with the host's reward info marked 1.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.getRewardInfo();
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25), 1);
                    return d;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 55), -1);
                    return res;
                }
            }
        });

        // Tells the host the user skipped. The params are not used.
        handlers.put(StringDecoder.decode(new byte[]{}, 56), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onSkip();
                    res.put(StringDecoder.decode(new byte[]{}, 215), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 143), -1);
                    return res;
                }
            }
        });

        // Forwards the params to the host's copy handling.
        handlers.put(StringDecoder.decode(new byte[]{}, 125), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleCopy(params);
                    res.put(StringDecoder.decode(new byte[]{}, 107), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 149), -1);
                    return res;
                }
            }
        });

        // Notifies the host of a user interaction, without params.
        handlers.put(StringDecoder.decode(new byte[]{}, 251), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onInteraction();
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 187), -1);
                    return res;
                }
            }
        });

        // Notifies the host that video playback started.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onVideoStart();
                    res.put(StringDecoder.decode(new byte[]{}, 183), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), -1);
                    return res;
                }
            }
        });

        // Notifies the host that video playback paused.
        handlers.put(StringDecoder.decode(new byte[]{}, 19), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onVideoPause();
                    res.put(StringDecoder.decode(new byte[]{}, 52), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85), -1);
                    return res;
                }
            }
        });

        // Notifies the host that video playback resumed.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onVideoResume();
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), -1);
                    return res;
                }
            }
        });

        // Host-presence probe that touches nothing on the host.
        handlers.put(StringDecoder.decode(new byte[]{}, 141), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), -1);
                    return res;
                }
            }
        });

        // Forwards the params to the host's feedback handling.
        handlers.put(StringDecoder.decode(new byte[]{}, 42), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleFeedback(params);
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 88), -1);
                    return res;
                }
            }
        });

        // Host-presence probe with no side effects.
        handlers.put(StringDecoder.decode(new byte[]{}, 152), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), -1);
                    return res;
                }
            }
        });

        // Notifies the host that video playback completed.
        handlers.put(StringDecoder.decode(new byte[]{}, 131), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onVideoComplete();
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), -1);
                    return res;
                }
            }
        });

        // Notifies the host of a video error. No error details from JS are passed on.
        handlers.put(StringDecoder.decode(new byte[]{}, 225), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.onVideoError();
                    res.put(StringDecoder.decode(new byte[]{}, 194), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), -1);
                    return res;
                }
            }
        });

        // Forwards the params to the host's generic video-event handling.
        handlers.put(StringDecoder.decode(new byte[]{}, 161), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    host.handleVideoEvent(params);
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 215), -1);
                    return res;
                }
            }
        });

        // Host-presence probe.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(StringDecoder.decode(new byte[]{}, 46), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 239), -1);
                    return res;
                }
            }
        });

        // Host-presence probe.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(StringDecoder.decode(new byte[]{}, 14), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), -1);
                    return res;
                }
            }
        });

        // Host-presence probe.
        handlers.put(StringDecoder.decode(new byte[]{}, 230), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(StringDecoder.decode(new byte[]{}, 17), 1);
                    return res;
                } else {
                    res.put(StringDecoder.decode(new byte[]{}, 96), -1);
                    return res;
                }
            }
        });

        // 与前面同一个键，覆盖先前注册的处理器
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), new JsHandler() {
            // This is the instance that dispatch reaches for that name; it also only confirms host
            // presence.
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    res.put(StringDecoder.decode(new byte[]{}, 134), 1);
                    return res;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), -1);
                    return res;
                }
            }
        });

        // Asks the host for video state, using the JS params as the query, and marks the result
        // with 1.
        handlers.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.queryVideoState(params);
                    d.put(StringDecoder.decode(new byte[]{}, 60), 1);
                    return d;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), -1);
                    return res;
                }
            }
        });

        // Asks the host for data using the JS params and marks the returned object with 1.
        handlers.put(StringDecoder.decode(new byte[]{}, 29), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                BridgeHost host = getHost();
                JSONObject res = new JSONObject();
                if (host != null) {
                    JSONObject d = host.queryData(params);
                    d.put(StringDecoder.decode(new byte[]{}, 85), 1);
                    return d;
                } else {
                    res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), -1);
                    return res;
                }
            }
        });

        // Session-presence probe: -1 when getSession yields null, 1 otherwise.
        handlers.put(StringDecoder.decode(new byte[]{}, 0), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                AdSession s = getSession();
                JSONObject d = new JSONObject();
                if (s == null) {
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), -1);
                    return d;
                } else {
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), 1);
                    return d;
                }
            }
        });

        // Session-presence probe of the same shape.
        handlers.put(StringDecoder.decode(new byte[]{}, 172), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                AdSession s = getSession();
                JSONObject d = new JSONObject();
                if (s == null) {
                    d.put(StringDecoder.decode(new byte[]{}, 76), -1);
                    return d;
                } else {
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), 1);
                    return d;
                }
            }
        });

        // Session-presence probe of the same shape.
        handlers.put(StringDecoder.decode(new byte[]{}, 182), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                AdSession s = getSession();
                JSONObject d = new JSONObject();
                if (s == null) {
                    d.put(StringDecoder.decode(new byte[]{}, 36), -1);
                    return d;
                } else {
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), 1);
                    return d;
                }
            }
        });

        // Session-presence probe of the same shape.
        handlers.put(StringDecoder.decode(new byte[]{}, 121), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                AdSession s = getSession();
                JSONObject d = new JSONObject();
                if (s == null) {
                    d.put(StringDecoder.decode(new byte[]{}, 42), -1);
                    return d;
                } else {
                    d.put(StringDecoder.decode(new byte[]{}, 189), 1);
                    return d;
                }
            }
        });

        // Session-presence probe of the same shape, and the last handler registered.
        handlers.put(StringDecoder.decode(new byte[]{}, 156), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject params) throws Throwable {
                AdSession s = getSession();
                JSONObject d = new JSONObject();
                if (s == null) {
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), -1);
                    return d;
                } else {
                    d.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111), 1);
                    return d;
                }
            }
        });
    }

    /**
     * 注销全部四个传感器监听器
     */
    public void registerSensors() {
        // Uses only the context captured at construction, so it can run after the host is gone.
        // Each listener is passed separately, including the orientation listener that serves two
        // sensor types.
        SensorUtil.unregisterSensor(context, accelerometerListener);
        SensorUtil.unregisterSensor(context, gyroscopeListener);
        SensorUtil.unregisterSensor(context, linearAccelerationListener);
        SensorUtil.unregisterSensor(context, orientationListener);
    }

    /**
     * Handlers may throw any Throwable; dispatch catches it and turns it into a logged error and a
     * null reply.
     */
    public interface JsHandler {
        JSONObject handle(JSONObject params) throws Throwable;
    }

    /**
     * Returns the HashMap's live key view, not a copy. Removing a name through this set also
     * removes that handler from the table.
     */
    public Set<String> getHandlerNames() {
        return handlers.keySet();
    }

    /**
     * Looks up a handler by name and runs it. An unknown name gets a reply with -1, whereas an
     * exception inside a handler is logged and produces null, so callers must handle both shapes.
     */
    public JSONObject dispatch(String name, JSONObject params) {
        try {
            JsHandler h = handlers.get(name);
            if (h == null) {
                JSONObject res = new JSONObject();
                res.put(StringDecoder.decode(new byte[]{}, 136), -1);
                return res;
            }
            // The params are passed through unchanged and may be null. The sensor handlers and the
            // reporting handler check for that, while the forwarding handlers hand null on to the
            // host.
            return h.handle(params);
        } catch (Throwable e) {
            // Errors from any handler are logged under one fixed pair of decoded tags, so the log
            // does not show which name was dispatched.
            ErrorLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76),
                    StringDecoder.decode(new byte[]{}, 135), e);
        }
        // Reached only after the catch above; a successful lookup returns directly from inside the
        // try.
        return null;
    }

}
