/*
 * Presents a video followed by an end card, with a close countdown driven by a total and a delay
 * in seconds read from the ad. setupViews must run before refreshCountdown: it starts the play
 * sequence, prepares the end card, reads totalSeconds and delaySeconds and starts the countdown.
 * refreshCountdown then compares played seconds with both values to choose the top bar text, label
 * and flags, and moves the activity to its next step once the total is reached. Top bar visibility
 * follows the ad's top bar mode, and a joint end card swaps in its own end card layout.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import encoded.text.builder.codec.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout.RewardJointEndCardFrameLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardDialogTask;
import com.bytedance.sdk.openadsdk.core.component.reward.task.TipPopup;
import com.bytedance.sdk.openadsdk.core.device2.DeepLinkUtils;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.EndCardSettings;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;

public class EndCardController extends CountdownBasePresenter {

    /**
     * Seconds until the countdown ends, filled in setupViews; while it is 0, both getSkipCountdown
     * and getCloseCountdown return 0.
     */
    public int totalSeconds = 0;
    /**
     * Seconds before the second stage of the countdown; refreshCountdown compares it with played
     * seconds and with totalSeconds.
     */
    public int delaySeconds = 0;
    public boolean endCardShown = false;

    public EndCardController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    public static boolean isEndCardEnabled(AdInfo4 adInfo) {
        return DeepLinkUtils.isSupported(adInfo);
    }

    @Override
    public boolean showsVideo() {
        return true;
    }

    @Override
    public boolean showsProgress() {
        return true;
    }

    @Override
    public boolean supportsReplay() {
        return false;
    }

    @Override
    public boolean hasEndCard() {
        return AdConfig2.isJointEndCard(adInfo);
    }

    @Override
    public View createEndCardView() {
        // The joint layout is assigned before calling super, so the base implementation runs with
        // it already in endCardLayout.
        if (AdConfig2.isJointEndCard(adInfo)) {
            endCardLayout = new RewardJointEndCardFrameLayout(activity, adInfo);
        }
        return super.createEndCardView();
    }

    @Override
    public void onVisibilityChanged(final boolean skip) {
        super.onVisibilityChanged(skip);
    }

    public void updateEndCardState() {
        // Mode 0 shows the top area (0 is View.VISIBLE) with close always visible; mode 1 shows it
        // with close visibility depending on the end card kind; mode 3 hides close and sound and
        // sends an empty countdown with both flags on; any other mode changes nothing.
        int state = adInfo.getTopBarMode();
        if (state == 0) {
            layout.setTopAreaVisibility(0);
            topController.setCloseVisible(true);
            topController.setSoundVisible(adInfo.isSoundEnabled());
            return;
        }
        if (state == 1) {
            layout.setTopAreaVisibility(0);
            topController.setSoundVisible(adInfo.isSoundEnabled());
            if (AdConfig2.isJointEndCard(adInfo)) {
                topController.setCloseVisible(AdInfo4.isSpecialAdType(adInfo));
            } else {
                topController.setCloseVisible(AdTypeChecker.isCloseVisible(adInfo));
            }
            return;
        }
        if (state == 3) {
            topController.setCloseVisible(false);
            topController.setSoundVisible(false);
            topController.updateCountdown(false, null, null, true, true);
        }
    }

    @Override
    public void setupViews() {
        // 4 is View.INVISIBLE: the top bar is hidden while the sequence starts and the end card is
        // prepared.
        topController.setVisibility(4);
        sequence.start();
        activity.prepareEndCard();

        if (AdConfig2.isCountdownDisabled(adInfo))
            topController.setSoundVisible(true);

        // Both values are read before startCountdown, so the countdown methods see the ad's
        // seconds rather than the initial 0.
        totalSeconds = DeepLinkUtils.getTotalSeconds(adInfo);
        delaySeconds = DeepLinkUtils.getDelaySeconds(adInfo);


        startCountdown();

        if (AdConfig2.isJointEndCard(adInfo)) {
            activity.showJointEndCard();
        }
    }

    @Override
    public int getSkipCountdown() {
        if (AdConfig2.isCountdownDisabled(adInfo)) return 0;
        if (totalSeconds == 0) return 0;
        // Skip time is the rate percentage of the total, capped at 27 seconds, minus played time.
        // Example: total 30 and rate 80 give min(24, 27) = 24, so after 10 seconds played it
        // returns 14; it never goes below 0.
        int rate = adInfo.getMaxRate();
        int secs = (int) Math.min(totalSeconds * rate / 100.0F, 27.0F);
        return Math.max(0, secs - getPlayedSeconds());
    }

    @Override
    public int getCloseCountdown(boolean call) {
        if (AdConfig2.isCountdownDisabled(adInfo)) return  0;
        if (totalSeconds == 0) return 0;
        // Close time uses the full total capped at 27 seconds: a total of 40 gives 27, so after 5
        // seconds played it returns 22.
        int secs = (int) Math.min((float) totalSeconds, 27.0F);
        return Math.max(0, secs - getPlayedSeconds());
    }

    @Override
    public int getPresenterType() {
        return getEndCardType(adInfo);
    }

    @Override
    public boolean canFinishEarly() {
        // Pending items always block an early finish; otherwise a joint end card or a non-zero
        // close mode allow it, and failing both only a completed sequence does.
        if (getPendingCount() > 0) {
            return false;
        }
        if (AdConfig2.isJointEndCard(adInfo)) {
            return true;
        }
        if (EndCardSettings.getCloseMode(adInfo) != 0) {
            return true;
        }
        return sequence.isCompleted();
    }

    @Override
    public void refreshCountdown() {
        if (AdConfig2.isCountdownDisabled(adInfo)) return;

        // Example with total 30 and delay 10: at 30 or more seconds played, the countdown is
        // cleared with both flags on and the activity advances; at 5 seconds the text is 25 with a
        // label built from 10 - 5 = 5 and both flags off; at 12 seconds the text is 18 with a
        // fixed label and only the last flag on. When the delay is not below the total, the text
        // shows with no label and both flags off.
        int played = getPlayedSeconds();
        int delta = totalSeconds - played;

        if (played >= totalSeconds) {
            topController.updateCountdown(false, null, null,
                    true, true);
            if (!AdConfig2.isCountdownDisabled(adInfo)) {
                activity.goToNextStep();
            }
        } else if (delaySeconds >= totalSeconds) {
            topController.updateCountdown(false,
                    new StringBuilder()
                            .append(delta)
                            .append("")
                            .toString(),
                    null, false, false);
        } else if (played >= delaySeconds) {
            topController.updateCountdown(false,
                    new StringBuilder()
                            .append(delta)
                            .append("")
                            .toString(),
                    Base64DecoderKt.decode(new byte[]{}, 97), false, true);
        } else {
            topController.updateCountdown(false,
                    new StringBuilder()
                            .append(delta)
                            .append("")
                            .toString(),
                    BuilderStringDecryptor.appendDecoded(new byte[]{}, 134,
                            new StringBuilder()
                                    .append(delaySeconds - played)),

                    false, false);
        }
        // Reached by every branch, so the timer state is reset after each update.
        activity.updateTimerState(0);
    }

    @Override
    public boolean canSkip() {
        // Skipping needs both a joint end card and the special ad type.
        return AdConfig2.isJointEndCard(adInfo) &&
                AdInfo4.isSpecialAdType(adInfo);
    }

    @Override
    public void onShowEndCard() {
        super.onShowEndCard();
        activity.pauseTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playable content for this ad is paused after the base pause handling.
        PlayableManager.getInstance().pause(adInfo);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Playable content for this ad is released after the base release handling.
        PlayableManager.getInstance().release(adInfo);
    }

    public static int getEndCardType(AdInfo4 adInfo) {
        // 6 when the ad has a top bar mode, otherwise 0.
        if (AdConfig2.hasTopBarMode(adInfo)) return 6;
        return 0;
    }

    @Override
    public RewardDialogTask.RewardResult showRewardDialog(final RewardCallback callback) {
        // While LayerParser reports showing, no popup opens and a result of false, 0 and an empty
        // string is returned, without pausing video or timer.
        if (LayerParser.isShowing()) {
            return new RewardDialogTask.RewardResult(false, 0, "");
        }
        activity.pauseVideo();
        activity.pauseTimer();

        // Wraps the caller's callback so a null callback is allowed; continuing also resumes the
        // video paused above, while leaving does not.
        RewardCallback callback1 = new RewardCallback() {
            @Override
            public void onLeave() {
                if (callback != null) {
                    callback.onLeave();
                }
            }

            @Override
            public void onContinue() {
                if (callback != null) {
                    callback.onContinue();
                }
                activity.resumeVideo();
            }
        };
        TipPopup dialog = new TipPopup(activity, adInfo);
        // The popup is told whether the sequence completed and given the reward tip; its show
        // result goes back to the caller.
        dialog.setVideoCompleted(sequence.isCompleted());
        dialog.setTip(getRewardTip());
        return dialog.show(callback1);
    }

    @Override
    public void setupTopBar() {
        topController.setCountdownVisible(true);
        layout.setBottomAreaVisibility(8);
        // With a top bar mode the mode decides visibility; otherwise close is shown and sound
        // follows the ad's setting.
        if (AdConfig2.hasTopBarMode(adInfo)) {
            updateEndCardState();
        } else {
            topController.setCloseVisible(true);
            topController.setSoundVisible(adInfo.isSoundEnabled());
        }
    }

    @Override
    public void setMuted(boolean userClick) {
        super.setMuted(userClick);
    }

    @Override
    public View createContentView() {
        return com.bytedance.sdk.openadsdk.res.RewardViewFactory.createEndCardView(activity);
    }
}
