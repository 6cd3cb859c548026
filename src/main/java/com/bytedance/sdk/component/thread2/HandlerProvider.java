/*
 * Process-wide singleton that supplies a Handler for posting work, either on a Looper taken from
 * the report config or on its own HandlerThread. The first getInstance call decides which; later
 * calls return the same instance and ignore their context. getHandler creates the Handler lazily
 * under the class lock. In thread mode it starts a new thread and Handler when the current thread
 * is missing or has exited.
 */
package com.bytedance.sdk.component.thread2;

import app.codec.Base64DecoderKt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.bytedance.sdk.component.event.api.SdkContext;

public class HandlerProvider {
    private volatile HandlerThread thread = null;
    private static volatile HandlerProvider instance;
    private volatile Handler handler = null;
    /**
     * Static, so shared by all callers; getTimeoutMillis restores it to 3000 ms whenever it is
     * zero or negative.
     */
    private static int timeoutMillis = 3 * 1000;
    private Looper looper = null;

    /**
     * In thread mode the thread is started here but no Handler is created; getHandler builds it on
     * first use.
     */
    private HandlerProvider(SdkContext sdkContext) {
        if (sdkContext != null && sdkContext.getReportConfig() != null && sdkContext.getReportConfig().getLooper() != null) {
            looper = sdkContext.getReportConfig().getLooper();
        } else {
            thread = new HandlerThread(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), 10);
            thread.start();
        }
    }

    public static HandlerProvider getInstance(SdkContext sdkContext) {
        if (instance == null) {
            synchronized (HandlerProvider.class) {
                if (instance == null) {
                    instance = new HandlerProvider(sdkContext);
                }
            }
        }
        return instance;
    }

    public int getTimeoutMillis() {
        if (timeoutMillis <= 0){
            timeoutMillis = 3 * 1000;
        }
        return timeoutMillis;
    }

    public Handler getHandler() {
        if (looper != null) {
            if (handler == null) {
                synchronized (HandlerProvider.class) {
                    if (handler == null) {
                        handler = new Handler(looper);
                    }
                }
            }
        } else if (thread == null || !thread.isAlive()) {
            // 线程不存在或已退出时重新创建线程和 Handler
            synchronized (HandlerProvider.class) {
                // Checked again under the lock so only one caller replaces a dead thread. The old
                // Handler is replaced because it is bound to the old thread's Looper.
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1), -1);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        } else {
            if (handler == null) {
                synchronized (HandlerProvider.class) {
                    if (handler == null) {
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
        }
        return handler;
    }
}
