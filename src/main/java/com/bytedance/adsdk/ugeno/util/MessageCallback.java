package com.bytedance.adsdk.ugeno.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that hands its messages to a callback it holds weakly.
 */
public class MessageCallback extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message message);
    }

    private final WeakReference<HandlerCallback> callback;

    public MessageCallback(Looper looper, HandlerCallback callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback cb = callback.get();
        if (cb != null && msg != null) {
            cb.handleMessage(msg);
        }
    }
}
