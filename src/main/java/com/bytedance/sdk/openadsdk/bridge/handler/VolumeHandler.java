/*
 * Forwards a volume value from a bridge message to a single listener shared by every handler.
 * setCallback stores that listener in a static weak reference, and register adds a factory on
 * Request2 that creates a handler per request. run2 reads an integer from the message and calls
 * onVolumeChanged with it. If the message is null or lacks the value, it calls onCancel instead.
 * When no listener is set, or it has been collected, neither call is made.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import obfuscator.runtime.strings.codec.impl.SecondaryStringDecoder;

import com.obfuscator.strings.decode.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class VolumeHandler extends TaskHandler<JSONObject, JSONObject> {

    private WeakReference<AdSession> adRef;

    /**
     * Static, so the most recent setCallback call applies to every handler instance. Weak, so it
     * does not keep the listener reachable.
     */
    private static WeakReference<VolumeCallback> callbackRef;

    private VolumeHandler(AdSession adSession) {
        adRef = new WeakReference<>(adSession);
    }

    public static void register(Request2 mRequest2, final AdSession adSession) {
        mRequest2.putFactory(StringDecoder.decode(new byte[]{}, 6), new TaskHandler.Factory() {
            @Override
            public TaskHandler create() {
                return new VolumeHandler(adSession);
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void run2(JSONObject jsonObject, InvokeContext invokeContext) throws Exception {
        VolumeCallback callback = null;
        if (callbackRef != null) {
            callback = callbackRef.get();
        }

        if (adRef == null || jsonObject == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }

        // Integer.MIN_VALUE marks a missing or non-numeric field. A sent value equal to it is
        // therefore also treated as missing and leads to a cancel.
        int volume = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 228), Integer.MIN_VALUE);
        if (volume == Integer.MIN_VALUE) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }

        if (callback != null) {
            callback.onVolumeChanged(volume);
        }
    }

    /**
     * This replaces any earlier listener. Passing null produces a reference whose get returns
     * null, so run2 then notifies no one.
     */
    public static void setCallback(VolumeCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }


    public interface VolumeCallback {

        void onVolumeChanged(int percent);

        void onCancel();
    }

}
