package com.bytedance.sdk.component.handler;

import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.MessageHandler;

/**
 * A message handler on a thread of its own; quitting it ends the thread.
 */
public class LooperThread extends MessageHandler {

    private final HandlerThread thread;

    public LooperThread(HandlerThread thread, MessageCallback callback) {
        super(thread.getLooper(), callback);
        this.thread = thread;
    }

    public void quit() {
        thread.quitSafely();
    }
}
