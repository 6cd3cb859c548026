/*
 * Presents an end-card reward screen that can always be closed or skipped and reports itself as
 * image style. updateCountdown acts only when AdSettings.shouldPreload holds. It then shows either
 * the finished state, once elapsed time passes getTotalSeconds or finished is set, or the
 * remaining count with jump and skip options that appear after the action bar delay or a user
 * interaction. Each update publishes the skip offset through the static
 * RewardSkipState.latestSkipOffset. initTopBar and refreshViews set which top bar and layout parts
 * are visible.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import strings.codec.builder.BuilderStringDecryptor.TextBuilder;
import strings.codec.decoder.core.impl.TextDecoder;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.core.appinfo.RewardSkipState;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;

public class EndCardPresenter extends CountdownBasePresenter {


    public EndCardPresenter(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    public static boolean canShowEndCard(AdInfo4 adInfo) {
        return true;
    }

    public static int getLayoutType(AdInfo4 adInfo) {
        return 1;
    }

    @Override
    public int getLayoutStyle() {
        return getLayoutType(adInfo);
    }

    @Override
    public boolean showsEndCard() {
        return true;
    }

    @Override
    public boolean isImageStyle() {
        return true;
    }

    @Override
    public boolean canSkip() {
        return canClose();
    }

    @Override
    public boolean canClose() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the base handling, handleClose always runs, so back closes this screen.
        super.onBackPressed();
        handleClose();
    }

    @Override
    public void initTopBar() {
        topController.setShowDislike(adInfo.isDislikeEnabled());
        // 8 is View.GONE and 0 is View.VISIBLE; hiding removes both content and action parts along
        // with the top bar.
        if (shouldHideControls()) {
            layout.setContentVisibility(8);
            layout.setActionVisibility(8);
            topController.setVisible(false);
        } else {
            layout.setContentVisibility(0);
            layout.setActionVisibility(0);
            topController.setShowSound(true);
            activity.refreshTopBar();
        }
    }

    @Override
    public void updateCountdown() {
        if (!AdSettings.shouldPreload(adInfo)) return;

        // The two flags are always opposite, so exactly one of the jump label or the skip option
        // is offered, depending on the switch.
        boolean hasJumpBtn = !AdSettings.isSwitchEnabled();
        boolean showSkipBtn = AdSettings.isSwitchEnabled();
        activity.updateSkipState(0);

        // The comparison is strict, so elapsed equal to total still takes the countdown branch.
        if ((getElapsedSeconds() > getTotalSeconds()) || finished) {
            // Reset to 0 so readers of the static field see no skip offset left.
            RewardSkipState.latestSkipOffset = 0;
            topController.setCloseOptions(fullScreen,
                    fullScreen ? StringDecoder.decode(new byte[]{}, 218) : "",
                    hasJumpBtn ? StringDecoder.decode(new byte[]{}, 143) : "", showSkipBtn, true);
            activity.onCountdownFinished();
        } else {
            // getCountdown(true) gives the skip offset and getCountdown(false) gives the seconds
            // shown.
            int latestSkipOffset = getCountdown(true);
            int countdownSec = getCountdown(false);

            RewardSkipState.latestSkipOffset = latestSkipOffset;

            // True once elapsed exceeds the action bar delay or the user has interacted; with a
            // delay of 5, elapsed 6 is enough.
            boolean showBottomActionBtn = getElapsedSeconds() > actionBarConfig.getShowDelaySeconds() || activity.hasInteracted();
            boolean showJumpBtn = hasJumpBtn && showBottomActionBtn;
            showSkipBtn = showSkipBtn && showBottomActionBtn;

            topController.setCloseOptions(fullScreen,
                    TextBuilder.fromInt(countdownSec).append(TextDecoder.decode(new byte[]{}, 205))
                            .append(fullScreen ? StringDecoder.decode(new byte[]{}, 193) : "").toString(),
                    showJumpBtn ? StringDecoder.decode(new byte[]{}, 218) : "",
                    showSkipBtn, showBottomActionBtn);
            updateSkipOffset(latestSkipOffset);
        }
    }

    @Override
    public boolean needsCountdownText() {
        // Countdown text is needed only in full screen, and never for layout type 2 combined with
        // interaction type 3 or 7.
        if (!fullScreen) return false;
        return !(AdConfig.getLayoutType(adInfo) == 2 &&
                AdConfig.getInteractionType(adInfo) == 3) &&
                !(AdConfig.getLayoutType(adInfo) == 2 &&
                        AdConfig.getInteractionType(adInfo) == 7);
    }

    @Override
    public void refreshViews() {
        // After the base refresh, dislike, sound, action and content are all made visible again.
        super.refreshViews();
        topController.setShowDislike(adInfo.isDislikeEnabled());
        topController.setShowSound(true);
        layout.setActionVisibility(0);
        layout.setContentVisibility(0);
        activity.refreshTopBar();
    }

}
