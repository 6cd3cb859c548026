/*
 * Presents a reward video whose top bar counts down to the reward, reporting that video, progress,
 * an end card and a reward countdown are all shown. It builds its content view from the screen
 * orientation and the ad's layout type, and its layout is stored in the shared layout field. Each
 * refreshCountdown call compares seconds played with the reward seconds, writes the remaining
 * count into the shared RewardState, pushes text and skip flags to the top controller and, in
 * reward mode 7, copies the value into the countdown widget.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import encoded.text.builder.codec.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.view.View;

import com.secure.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.CountdownRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayoutBase;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.state.RewardState;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;

public class CountdownController extends CountdownBasePresenter {

    public CountdownController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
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
    public boolean hasEndCard() {
        return true;
    }

    @Override
    public boolean hasRewardCountdown() {
        return true;
    }

    @Override
    public boolean canSkip() {
        // While the countdown widget is active, skipping is allowed only once it has finished;
        // with no active countdown, skipping is allowed.
        if (countdown.isActive()) {
            return countdown.isFinished();
        }
        return true;
    }

    @Override
    public void refreshCountdown() {
        super.refreshCountdown();
        // The base refresh always runs first; when countdown is disabled for this ad the method
        // stops there, so the timer state is not reset to 0 and RewardState is left unchanged.
        if (!AdSettings.isCountdownEnabled(adInfo)) return;
        activity.updateTimerState(0);

        int progress = getPlayedSeconds();
        int rate = getRewardSeconds();
        String empty = "";
        // Reward reached: once played seconds exceed the reward seconds (for example 31 > 30) or
        // the video is completed, remaining drops to 0, both trailing flags are passed as true and
        // the activity is told the countdown finished.
        if (progress > rate || completed) {
            RewardState.remainingSeconds = 0;
            topController.updateCountdown(soundMuted, soundMuted ?
                    StringDecoder.decode(new byte[]{}, 114) : empty, null, true, true);
            activity.onRewardCountdownFinished();

            if (countdown != null && getRewardMode() == 7) {
                countdown.update(StringDecoder.decode(new byte[]{}, 57), progress, 0, false);
            }
        } else {
            // Two remaining counts are taken: the true-argument value is stored in RewardState and
            // passed to onRemainingSecondsChanged, while the false-argument value is the number
            // shown to the user.
            int amount = getRemainingSeconds(true);
            int displayed = getRemainingSeconds(false);
            RewardState.remainingSeconds = amount;

            // The skip button is enabled once the minimum skip time has passed or skipping is forced
            boolean skipEnabled = progress > skipPolicy.getMinSkipSeconds() || activity.isSkipForced();
            // The text is the displayed seconds plus a fixed suffix, with one more part only when
            // sound is muted; skipEnabled is passed for both trailing flags.
            topController.updateCountdown(soundMuted,
                    BuilderStringDecryptor.builderOf(displayed)
                            .append(Base64DecoderKt.decode(new byte[]{}, 52))
                            .append(soundMuted ? StringDecoder.decode(new byte[]{}, 245) : empty)
                            .toString(), null,
                    skipEnabled,
                    skipEnabled);
            onRemainingSecondsChanged(amount);

            if (countdown != null && getRewardMode() == 7) {
                countdown.update(String.valueOf(displayed), progress, 0, false);
            }
        }
    }

    public static boolean canShowCountdown(AdInfo4 adInfo) {
        return adInfo != null && !AdInfo4.isSpecialAdType(adInfo);
    }

    public static int getCountdownType(AdInfo4 adInfo) {
        // Returns 3 whatever ad is passed in; getPresenterType reports this value.
        return 3;
    }

    @Override
    public int getPresenterType() {
        return getCountdownType(adInfo);
    }

    @Override
    public View createContentView() {
        View countdownView;
        // Orientation 2 selects the landscape factory methods, anything else the portrait ones;
        // layout types 3 and 33 each get a dedicated view and every other type the default one.
        if (orientation == 2) {
            int v1 = adInfo.getLayoutType();
            if (v1 != 3)
                if (v1 != 33)
                    countdownView = com.bytedance.sdk.openadsdk.res.RewardViewFactory.createLandscapeView(activity);
                else
                    countdownView = com.bytedance.sdk.openadsdk.res.RewardViewFactory.createLandscapeViewForType33(activity);
            else
                countdownView = com.bytedance.sdk.openadsdk.res.RewardViewFactory.createLandscapeViewForType3(activity);
        } else {
            int v2 = adInfo.getLayoutType();
            if (v2 != 3)
                if (v2 != 33)
                    countdownView = com.bytedance.sdk.openadsdk.res.RewardViewFactory.createPortraitView(activity);
                else
                    countdownView = com.bytedance.sdk.openadsdk.res.RewardViewFactory.createPortraitViewForType33(activity);
            else
                countdownView = com.bytedance.sdk.openadsdk.res.RewardViewFactory.createPortraitViewForType3(activity);
        }
        return countdownView;
    }

    @Override
    public RewardLayoutBase createLayout(boolean render3d) {
        // Assigns the shared layout field as well as returning it, so setupTopBar can use it
        // afterwards.
        return layout = new CountdownRewardLayout(activity, adInfo, render3d);
    }

    @Override
    public void setupTopBar() {
        // 8 is View.GONE, so both top and bottom areas are hidden; close visibility comes from the
        // ad type and sound visibility from the ad's sound setting.
        layout.setTopAreaVisibility(8);
        layout.setBottomAreaVisibility(8);
        topController.setCloseVisible(AdTypeChecker.isCloseVisible(adInfo));
        topController.setSoundVisible(adInfo.isSoundEnabled());
    }
}
