package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that hands its messages to a callback it holds weakly (so a view or page it serves can go).
 */
public class MessageHandler extends Handler {

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    private volatile WeakReference<MessageCallback> callback;

    public MessageHandler(Looper looper, MessageCallback callback) {
        super(looper);
        setCallback(callback);
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback == null ? null : new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        WeakReference<MessageCallback> ref = callback;
        MessageCallback cb = ref == null ? null : ref.get();
        if (cb != null && msg != null) {
            cb.handleMessage(msg);
        }
    }
}
