package com.bytedance.adsdk.ugeno.util;

import android.os.Looper;

import com.bytedance.sdk.component.utils.MessageHandler;

/**
 * A Handler that hands its messages to a callback it holds weakly.
 */
public class MessageCallback extends MessageHandler {

    public interface HandlerCallback extends MessageHandler.MessageCallback {
    }

    public MessageCallback(Looper looper, HandlerCallback callback) {
        super(looper, callback);
    }
}
