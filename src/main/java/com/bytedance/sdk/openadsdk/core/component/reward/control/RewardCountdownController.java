/*
 * Drives a rewarded video's in-play prompt bar. Once bindListeners finds a nonzero trigger mode,
 * each onUpdate checks the playback position against the configured trigger. When the trigger is
 * within reach, it shows the bar and counts remainingSeconds down, then fires a click event
 * through one of the two click handlers. The shared videoListener feeds playback progress back
 * into onTick, which relabels the top close button, and lets the bar's components pause, resume or
 * dismiss the video. The atomic flags started, counting, finished and rewarded carry state between
 * these paths.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import app.codec.Base64DecoderKt;
import app.codec.text.builder.TextBuilder;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.business.bar.BarView;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.VideoStatsReporter;
import com.bytedance.sdk.openadsdk.core.interact.component.video.VideoProgressComponent;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.state.PreloadState;
import com.bytedance.sdk.openadsdk.core.video.callback.VideoProgressListener;
import com.text.decode.core.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class RewardCountdownController extends CountdownBasePresenter {
    private final int maxCount = 4;
    /**
     * Ticks left in the bar countdown, decremented once per tickCountdown after counting begins,
     * so the event fires on the fourth tick. It is not reset in this class, so later ticks drive
     * it below zero, where tickCountdown does nothing.
     */
    private long remainingSeconds = 4;
    private BarView barView;
    /**
     * Set in bindListeners when the configured trigger mode is nonzero and cleared by
     * onTriggerCancelled; it gates all work in tickIfStarted.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Latches true in startCountdown, which stops checkProgress from retriggering and lets
     * tickCountdown run.
     */
    private final AtomicBoolean counting = new AtomicBoolean(false);
    /**
     * True once the countdown reaches zero and cleared again when the bar is dismissed; tryShow
     * and getState read it.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AtomicBoolean rewarded = new AtomicBoolean(false);
    /**
     * Last playback position from onProgress, in the units the player reports, returned by
     * getCurrentPosition.
     */
    public final AtomicLong progressMs = new AtomicLong();

    public RewardCountdownController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public int getCountdownType() {
        return getCountdownType(adInfo);
    }

    @Override
    public boolean isRewardPlayable() {
        return true;
    }

    /**
     * Returns 10 for every ad; the instance override delegates here.
     */
    public static int getCountdownType(AdInfo4 adInfo) {
        return 10;
    }

    public static boolean isSupported(AdInfo4 adInfo) {
        return VideoConfig.isEnabled(adInfo);
    }

    @Override
    public boolean isCountdownSupported() {
        return true;
    }

    @Override
    public boolean isDialogSupported() {
        return true;
    }

    @Override
    public boolean isProgressSupported() {
        return true;
    }

    @Override
    public boolean isSkipSupported() {
        return true;
    }

    /**
     * Applies the start close-button options after the base start logic; onRewardGranted reuses
     * this same call.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 设置关闭按钮初始状态
        topController.setCloseOptions(
                false,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49),
                StringDecoder.decode(new byte[]{}, 102),
                false, true
        );
    }

    @Override
    public void onComplete() {
        super.onComplete();
        topController.setCloseOptions(
                false,
                StringDecoder.decode(new byte[]{}, 46),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220),
                false, true
        );
    }

    /**
     * Hides the overlay and shows the header with every top control, then asks the activity to
     * refresh so the changes take effect.
     */
    @Override
    public void updateViewVisibility() {
        layout.setOverlayVisibility(View.GONE);
        layout.setHeaderVisibility(View.VISIBLE);
        topController.setShowSound(true);
        topController.setShowSkip(true);
        topController.setShowDislike(true);
        topController.setShowClose(true);
        activity.refreshLayout();
    }

    /**
     * Runs when the bar is shown: it brings up the overlay, pauses playback and fades the bar out
     * before telling the activity; onDismiss reverses the overlay and playback steps.
     */
    private void resetPlayableState() {
        layout.setOverlayVisibility(View.VISIBLE);
        activity.pauseVideo();
        barView.fadeOut();
        activity.onBarShown();
    }

    /**
     * Wires videoListener into the progress and stats components of whichever click handlers
     * exist, then builds the bar. This must run before any onUpdate that starts counting, since
     * startCountdown and tickCountdown use barView without a null check.
     */
    @Override
    public void bindListeners() {
        if (secondClickHandler != null) {
            secondClickHandler.getComponent(VideoProgressComponent.class)
                    .setListener(videoListener);
            secondClickHandler.getComponent(VideoStatsReporter.class)
                    .setListener(videoListener);
        }
        if (clickHandler != null) {
            clickHandler.getComponent(VideoProgressComponent.class)
                    .setListener(videoListener);
            clickHandler.getComponent(VideoStatsReporter.class)
                    .setListener(videoListener);
        }
        // 创建进度条组件
        barView = new BarView(activity, adInfo, videoListener);
        barView.addBackgroundImage(
                activity.getRootLayout().getSceneFrameContainer(),
                activity.getRootLayout().getSceneFrame()
        );

        // A trigger mode of 0 leaves started false, so tickIfStarted never checks progress or
        // counts down.
        started.set(VideoConfig.getCount(adInfo) != 0);
        if (started.get()) {
            beginCountdown();
            // Set after beginCountdown; onTick clears it again on the next progress callback.
            countdownPaused = true;
        }
    }

    /**
     * Runs the bar logic first, then, only when preloading applies, shows the extra view and
     * applies a timeout.
     */
    @Override
    public void onUpdate() {
        tickIfStarted();

        if (!AdSettings.shouldPreload(adInfo)) {
            return;
        }

        activity.setExtraViewVisibility(View.VISIBLE);

        // When more have been shown than the total, or a reset is forced, the shared timeout is
        // zeroed for the two calls below, then restored to the default right after.
        if (getShownCount() > getTotalCount() || forceReset) {
            PreloadState.timeout = 0;
        }

        applyTimeout(getTimeoutSeconds(true));
        PreloadState.timeout = getDefaultTimeout();
    }

    /**
     * Order matters: checkProgress may set counting, which lets tickCountdown take its first step
     * in the same update.
     */
    private void tickIfStarted() {
        if (!started.get()) return;

        checkProgress();
        tickCountdown();
    }

    @Override
    public VideoProgressListener getVideoListener() {
        return videoListener;
    }

    /**
     * One listener shared by both click handlers and the bar; it reports this controller's state
     * to them and lets them drive playback.
     */
    private final VideoProgressListener videoListener =
            new VideoProgressListener() {
                // Clearing finished makes tryShow depend only on the muted setting until the next
                // countdown ends; playback resumes only when auto close is off.
                @Override
                public void onDismiss() {
                    finished.set(false);
                    layout.setOverlayVisibility(View.GONE);
                    if (!isAutoClose()) {
                        activity.resumeVideo();
                    }
                    activity.onBarHidden();
                }

                @Override
                public void onAction() {
                    if (activity != null) {
                        activity.performAction();
                    }
                }

                @Override
                public boolean isActive() {
                    return playerState.isActive();
                }

                @Override
                public void resumePlayback() {
                    activity.resumeVideo();
                }

                @Override
                public Map<String, Object> getExtraParams() {
                    HashMap<String, Object> result = new HashMap<>();
                    result.put(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 199));
                    return result;
                }

                @Override
                public long getCurrentPosition() {
                    return progressMs.get();
                }

                // Returns true and shows the overlay when the countdown has finished or the config
                // reports muted; otherwise it leaves the view alone.
                @Override
                public boolean tryShow() {
                    if (finished.get() || VideoConfig.isMuted(adInfo)) {
                        resetPlayableState();
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean isRewardGranted() {
                    return rewarded.get();
                }

                @Override
                public int getState() {
                    // 1 after the countdown has finished, 2 otherwise.
                    return finished.get() ? 1 : 2;
                }

                // Reapplies the start close options before recording the reward, then notifies the
                // activity.
                @Override
                public void onRewardGranted() {
                    onStart();
                    rewarded.set(true);
                    activity.onRewardGranted();
                }

                // Clearing started halts further progress checks and countdown ticks, even in the
                // middle of a countdown.
                @Override
                public void onTriggerCancelled() {
                    stopStarted();
                }

                // Each progress callback updates the player countdown, reruns onTick for the close
                // button, then stores the position for getCurrentPosition.
                @Override
                public void onProgress(long position, long total) {
                    videoController.updateCountdown(position);

                    onTick();
                    progressMs.set(position);
                }
            };

    /**
     * Relabels the close button from the playback position. It becomes closable once the effective
     * position in whole seconds reaches the skip threshold or the activity allows skipping. If
     * playback is ready, it applies the no-text options and stops; if neither playback nor video
     * is ready, it shows the countdown with a close label only when closable; with the video ready
     * but playback not, it changes nothing.
     */
    @Override
    public void onTick() {
        super.onTick();

        countdownPaused = false;
        // Integer division truncates, so 4999 ms counts as 4 seconds.
        int effective = (int) (videoController.getEffectivePosition() / 1000L);
        boolean canClose = effective >= PlaybackClock.getSkipSeconds()
                || activity.canSkip();
        if (videoController.isPlaybackReady()) {
            // 设置关闭按钮状态
            topController.setCloseOptions(
                    false,
                    null,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125),
                    false, true
            );
            return;
        }

        // 刷新进度条
        int countdown = videoController.getCountdown();
        if (!videoController.isVideoReady()) {
            StringBuilder builder = TextBuilder.newBuilder(countdown);
            topController.setCloseOptions(
                    false,
                    TextBuilder.appendDecoded(new byte[]{-61}, 166, builder),
                    canClose ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142) : "",
                    false, canClose
            );
        }
    }

    private void startCountdown() {
        // Latching counting first keeps checkProgress from calling this twice.
        counting.set(true);
        barView.showBar();
    }

    private void stopStarted() {
        started.set(false);
    }

    /**
     * In fixed-time mode the bar starts once the trigger value is 3 or less. Otherwise the trigger
     * must be positive and within the duration, and the bar starts only in the 3.2 second window
     * before it: a 15 s trigger at 12000 ms gives 3000 and starts, while at 15000 ms or later it
     * gives 0 or less and never starts.
     */
    private void checkTrigger(int triggerSeconds, long duration, long currentPosition, boolean isFixedTime) {
        if (isFixedTime) {
            if (triggerSeconds <= 3) startCountdown();
            return;
        }

        boolean hasTrigger = triggerSeconds > 0 && triggerSeconds * 1000L <= duration;
        if (!hasTrigger) return;

        // 仅在距触发点 3.2 秒以内时开始
        long timeToTrigger = triggerSeconds * 1000L - currentPosition;
        if (timeToTrigger > 0 && Math.abs(timeToTrigger) <= 3200) {
            startCountdown();
        }
    }

    /**
     * Picks the trigger by configured mode: 1 compares a configured second mark with the elapsed
     * clock, 2 compares a percentage of the total duration with the effective position, and 3 uses
     * the fixed progress seconds; any other mode does nothing.
     */
    public void checkProgress() {
        if (counting.get()) return;

        final int currentPlayTime = (int) videoController.getEffectivePosition();
        int duration = (int) videoController.getTotalDuration();

        switch (VideoConfig.getCount(adInfo)) {
            case 1:
                checkTrigger(VideoConfig.getDuration(adInfo), duration, 1000L * PlaybackClock.getElapsedSeconds(),
                        false);
                break;
            case 2:
                // 设置的百分比处显示提示
                checkTrigger((int) (duration * 0.001F * 0.01F * VideoConfig.getDuration(adInfo)),
                        duration, currentPlayTime, false);
                break;
            case 3:
                checkTrigger(getProgressSeconds(), duration, currentPlayTime, true);
                break;
            default:
                break;
        }
    }

    /**
     * Steps the bar down once per call after counting starts. At zero it marks finished and sends
     * the bar event through the second handler when auto close is on, else through the first;
     * values above zero only update the bar.
     */
    private void tickCountdown() {
        if (!counting.get()) return;

        --remainingSeconds;
        if (remainingSeconds == 0) {
            barView.setCountdown(remainingSeconds);

            finished.set(true);
            if (isAutoClose()) {
                barView.sendEvent(secondClickHandler);
            } else {
                barView.sendEvent(clickHandler);
            }
            return;
        }

        // 继续倒计时
        if (remainingSeconds > 0) {
            barView.setCountdown(remainingSeconds);
        }
    }

}
