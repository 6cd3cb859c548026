/*
 * Drives the countdown, close options and reward point of a reward video screen that shows a
 * PlayableRewardLayout. initData fills skipSeconds and minWatchSeconds. updateCountdown then
 * compares getElapsedSeconds against these two thresholds to choose the top bar text and flags,
 * and to call activity.onRewardReached. Lifecycle callbacks run the base presenter first and then
 * forward to the layout, while one EventTracker records start, interaction count and progress.
 * Several methods cast layout to PlayableRewardLayout, so createLayout must run before them, and
 * initData must run before updateCountdown reads the thresholds.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import strings.codec.builder.BuilderStringDecryptor.TextBuilder;
import strings.codec.decoder.core.impl.TextDecoder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PlayableRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayoutBase;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.task.TipPopup;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardDialogTask.RewardResult;
import com.bytedance.sdk.openadsdk.core.device2.DeepLinkUtils;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.report.EventTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UgenoTemplate;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CountdownPresenter extends CountdownBasePresenter {

    /**
     * Created and enabled in the constructor. The same instance is handed to the layout in
     * createLayout and reports from onPause and onDestroy.
     */
    private EventTracker playableHelper;
    /**
     * Seconds from start until close is offered and the reward is reached; set by initData. When
     * it is 0, both remaining-second getters return 0 at once.
     */
    public int skipSeconds = 0;
    /**
     * Minimum watch time before the partial close flags turn on; compared with elapsed seconds in
     * updateCountdown.
     */
    public int minWatchSeconds = 0;

    public CountdownPresenter(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
        playableHelper = new EventTracker(adInfo);
        playableHelper.setEnabled(true);
    }

    /**
     * True only when getClickDelay is exactly 1 and AdConfig2 also accepts the ad.
     */
    public static boolean canShowCountdown(AdInfo4 adInfo) {
        return adInfo.getClickDelay() == 1 && AdConfig2.isValid(adInfo);
    }

    public static int getLayoutType(AdInfo4 adInfo) {
        // 6 for the top-bar countdown style and 7 for every other style.
        return UgenoConfigManager.isTopBarCountdown(adInfo) ? 6 : 7;
    }

    @Override
    public int getLayoutStyle() {
        return getLayoutType(adInfo);
    }

    @Override
    public void onVideoComplete() {
        topController.switchTopLayout(4);
        layout.setCompleted(true);
        // Countdown and interactive layouts keep showing what is left of skipSeconds after the
        // video ends, floored at 0; with skipSeconds 30 and elapsed 25 they show 5.
        if (UgenoConfigManager.isLayoutCountdown(adInfo) || UgenoConfigManager.isLayoutInteractive(adInfo)) {
            ((PlayableRewardLayout) layout).setCountdown(Math.max(0, skipSeconds - getElapsedSeconds()));
        }
        activity.onPlayComplete(true, true);
        // Called last, after the layout and the activity have both been marked complete.
        notifyComplete();
    }

    @Override
    public boolean isImageStyle() {
        return false;
    }

    @Override
    public boolean canSkip() {
        // Skip and close always report false here; closing is offered only through the
        // setCloseOptions calls in updateCountdown.
        return false;
    }

    @Override
    public boolean tryFinishCountdown() {
        // Uses the base getRemainingSeconds rather than skipSeconds; any value above 0 leaves the
        // countdown running and returns false.
        int currentSecond = getRemainingSeconds();
        if (currentSecond > 0) return false;
        if (UgenoConfigManager.isLayoutCountdown(adInfo)) {
            ((PlayableRewardLayout) layout).setCountdown(0);
        }
        return true;
    }

    @Override
    public void updateCountdown() {
        // countdownSec is the time left until skipSeconds, floored at 0; with skipSeconds 30 and
        // elapsed 12 it is 18.
        int currentSecond = getElapsedSeconds();
        int countdownSec = Math.max(0, skipSeconds - currentSecond);
        // The top bar is rewritten only while the video is still playing, but the layout counter
        // below is updated either way.
        if (!videoPlayer.isCompleted()) {
            // Once elapsed reaches skipSeconds, close is enabled and onRewardReached is called.
            // This happens on every update after the threshold, not just once.
            if (currentSecond >= skipSeconds) {
                if (UgenoConfigManager.isTopBarCountdown(adInfo)) {
                    topController.setCloseOptions(fullScreen,
                            fullScreen ? StringDecoder.decode(new byte[]{}, 0) : "",
                            null, true, true);
                } else {
                    topController.setCloseOptions(false, null,
                            null, true, true);
                }
                activity.onRewardReached();
            } else if (minWatchSeconds >= skipSeconds) {
                topController.setCloseOptions(false,
                        String.valueOf(countdownSec),
                        null, false, false);
            } else if (UgenoConfigManager.isTopBarCountdown(adInfo)) {
                // The text is the count plus a suffix, and the fourth flag turns true once
                // minWatchSeconds has passed; with min 5, skip 30 and elapsed 7 the count is 23
                // and the flag is true.
                topController.setCloseOptions(fullScreen,
                        TextBuilder.fromInt(countdownSec).append(StringDecoder.decode(new byte[]{}, 151))
                                .append(fullScreen ? StringDecoder.decode(new byte[]{}, 167) : "").toString(),
                        null,
                        minWatchSeconds <= currentSecond, true);
            } else if (UgenoConfigManager.isLayoutCountdown(adInfo) || UgenoConfigManager.isLayoutInteractive(adInfo)) {
                // These layouts draw their own counter, so the top bar changes only once the
                // minimum watch time is reached.
                if (currentSecond >= minWatchSeconds) {
                    topController.setCloseOptions(false, null,
                            null, true, true);
                }
            } else if (currentSecond >= minWatchSeconds) {
                topController.setCloseOptions(false,
                        String.valueOf(countdownSec),
                        StringDecoder.decode(new byte[]{}, 254),
                        false, true);
            } else {
                // Before the minimum watch time, the label is built from the seconds left until
                // it; with min 10 and elapsed 4 that is 6, and both flags stay false.
                topController.setCloseOptions(false,
                        String.valueOf(countdownSec),
                        TextBuilder.appendDecoded(new byte[]{}, 157,
                                new StringBuilder().append(minWatchSeconds - currentSecond)),
                        false, false);
            }
        }
        activity.updateSkipState(0);
        if (UgenoConfigManager.isLayoutCountdown(adInfo)) {
            ((PlayableRewardLayout) layout).setCountdown(countdownSec);
        }
        // Runs on every update while countdownSec is 0, so onCountdownFinished can be called more
        // than once.
        if (countdownSec == 0 && layout instanceof PlayableRewardLayout) {
            ((PlayableRewardLayout) layout).onCountdownFinished();
        }
    }

    @Override
    public void initTopBar() {
        // 0 is View.VISIBLE.
        layout.setContentVisibility(0);
        topController.setVisible(true);
        if (UgenoConfigManager.isLayoutInteractive(adInfo)) {
            topController.setShowSound(true);
        }
        // Dislike is always hidden for countdown and interactive layouts; otherwise it follows the
        // ad setting.
        if (UgenoConfigManager.isLayoutCountdown(adInfo) || UgenoConfigManager.isLayoutInteractive(adInfo)) {
            topController.setShowDislike(false);
        } else {
            topController.setShowDislike(adInfo.isDislikeEnabled());
        }
        // The top-bar style starts with the remaining-seconds text. Other styles start with no
        // text but with both close flags true.
        if (UgenoConfigManager.isTopBarCountdown(adInfo)) {
            topController.setDislikeLeft(true);
            topController.setShowSound(true);
            topController.setCloseOptions(fullScreen,
                    getRemainingSeconds() + TextDecoder.decode(new byte[]{}, 246) +
                            (fullScreen ? TextDecoder.decode(new byte[]{}, 80) : ""), null, true, true);
        } else {
            topController.setShowSound(false);
            topController.setCloseOptions(false, null, null, true, true);
        }
    }

    @Override
    public RewardLayoutBase createLayout(boolean executeNativePage) {
        // Stored in the shared layout field, which the later casts depend on.
        layout = new PlayableRewardLayout(activity, adInfo, executeNativePage, playableHelper, topController);
        return layout;
    }

    @Override
    public RewardResult showTipDialog(RewardCallback callback) {
        // Video and countdown are paused before the popup so elapsed time does not advance while
        // the tip is shown.
        activity.pauseVideo();
        activity.pauseCountdown();
        TipPopup popup = new TipPopup(activity, adInfo);
        popup.setPlayedDuration(videoPlayer.getPlayedDuration());
        popup.setRewardInfo(getRewardInfo());
        return popup.show(new RewardCallback() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onContinue() {
                if (callback != null) {
                    callback.onContinue();
                }
                // Interactive layouts may handle resuming themselves; when handleResume returns
                // true, playback is not resumed here.
                if (UgenoConfigManager.isLayoutInteractive(adInfo) && ((PlayableRewardLayout) layout).handleResume()) return;
                activity.resumePlayback();
            }
        });
    }

    @Override
    public boolean canClose() {
        return false;
    }

    @Override
    public boolean shouldHideControls() {
        return false;
    }

    @Override
    public int getCloseRemainingSeconds(boolean isLoadPageStarted) {
        // A completed video on a valid ad, or a skipSeconds of 0, gives 0 at once.
        if (videoPlayer.isCompleted() && AdConfig2.isValid(adInfo)) return 0;

        if (skipSeconds == 0) return 0;

        if (UgenoConfigManager.isLayoutCountdown(adInfo) || UgenoConfigManager.isLayoutInteractive(adInfo)) {
            return Math.max(skipSeconds - getElapsedSeconds(), 0);
        }
        // Other layouts cap the skip time at 27; with skipSeconds 40 and elapsed 10 the result is
        // 17.
        return Math.max(Math.min(skipSeconds, 27) - getElapsedSeconds(), 0);
    }

    @Override
    public int getRewardRemainingSeconds() {
        if (videoPlayer.isCompleted() && AdConfig2.isValid(adInfo)) return 0;

        if (skipSeconds == 0) return 0;

        if (UgenoConfigManager.isLayoutCountdown(adInfo) || UgenoConfigManager.isLayoutInteractive(adInfo)) {
            return Math.max(skipSeconds - getElapsedSeconds(), 0);
        }
        // skipSeconds is scaled by getMaxRate as a percentage, capped at 27 and truncated; with
        // skip 40, rate 50 and elapsed 5 the result is 20 - 5 = 15.
        int clickMaxRate = adInfo.getMaxRate();
        return Math.max((int) Math.min(skipSeconds * clickMaxRate / 100.0F, 27.0F) - getElapsedSeconds(), 0);
    }

    @Override
    public void onBackPressed() {
        // For an expanded interactive layout, the back press only collapses it and goes no
        // further.
        if (UgenoConfigManager.isLayoutInteractive(adInfo) && ((PlayableRewardLayout) layout).isExpanded()) {
            ((PlayableRewardLayout) layout).setExpanded(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume(boolean isCountDown) {
        super.onResume(isCountDown);
        playableHelper.markStart();
        if (layout instanceof PlayableRewardLayout) {
            ((PlayableRewardLayout) layout).onResume();
        }
    }

    @Override
    public void onPause(boolean isCountDown) {
        super.onPause(isCountDown);
        if (layout instanceof PlayableRewardLayout) {
            if (((PlayableRewardLayout) layout).isPlayableLoaded()) {
                AtomicInteger count = ((PlayableRewardLayout) layout).getInteractionCount();
                // The interaction count is reported only once the playable has loaded; the layout
                // is paused in either case.
                playableHelper.reportCount(count.get());
            }
            ((PlayableRewardLayout) layout).onPause();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean isCountDown) {
        super.onWindowFocusChanged(isCountDown);
        if (UgenoConfigManager.isLayoutInteractive(adInfo)) {
            ((PlayableRewardLayout) layout).onWindowFocusChanged(isCountDown);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress is reported before layout.destroy, and only when the playable has loaded.
        if (layout instanceof PlayableRewardLayout && ((PlayableRewardLayout) layout).isPlayableLoaded()) {
            playableHelper.reportProgress();
        }
        layout.destroy();
    }

    @Override
    public void initData() {
        super.initData();
        PlayableManager.getInstance().prepare(adInfo);

        if (UgenoConfigManager.isLayoutCountdown(adInfo) || UgenoConfigManager.isLayoutInteractive(adInfo)) {
            UgenoTemplate app = adInfo.getDynamicTemplate();
            // 30 remains when there is no template, no data, or the key is absent, since optInt
            // falls back to it.
            skipSeconds = 30;
            if (app != null) {
                JSONObject jsonData = app.getData();
                if (jsonData != null) {
                    skipSeconds = jsonData.optInt(StringDecoder.decode(new byte[]{}, 243), 30);
                }
            }
        } else {
            // Other layouts take both durations from DeepLinkUtils.
            skipSeconds = DeepLinkUtils.getCountdownSeconds(adInfo);
        }

        minWatchSeconds = DeepLinkUtils.getMinWatchSeconds(adInfo);
    }

    @Override
    public View createRootView() {
        FrameLayout parent = new FrameLayout(activity);
        parent.setId(2114387959);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
        parent.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return parent;
    }

}
