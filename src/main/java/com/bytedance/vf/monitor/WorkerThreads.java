/*
 * Lazily creates one shared HandlerThread, plus a Handler on its Looper, under the class lock on
 * first use. getHandler calls getThread when the handler is missing, so either entry point starts
 * the thread.
 */
package com.bytedance.vf.monitor;

import app.codec.Base64DecoderKt;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 提供一个后台非阻塞工作线程
 */
public class WorkerThreads {

    private volatile static HandlerThread thread;
    private volatile static Handler handler;
    private volatile static Handler syncHandler;

    public static Handler getHandler() {
        if (handler == null) {
            getThread();
        }
        return handler;
    }

    public static HandlerThread getThread() {
        if (thread == null) {
            synchronized (WorkerThreads.class) {
                if (thread == null) {
                    thread = new HandlerThread(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
                    thread.start();
                    // handler is set inside the lock, right after start, so a caller of getThread
                    // can use getHandler at once.
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return thread;
    }

}
