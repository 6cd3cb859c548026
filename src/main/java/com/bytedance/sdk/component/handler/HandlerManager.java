/*
 * Hands out looper-backed message handlers, reusing idle handler threads from a shared pool before
 * starting new ones. obtainHandler tries the pool first and otherwise starts a fresh
 * HandlerThread, and release either returns a handler to the pool or quits its looper when the
 * pool refuses it. The two lazily built handlers are ordinary pooled handlers, created once under
 * a class-wide lock and then cached.
 */
package com.bytedance.sdk.component.handler;

import app.codec.Base64DecoderKt;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.MessageHandler;

public class HandlerManager {
    /**
     * Holder-class idiom: INSTANCE is built when Holder is first loaded, which the JVM's class
     * initialization does once.
     */
    public static class Holder {
        private static final HandlerManager INSTANCE = new HandlerManager();

        public static HandlerManager getInstance() {
            return INSTANCE;
        }
    }

    public static HandlerManager getInstance() {
        return Holder.getInstance();
    }

    private final ObjectPool<LooperThread> threadPool = ObjectPool.create(2);
    private Handler mainHandler;
    private Handler workHandler;

    private HandlerManager() { }

    public Handler getMainHandler() {
        // Checked without the lock first and again inside it, so a caller that waited on the lock
        // reuses the handler the first caller built.
        if (mainHandler == null) {
            synchronized (HandlerManager.class) {
                if (mainHandler == null) {
                    mainHandler = obtainHandler(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0xA5));
                }
            }
        }
       return mainHandler;
    }

    public Handler getWorkHandler() {
        if (workHandler == null) {
            synchronized (HandlerManager.class) {
                if (workHandler == null) {
                    workHandler = obtainHandler(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0xAE));
                }
            }
        }
        return workHandler;
    }

    /**
     * Polls every 1000 ms through poster until target's message queue is idle, then drops its
     * pending callbacks and messages and quits its looper.
     */
    private void checkAndQuit(final Handler target, final Handler poster) {
        if (target.getLooper().getQueue().isIdle()) {
            target.removeCallbacksAndMessages(null);
            target.getLooper().quit();
        } else {
            poster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndQuit(target, poster);
                }
            }, 1000);
        }
    }

    private LooperThread createThread(MessageHandler.MessageCallback callback, String name) {
        HandlerThread t = new HandlerThread(name);
        t.start();
        LooperThread loopHandler = new LooperThread(t, callback);
        return loopHandler;
    }

    public MessageHandler obtainHandler(MessageHandler.MessageCallback callback, final String name) {
        LooperThread handler = threadPool.acquire();
        if (handler != null) {
            handler.setCallback(callback);
            // A reused thread keeps its old name, so the rename is posted to run on that thread
            // itself, where currentThread refers to it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Thread t = Thread.currentThread();
                    t.setName(name);
                }
            });
        } else {
            handler = createThread(callback, name);
        }
        return handler;
    }

    public MessageHandler obtainHandler(String name) {
        return obtainHandler(null, name);
    }

    /**
     * Returns true for any LooperThread, whether the pool took it back or its looper was quit; any
     * other handler is left alone and gives false.
     */
    public boolean release(MessageHandler handler) {
        if (handler instanceof LooperThread) {
            LooperThread looper = (LooperThread) handler;
            boolean recycle = threadPool.release(looper);
            if(!recycle) {
                looper.quit();
            }
            return true;
        }
        return false;
    }
}
