/*
 * Presents a playable ad instead of a video: it reports no video, progress or replay, never allows
 * skipping, and its content view is an empty full-size frame. canShowPlayable decides beforehand
 * whether the ad can run by checking interactivity and asking LiveManager, passing a start delay
 * derived from the ad's duration. When a result comes back through onActivityResult, most paths
 * finish the activity at once; one path shows an error view and finishes two seconds later.
 * finishActivity is guarded by the finished flag, so it hides the error view and finishes only
 * once.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.secure.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PlayableRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayoutBase;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;
import com.bytedance.sdk.openadsdk.core.settings.TouchInfo;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.util.HashMap;

public class PlayableController extends CountdownBasePresenter {

    /**
     * True when the live type resolved for the ad is 1; it decides whether a fail-method value of
     * 1 finishes the activity immediately.
     */
    private boolean playableEnabled = false;
    /**
     * Set by the first finishActivity call so later calls return at once.
     */
    public boolean finished = false;

    public PlayableController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
        this.playableEnabled = com.bytedance.sdk.openadsdk.core.live.config.LiveTypeResolver.getLiveType(adInfo) == 1;
    }

    private void updateLayoutVisibility(boolean visible) {
        // Only a PlayableRewardLayout has the error view; the work is passed to ThreadPool, and
        // the layout field is read again when it runs, doing nothing if it has become null. true
        // shows the error view, false hides it.
        if (!(layout instanceof PlayableRewardLayout)) return;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                RewardLayoutBase current = PlayableController.this.layout;
                if (current == null) {
                    return;
                }
                PlayableRewardLayout playableLayout = (PlayableRewardLayout) current;
                if (visible) {
                    playableLayout.showErrorView();
                } else {
                    playableLayout.hideErrorView();
                }
            }
        });
    }

    @Override
    public boolean showsVideo() {
        return false;
    }

    @Override
    public boolean showsProgress() {
        return false;
    }

    @Override
    public boolean supportsReplay() {
        return false;
    }

    public static int getRewardAmount(AdInfo4 adInfo) {
        // Returns 9 for any ad; getPresenterType reports this value.
        return 9;
    }

    @Override
    public int getPresenterType() {
        return getRewardAmount(adInfo);
    }

    @Override
    public View createContentView() {
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(2114387959);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frame.setLayoutParams(params);
        return frame;
    }

    public static boolean canShowPlayable(Context context, AdInfo4 adInfo) {
        if (!AdDisplayConfig.isInteractive(adInfo)) {
            return false;
        }

        // The duration in milliseconds comes from the splash timeout when splash is enabled,
        // otherwise from the primary video scale, and stays 0 when neither applies.
        long durationMillis = 0L;
        if (SplashConfig.isEnabled(adInfo)) {
            durationMillis = SplashConfig.getTimeoutSeconds(adInfo) * 1000L;
        } else if (VideoInfo.getOrCreatePrimaryModel(adInfo) != null) {
            durationMillis = (long) (VideoInfo.getPrimaryScale(adInfo) * 1000.0);
        }

        int r = adInfo.getMaxRate();
        // The start delay is the rate percentage of that duration, capped by the configured
        // maximum. Example: rate 50 and 8000 ms give 4000 ms, unless the cap is lower.
        long i = Math.min(AdSettings.getMaxStartDelay(), (long) (r/100f*durationMillis));

        // The delay, a fixed string value and the live type go into the map passed to the
        // availability check.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put(StringDecoder.decode(new byte[]{}, 240), i);
        map.put(Base64DecoderKt.decode(new byte[]{}, 130),
                StringDecoder.decode(new byte[]{}, 174));
        int playableType = com.bytedance.sdk.openadsdk.core.live.config.LiveTypeResolver.getLiveType(adInfo);
        map.put(Base64DecoderKt.decode(new byte[]{}, 168), playableType);

        int result = LiveManager.getInstance().checkAvailability(context, adInfo, map);
        // Only a check result of 0 means the playable can be shown.
        return result == 0;
    }

    @Override
    public RewardLayoutBase createLayout(boolean render3d) {
        // Stored in the shared layout field, which updateLayoutVisibility and setupViews read.
        return layout = new PlayableRewardLayout(activity, adInfo, render3d);
    }

    public static void finishFrom(PlayableController rewardTopController) {
        rewardTopController.finishActivity();
    }

    @Override
    public void onActivityResult(int position, int extra, Intent data) {
        super.onActivityResult(position, extra, data);
        // Any request code other than 1, or missing data or extras, finishes the activity at once.
        if (position == 1) {
            if (data != null && data.getExtras() != null) {
                long P = data.getExtras().getLong(Base64DecoderKt.decode(new byte[]{}, 201));
                // A value of 0 or less leads to the branch that reads playableFailMethods, with 0
                // as the default; a positive value finishes at once.
                if (P <= 0) {
                    int playableFailMethods = data.getExtras().getInt(Base64DecoderKt.decode(new byte[]{}, 135), 0);
                    // With playable enabled and fail method 1 the activity finishes straight away;
                    // otherwise the playable state is set to 0, the error view is shown and
                    // finishFrom runs after 2000 ms through the activity's handler.
                    if (playableEnabled && playableFailMethods == 1) {
                        activity.finish();
                    } else {
                        LogUtils.log(Base64DecoderKt.decode(new byte[]{}, 126),
                                Base64DecoderKt.decode(new byte[]{}, 230));
                        activity.setPlayableState(0);
                        updateLayoutVisibility(true);
                        activity.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishFrom(PlayableController.this);
                            }
                        }, 2000L);
                    }
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public boolean canSkip() {
        return false;
    }

    @Override
    public void onVideoEnd(int endStatus) {
        super.onVideoEnd(endStatus);
        // End status 0 finishes through the guarded path; other statuses only run the base
        // handling.
        if (endStatus == 0) finishActivity();
    }

    private void finishActivity() {
        if (finished) return;
        finished = true;
        updateLayoutVisibility(false);
        activity.finish();
    }

    @Override
    public void setupViews() {
        // The video view and player are made visible and both countdown widgets hidden before the
        // event is reported.
        activity.setVideoViewState(true, true);
        layout.setPlayerVisible(true);
        countdown.setVisible(false);
        topController.setCountdownVisible(false);
        int textScreenOrientation = DisplayUtils.getOrientation(SdkContext.getContext());
        float xdpi = DisplayUtils.getXdpi(SdkContext.getContext());
        float ydpi = DisplayUtils.getYdpi(SdkContext.getContext());
        int areaType = AdSdkManager.getSettings().isEnabled() ? 1 : 2;
        // Coordinates, times, pressure and tap count are all -1 and touch size is -1024; area type
        // is 1 or 2 depending on whether settings are enabled, orientation fills the display type,
        // xdpi goes to scale and ydpi to density.
        TouchInfo info = new TouchInfo.Builder()
                .setDownX(-1.0F).setDownY(-1.0F)
                .setUpX(-1.0F).setUpY(-1.0F)
                .setDownTime(-1L).setUpTime(-1L)
                .setPressure(-1).setTapCount(-1)
                .setTouchSize(-1024)
                .setAreaType(areaType).setDisplayType(textScreenOrientation)
                .setScale(xdpi).setDensity(ydpi)
                .build();

        EventReporter.reportEvent(
                StringDecoder.decode(
                        new byte[]{}, 96),
                adInfo, info, eventTag, true, activity.getSourceTag(), -1, false);
    }

    /**
     * Left empty, so a playable ad gets no top bar setup of its own.
     */
    @Override
    public void setupTopBar() {

    }

}
