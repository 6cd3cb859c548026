/*
 * Singleton that turns two kinds of device sensor events into callbacks for ad views. A
 * ShakeDetector, created by the first registerView call, sends each shake value to just one
 * registered view, the visible one nearest the screen's vertical centre, and is restarted 500 ms
 * later. A GyroRotationDetector, created by the first registerCallback call and then only updated,
 * passes each rotation type to the first registered RotateCallback; start and stop act on this
 * detector only. Registrations live in copy-on-write lists, so they can be added or removed while
 * events iterate over them. checkThrottle offers a separate process-wide 500 ms gate.
 */
package com.kwad.components.ad.nativead;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import com.obfuscator.runtime.strings.StringDecoder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.sensor.GyroRotationDetector;
import com.kwad.sdk.core.sensor.ShakeCallback;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.SystemInfoUtils;
import com.kwad.sdk.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RotationAdManager {

    private CopyOnWriteArrayList<ViewEntry> viewEntries = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<CallbackHolder> callbackHolders = new CopyOnWriteArrayList<>();

    /**
     * Shared by every caller of checkThrottle; starting at 0 means the first call passes once the
     * device has been up more than 500 ms.
     */
    private static long lastCheckTime = 0;

    /**
     * These static accessors return the instance's own list and sensor objects, not copies, to
     * code holding a manager reference.
     */
    public static CopyOnWriteArrayList getViewEntries(RotationAdManager manager) {
        return manager.viewEntries;
    }

    public static ShakeDetector getSensor(RotationAdManager manager) {
        return manager.sensor;
    }

    public static CopyOnWriteArrayList getCallbackHolders(RotationAdManager manager) {
        return manager.callbackHolders;
    }

    // Notifies the visible view whose edge lies closest to the vertical centre of the screen.
    private void dispatchToNearestView(double angle) {
        CopyOnWriteArrayList<ViewEntry> entries = this.viewEntries;
        // The config ratio is scaled to a whole percentage and truncated, e.g. 0.5 gives 50; a
        // view must show at least that share to be considered.
        int visiblePercent = (int) (SdkConfigManager.getVisibleAreaRatio() * 100.0F);
        if (!entries.isEmpty()) {
            int minDistance = Integer.MAX_VALUE;
            ViewEntry nearest = null;
            ViewEntry tied = null;
            // Views whose visible rect is empty, or whose visible share is below the threshold,
            // are skipped.
            for (ViewEntry entry : entries) {
                WeakReference<View> weakReference = entry.viewRef;
                if (weakReference != null) {
                    Rect rect = new Rect();
                    if (weakReference.get().getGlobalVisibleRect(rect) && ViewUtils.getVisiblePercent(weakReference.get(), true) >= visiblePercent) {
                        int centerY = this.refHeight / 2;
                        // Distance is measured from whichever edge, top or bottom, is closer to
                        // the centre: with refHeight 2000 the centre is 1000, and a view spanning
                        // 700 to 1200 scores min(300, 200) = 200.
                        int min = Math.min(Math.abs(rect.top - centerY), Math.abs(rect.bottom - centerY));
                        if (min < minDistance) {
                            nearest = entry;
                            minDistance = min;
                        } else if (min == minDistance) {
                            tied = entry;
                        }
                    }
                }
            }
            if (nearest != null) {
                if (tied != null) {
                    Rect rect = new Rect();
                    nearest.viewRef.get().getGlobalVisibleRect(rect);
                    Rect tiedRect = new Rect();
                    tied.viewRef.get().getGlobalVisibleRect(tiedRect);
                    // On a tie, the view whose top edge lies lower on screen wins; e.g. tops at
                    // 400 and 900 pick the one at 900.
                    if (rect.top < tiedRect.top) {
                        nearest = tied;
                    }
                }
                // Only one callback fires per event; the other views get nothing even if they are
                // visible.
                nearest.callback.onAngleChanged(angle);
            }
        }
    }

    /**
     * Screen height captured on the first registerView call and used as the reference for the
     * centre line; it is 0 until then.
     */
    private int refHeight;

    /**
     * Holds the view through a WeakReference, so registration alone does not keep the view
     * reachable, while the callback is held strongly until unregisterView removes it.
     */
    public static final class ViewEntry {
        private final WeakReference<View> viewRef;
        private final AngleCallback callback;

        public ViewEntry(AngleCallback callback, View view) {
            viewRef = new WeakReference<>(view);
            this.callback = callback;
        }

        public static AngleCallback getCallback(ViewEntry entry) {
            return entry.callback;
        }

        public static WeakReference getViewRef(ViewEntry entry) {
            return entry.viewRef;
        }
    }

    /**
     * Both sensors stay null until first needed: sensor is created by registerView, matrixSensor
     * by registerCallback.
     */
    private ShakeDetector sensor;
    private GyroRotationDetector matrixSensor;

    public interface AngleCallback {
        void onAngleChanged(double angle);
    }

    public static RotationAdManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Has no effect before registerCallback has created the rotation detector; any Throwable from
     * starting it is reported rather than thrown.
     */
    public final void start(Context context) {
        try {
            if (matrixSensor != null) {
                matrixSensor.start(context);
            }
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void dispatchAngle(RotationAdManager rotationAdManager, double angle) {
        rotationAdManager.dispatchToNearestView(angle);
    }

    public final void registerView(float threshold, View view, AngleCallback callback) {
        // Null views, or views without a context, are ignored. Only the first accepted call sets
        // refHeight and the shake threshold; later thresholds are not applied.
        if (view != null && view.getContext() != null) {
            if (sensor == null) {
                refHeight = SystemInfoUtils.getScreenHeight(view.getContext());
                initSensor(threshold, view.getContext());
            }
            final ViewEntry entry = new ViewEntry(callback, view);
            viewEntries.add(entry);
        }
    }

    public final void unregisterView(AngleCallback listener) {
        for (ViewEntry entry : viewEntries) {
            // Matches by reference, so every entry registered with this callback is removed;
            // removing while iterating is allowed because the loop walks a snapshot of the
            // copy-on-write list.
            if (entry.callback == listener) {
                viewEntries.remove(entry);
            }
        }
        Logger2.d(StringDecoder.decode(new byte[]{}, 2), Base64DecoderKt.decode(new byte[]{}, 7) + viewEntries.size());
    }

    private void initSensor(float shakePower, Context context) {
        sensor = new ShakeDetector(shakePower);
        // The list is replaced here, before registerView adds its entry, so the first view still
        // lands in the new list.
        viewEntries = new CopyOnWriteArrayList<>();
        sensor.setListener(new ShakeCallback() {
            @Override
            public final void onShake(double val) {
                if (viewEntries != null) {
                    dispatchToNearestView(val);
                    // The detector is restarted 500 ms after each shake has been dispatched.
                    ExceptionFormatter.postDelayed(new AsyncTask2() {
                        @Override
                        public final void doTask() {
                            Logger2.d(StringDecoder.decode(new byte[]{}, 47), Base64DecoderKt.decode(new byte[]{}, 225));
                            sensor.restart();
                        }
                    }, null, 500L);
                }
            }

            @Override
            public final void onShakeUnavailable() {
            }
        });
        sensor.setThreshold(shakePower);
        sensor.start(context);
    }

    public final void registerCallback(AdMatrixInfo.RotateInfo rotateInfo, Context context, RotateCallback callback) {
        // The first call creates and starts the detector with this rotateInfo; later calls only
        // push the new rotateInfo to the existing detector.
        if (matrixSensor == null) {
            initMatrixSensor(rotateInfo, context);
        } else {
            matrixSensor.updateRotateInfo(rotateInfo);
        }
        CallbackHolder holder = new CallbackHolder(callback, context);
        // The same callback may be added more than once; unregisterCallback removes all copies.
        callbackHolders.add(holder);
    }

    public final void stop(Context context) {
        try {
            if (matrixSensor != null) {
                matrixSensor.stop(context);
            }
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public final void unregisterCallback(RotateCallback callback) {
        for (CallbackHolder holder : callbackHolders) {
            if (holder != null && holder.callback == callback) {
                callbackHolders.remove(holder);
            }
        }
        Logger2.d(StringDecoder.decode(new byte[]{}, 126), Base64DecoderKt.decode(new byte[]{}, 254) + callbackHolders.size());
    }

    // Returns true at most once every 500 ms.
    public static synchronized boolean checkThrottle() {
        // elapsedRealtime is monotonic, so changing the wall clock does not affect the gate: after
        // a pass at 10,000 ms, a call at 10,400 returns false and one at 10,501 returns true.
        long uptime = SystemClock.elapsedRealtime();
        if (uptime - lastCheckTime <= 500L) {
            return false;
        }
        lastCheckTime = uptime;
        return true;
    }

    private void initMatrixSensor(AdMatrixInfo.RotateInfo rotateInfo, Context context) {
        matrixSensor = new GyroRotationDetector(rotateInfo);
        matrixSensor.setListener(new com.kwad.sdk.core.sensor.RotateCallback() {
            // Only the first holder with a callback is notified.
            @Override
            public final void onRotate(String type) {
                if (callbackHolders != null) {
                    Iterator<CallbackHolder> iterator = callbackHolders.iterator();
                    CallbackHolder holder;
                    // Skips null holders and holders with a null callback; if none remains, the
                    // event is dropped.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        holder = iterator.next();
                    } while (holder == null || holder.callback == null);
                    holder.callback.onRotate(type);
                }
            }

            @Override
            public final void onRotateUnavailable() {
            }
        });
        // The detector is started here as soon as it is created, independently of start(Context).
        matrixSensor.start(context);
    }

    public static final class CallbackHolder {
        private RotateCallback callback;
        private Context context;

        public CallbackHolder(RotateCallback callback, Context context) {
            this.callback = callback;
            this.context = context;
        }

        public static RotateCallback getCallback(CallbackHolder holder) {
            return holder.callback;
        }
    }

    public interface RotateCallback {
        void onRotate(String type);
    }

    /**
     * The instance is created when this holder class is first initialised, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    public static final class SingletonHolder {
        private static final RotationAdManager instance = new RotationAdManager();

        public static RotationAdManager getInstance() {
            return instance;
        }

    }

}
