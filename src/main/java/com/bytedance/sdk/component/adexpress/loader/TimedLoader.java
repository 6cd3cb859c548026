/*
 * Runs one render attempt on an ad web view and races it against a timeout. start schedules a
 * TimeoutTask on TaskScheduler and then asks the web view to load, and whichever side finishes
 * first decides the outcome. On success the timer is cancelled and the view goes to the callback's
 * listener. A render failure or the timeout goes through onFailure, which reports to the request's
 * monitor and then either hands control to the next loader in the callback's chain or tells the
 * listener the ad failed. The callback's finished flag and the cancelled flag stop a result from
 * being delivered twice.
 */
package com.bytedance.sdk.component.adexpress.loader;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.adexpress.util.TaskScheduler;
import com.bytedance.sdk.component.adexpress.webviewpool.BaseAdWebView;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimedLoader implements Loader {

    private Context context;

    private RenderRequest config;

    /**
     * Set once onFailure has run to its end, so any later failure report from this loader,
     * including a late timeout, is ignored.
     */
    private AtomicBoolean cancelled;

    private DisplayInfo displayInfo;

    /**
     * 超时任务
     */
    private ScheduledFuture<?> timeoutFuture;

    /**
     * The web view that renders; the constructor registers displayInfo on it right away, so it
     * must not be null.
     */
    private BaseAdWebView clickHelper;

    public TimedLoader(Context context, RenderRequest config, BaseAdWebView clickHelper, DisplayInfo displayInfo) {
        this.context = context;
        this.config = config;
        this.displayInfo = displayInfo;
        this.cancelled = new AtomicBoolean(false);
        this.clickHelper = clickHelper;
        this.clickHelper.setListener(this.displayInfo);
    }

    @Override
    public boolean start(LoadCallback callback) {
        int timeout = config.getTimeout();
        // A negative timeout fails at once with code 107 and a message made of a decoded text
        // followed by the timeout, e.g. "-1"; no timer is scheduled and load is never called.
        if (timeout < 0) {
            onFailure(callback, 107, decodeAndDecrypt(new byte[]{}, 41).concat(String.valueOf(timeout)));
        } else {
            // The timer is scheduled before load so that it covers the whole render.
            timeoutFuture = TaskScheduler.schedule(new TimeoutTask(TimeoutTask.LOAD_TASK, callback), timeout, TimeUnit.MILLISECONDS);

            // 注册加载回调
            clickHelper.load(new RenderListener() {
                @Override
                public void onRenderSuccess(View view, AdData material) {
                    // The timer is stopped first, so a TimeoutTask that has not started yet cannot
                    // report failure after this success.
                    cancelTimeout();
                    if (callback.isFinished()) {
                        return;
                    }
                    AdListener outListener = callback.getListener();
                    // With no listener the result is dropped and the callback stays unfinished.
                    if (outListener == null) return;

                    outListener.onAdRendered(clickHelper, material);
                    callback.setFinished(true);
                }

                @Override
                public void onRenderFail(int errorCode, String errorMsg) {
                    onFailure(callback, errorCode, errorMsg);
                }
            });
        }

        return true;
    }

    @Override
    public void cancel() {
        // The web view is released before the timer stops; neither the cancelled flag nor the
        // callback's finished flag is set here.
        clickHelper.release();
        cancelTimeout();
    }

    /**
     * Runs on the scheduler when the timeout elapses; only mode LOAD_TASK does anything.
     */
    public class TimeoutTask implements Runnable {

        public final static int LOAD_TASK = 1;

        private int mode;

        public LoadCallback callback;

        public TimeoutTask(int mode, LoadCallback callback) {
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void run() {
            switch (mode) {
                case LOAD_TASK:
                    // 超时处理
                    clickHelper.setPaused(true);
                    // Pauses the web view, then reports the same code 107 used for a negative
                    // timeout, with a null message.
                    onFailure(callback, 107, null);
                    break;
            }
        }
    }

    /**
     * Does nothing once the callback is finished or this loader has already failed, which keeps a
     * render failure and a timeout from both being reported.
     */
    private void onFailure(LoadCallback callback, int code, String msg) {
        if (callback.isFinished()) {
            return;
        }
        if (cancelled.get()) {
            return;
        }
        // 停止超时任务
        cancelTimeout();

        config.getMonitor().onRenderError(code, msg);
        // If the callback has another loader after this one, control passes to it and the listener
        // is not told; otherwise the listener receives the error code.
        if (callback.hasNextLoader(this)) {
            callback.runNextLoader(this);
        } else {
            if (callback.isFinished()) {
                return;
            }
            AdListener outListener = callback.getListener();
            if (outListener == null) return;

            callback.setFinished(true);
            outListener.onAdFailed(code);
        }
        // Marked only after the hand-off or the listener call, so every later onFailure on this
        // loader returns early.
        cancelled.getAndSet(true);
    }

    /**
     * cancel(false) does not interrupt a timeout task that is already running; clearing the
     * reference lets repeated calls skip the work.
     */
    private void cancelTimeout() {
        try {
            if (timeoutFuture != null && !timeoutFuture.isCancelled()) {
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
        } catch (Throwable t) {
            LogUtils.logThrowable(t);
        }
    }

    public BaseAdWebView getClickHelper() {
        return clickHelper;
    }
}
