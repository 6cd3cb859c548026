/*
 * A JS handler that counts down the seconds until an insert ad closes by itself, and reports each
 * remaining value to the page through the callback the page registers. create picks the close type
 * and length from the ad info. start hands a CountdownTask to the UI thread, and the task reposts
 * itself every second, calling notifyResult until the count drops below zero. If start runs before
 * the page has called handle, the start is stored and replayed when the callback arrives. pause
 * and resume only flip a flag that the task checks on each tick.
 */
package com.kwad.components.ad.insert.js.handler;

import guard.runtime.builder.codec.BuilderStringDecryptor;
import guard.runtime.text.codec.TextDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.utils.ExceptionFormatter;

public final class AutoCloseCountdown implements JsHandler {
    public static int TYPE_END_CLOSE = 2;
    public static int TYPE_TIMED_CLOSE = 1;

    private JsCallback callback;
    private int closeTime;
    private int closeType;
    private CountdownTask ticker;
    private CloseListener listener;
    @Nullable
    private Runnable pendingAction = null;

    /**
     * The constructor is private, so instances come only from create, which decides the close type
     * and the number of seconds.
     */
    private AutoCloseCountdown(int closeType, int closeTime) {
        this.ticker = new CountdownTask();
        this.closeType = closeType;
        this.closeTime = closeTime;
    }

    /**
     * Negative counts send nothing, and neither does any tick after onDestroy has cleared the
     * callback. At zero the close listener hears the close type before the page gets its final
     * result. For example, a closeTime of 3 sends 3, 2, 1 and then 0.
     */
    private void notifyResult(int countdown) {
        Logger2.d(TextDecoder.decode(new byte[]{}, 104),
                StringDecoder.decode(new byte[]{}, 189) + countdown
                + TextDecoder.decode(new byte[]{}, 252) + this.callback);
        if (countdown < 0) {
            return;
        }
        if (this.callback == null) {
            return;
        }

        if (this.listener != null && countdown == 0) {
            this.listener.onClosed(this.closeType);
        }

        CloseResult result = new CloseResult();
        result.closeResult = countdown;
        result.closeType = this.closeType;
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    /**
     * @return 自动关闭倒计时，不需要时返回 null
     */
    @Nullable
    public static AutoCloseCountdown create(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        // Video material never gets a countdown. A playable ad gets TYPE_END_CLOSE with the delay
        // from getCloseDelay. Any other ad gets TYPE_TIMED_CLOSE only when autoCloseTime is
        // positive, and otherwise gets null.
        if (AdInfoHelper.isVideoMaterial(adInfo)) {
            return null;
        }

        if (AdInfoHelper.isPlayableEnabled(adInfo)) {
            int delayCloseTime = getCloseDelay(adInfo);
            return new AutoCloseCountdown(TYPE_END_CLOSE, delayCloseTime);
        }
        if (adInfo.adInsertScreenInfo.autoCloseTime > 0) {
            return new AutoCloseCountdown(TYPE_TIMED_CLOSE, adInfo.adInsertScreenInfo.autoCloseTime);
        }
        return null;
    }

    public static void dispatchResult(AutoCloseCountdown autoCloseCountdown, int i) {
        autoCloseCountdown.notifyResult(i);
    }

    /**
     * Uses the video length, or 60 seconds when that length is zero or negative, capped by a
     * positive autoCloseTime. A duration of 0 with autoCloseTime 15 gives 15. A duration of 30
     * with autoCloseTime 0 gives 30.
     */
    private static int getCloseDelay(AdInfo adInfo) {
        int videoDuration = AdInfoHelper.getVideoDurationSeconds(adInfo);
        if (videoDuration <= 0) {
            videoDuration = 60;
        }
        int delayCloseTime = videoDuration;
        int autoCloseTime = adInfo.adInsertScreenInfo.autoCloseTime;
        if (autoCloseTime > 0) {
            delayCloseTime = Math.min(videoDuration, autoCloseTime);
        }
        return delayCloseTime;
    }

    public final void start() {
        Logger2.d(TextDecoder.decode(new byte[]{}, 207),
                StringDecoder.decode(new byte[]{}, 73) + this.callback);
        if (this.callback == null) {
            // 回调尚未设置，等 setCallback 时再启动
            this.pendingAction = new Runnable() {
                @Override
                public final void run() {
                    start();
                }
            };
            return;
        }
        // Each call resets the one shared ticker to closeTime before its first tick is run on the
        // UI thread.
        this.ticker.setCountdown(this.closeTime);
        ExceptionFormatter.runOnUiThread(this.ticker);
    }

    public final void pause() {
        // A paused task keeps reposting itself every second without counting down. Resume
        // therefore takes effect at the next tick, not at once.
        this.ticker.setPaused(true);
    }

    public final void resume() {
        this.ticker.setPaused(false);
    }

    public final void setListener(CloseListener closeListener) {
        this.listener = closeListener;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // When the stored start is replayed, the callback is already set, so start proceeds to the
        // ticker instead of storing itself again. The stored action is then cleared so it runs
        // only once.
        this.callback = jsCallback;
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    @Override
    public final void onDestroy() {
        // With the callback gone, notifyResult drops every tick. The task itself keeps reposting
        // until its count falls below zero.
        this.callback = null;
    }

    @Override
    @NonNull
    public final String getKey() {
        return TextDecoder.decode(new byte[]{}, 219);
    }

    public interface CloseListener {
        void onClosed(int type);
    }

    public final class CountdownTask implements Runnable {
        /**
         * -1 means the count has not been set, so run returns at once until start sets it.
         */
        private int countdown = -1;
        private boolean paused = false;

        private CountdownTask() {
        }

        @Override
        public final void run() {
            String tag = StringDecoder.decode(new byte[]{}, 178);
            BuilderStringDecryptor.decrypt(new StringBuilder(StringDecoder.decode(new byte[]{}, 38)).append(this.paused)
                    .append(TextDecoder.decode(new byte[]{}, 138)), this.countdown, tag);
            if (this.paused) {
                ExceptionFormatter.postDelayed(this, null, 1000L);
                return;
            }
            if (this.countdown < 0) {
                return;
            }

            AutoCloseCountdown.this.notifyResult(this.countdown);
            // The decrement comes after the report, so 0 is still sent. The count then becomes -1,
            // and the next scheduled run stops the loop.
            this.countdown--;
            ExceptionFormatter.postDelayed(this, null, 1000L);
        }

        public final void setCountdown(int i) {
            this.countdown = i;
        }

        public final void setPaused(boolean z) {
            this.paused = z;
        }
    }

    @KsJson
    public static class CloseResult extends BaseJsonModel {
        /**
         * 关闭类型，1-定时关闭，2-延时关闭js控制关闭
         */
        public int closeType;

        /**
         * 倒计时剩余秒数，0 表示立即关闭
         */
        public int closeResult;
    }
}
