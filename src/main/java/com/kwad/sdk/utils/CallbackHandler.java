/*
 * Delivers messages on the main looper to a callback it holds only weakly.
 */
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that passes its messages to a callback it holds weakly.
 */
public class CallbackHandler extends Handler {
    public interface Callback {
        void onHandleMessage(Message message);
    }

    private final WeakReference<Callback> mCallback;

    public CallbackHandler(Callback callback) {
        super(Looper.getMainLooper());
        // With a weak reference the handler does not keep the callback alive.
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = mCallback.get();
        // Once the callback has been collected, messages still arrive but are dropped.
        if (callback != null) {
            callback.onHandleMessage(msg);
        }
    }
}
