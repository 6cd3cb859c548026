/*
 * Controls a rewarded video screen that can pop a tip dialog and track reward progress reported
 * back through activity results. Each onTick pushes the current progress seconds to every click
 * handler. It then either runs a live-ad countdown through updateRewardTimer or, once playback
 * passes the configured interval, pauses the video and shows a single RewardTipDialog wired to a
 * click listener. requestAd and onActivityResult report reward status to infoLayout as JSON
 * events. rewardGranted, once set, blocks further results and opens canShowDialog.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import app.codec.Base64DecoderKt;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.CountdownRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayoutBase;
import com.bytedance.sdk.openadsdk.core.component.reward.view.RewardTipDialog;
import com.bytedance.sdk.openadsdk.core.interact.AdClickListener;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.ClickGuard;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.VideoStatsReporter;
import com.bytedance.sdk.openadsdk.core.interact.component.video.VideoProgressComponent;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.settings.ResponseData;
import com.bytedance.sdk.openadsdk.core.video.support.VideoSupport;
import com.bytedance.sdk.openadsdk.res.LayoutFactory;
import com.text.decode.core.StringDecoder;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardDialogController extends CountdownBasePresenter {
    /**
     * Latch for updateRewardTimer; once true, the live countdown stops updating.
     */
    public boolean isDone = false;
    /**
     * True from the moment the tip dialog is built until its close callback runs.
     */
    public final AtomicBoolean dialogShowing = new AtomicBoolean(false);
    private RewardTipDialog dialog;
    private AdClickListener actionListener;
    /**
     * Set when an activity result reports no progress left; it gates canShowDialog and later
     * results.
     */
    private boolean rewardGranted;

    public RewardDialogController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public int getCountdownType() {
        return getCountdownType(adInfo);
    }

    /**
     * Countdown support is always true here, so this reduces to the layout type being 1.
     */
    @Override
    public boolean isRewardPlayable() {
        return isCountdownSupported() && AdConfig.getLayoutType(adInfo) == 1;
    }

    /**
     * After the reward the dialog is always allowed; before it, only for ads that are neither live
     * nor displayable.
     */
    @Override
    public boolean canShowDialog() {
        return rewardGranted || (!LiveManager.getInstance().isLiveAd(adInfo) && !AdDisplayConfig.isDisplayable(adInfo));
    }

    @Override
    public boolean isDialogShowing() {
        return dialogShowing.get();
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
    public boolean isCloseSupported() {
        return true;
    }

    /**
     * 0 is View.VISIBLE, so header, overlay and footer are shown on bind regardless of pause
     * state.
     */
    @Override
    public void onBind() {
        super.onBind();
        topController.setShowDislike(adInfo.isDislikeEnabled());
        topController.setShowSound(true);
        // 强制显示布局容器
        layout.setHeaderVisibility(0);
        layout.setOverlayVisibility(0);
        layout.setFooterVisibility(0);
    }

    @Override
    public View createView() {
        return orientation == 2 ? LayoutFactory.createLandscapeView(activity) : LayoutFactory.createPortraitView(activity);
    }

    /**
     * 8 is View.GONE: pausing hides all three areas and the dislike and sound controls, and
     * resuming restores them as onBind set them.
     */
    @Override
    public void updateViewVisibility() {
        if (isPaused()) {
            topController.setShowDislike(false);
            topController.setShowSound(false);
            layout.setHeaderVisibility(8);
            layout.setOverlayVisibility(8);
            layout.setFooterVisibility(8);
        } else {
            topController.setShowDislike(adInfo.isDislikeEnabled());
            topController.setShowSound(true);
            layout.setHeaderVisibility(0);
            layout.setOverlayVisibility(0);
            layout.setFooterVisibility(0);
        }
    }

    /**
     * Progress is pushed on every tick, and a ready infoLayout ends the tick there. Live ads take
     * the countdown path. Otherwise the dialog is built at most once, since dialog is never
     * cleared. It needs display enabled, the stored flag false, a mode other than 1, and the
     * effective position at or past the interval; an interval of 10 means 10000 ms.
     */
    @Override
    public void onTick() {
        super.onTick();

        showIfReady();
        if (infoLayout.isReady()) return;

        if (LiveManager.getInstance().isLiveAd(adInfo)) {
            updateRewardTimer();
            return;
        }

        if (!AdDisplayConfig.isEnabled(adInfo)) return;
        if (dialog != null) return;
        if (PrefsStore.getInstance().getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), false)) return;
        if (AdDisplayConfig.getMode(adInfo) == 1) return;

        if (videoController.getEffectivePosition() < AdDisplayConfig.getInterval(adInfo) * 1000L) return;

        dialogShowing.set(true);
        // 弹框显示时暂停视频
        if (videoController != null && videoController.isPlayerActive()) {
            activity.pauseVideo();
        }

        // actionListener is assigned just after this and before show, so a tap on the dialog's
        // action finds it set; the null check covers any earlier call.
        dialog = new RewardTipDialog(activity, adInfo, new RewardTipDialog.Listener() {
            @Override
            public void onClose(Dialog dialog) {
                // Dismisses through the field rather than the parameter, then resumes playback and
                // clears the showing flag.
                RewardDialogController.this.dialog.dismiss();
                activity.resumeVideo();
                dialogShowing.set(false);
            }

            @Override
            public void onAction(Dialog dialog) {
                if (actionListener != null) {
                    HashMap<String, Object> extras = new HashMap<>();
                    // Marks the stats extras before simulating a click with no view and a fresh
                    // record.
                    extras.put(StringDecoder.decode(new byte[]{}, 90), true);
                    actionListener.getComponent(VideoStatsReporter.class).setExtras(extras);
                    actionListener.onClick(null, new ClickRecord());
                }
            }
        });

        // Uses click source 7. After the base click handling the dialog is dismissed, so an action
        // both reports the click and closes the dialog.
        actionListener = new AdClickListener(activity, adInfo, clickSource, 7) {
            @Override
            public void onClick(View view, ClickRecord record) {
                super.onClick(view, record);
                dialog.dismiss();
            }
        };

        // Registers the listener's click guard with the activity before the dialog can receive
        // taps.
        ClickGuard clickGuard = actionListener.getComponent(ClickGuard.class);
        activity.addClickComponent(clickGuard);
        dialog.setClickListener(actionListener);
        // Showing is skipped when the activity is finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Beyond the base request, this sends a reward query only when the stored flag is true, the ad
     * is not displayable and this is not a reload. A null response body is ignored. Otherwise the
     * success flag goes to infoLayout, and a success also passes status 0 to the activity; an
     * error reports false.
     */
    @Override
    public void requestAd(boolean reload) {
        super.requestAd(reload);
        if (!PrefsStore.getInstance().getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), false)) {
            return;
        }
        if (AdDisplayConfig.isDisplayable(adInfo)) {
            return;
        }
        if (reload) {
            return;
        }
        JSONObject extra = buildRewardInfo();
        SdkContext.getInstance().sendRequest(extra, new AdRequestManager.Callback() {
            @Override
            public void onSuccess(AdResponseParser.Result response) {
                ResponseData data = response.data;
                if (data == null) {
                    return;
                }
                boolean status = data.isSuccess();
                sendState(status);
                if (status) {
                    activity.onRewardStatus(0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                sendState(false);
            }
        });
    }

    /**
     * Returns an empty object when there is no game info or its extra JSON is empty. Otherwise it
     * parses that JSON and reads one field with optString, which gives an empty string when the
     * field is absent. It then adds the game id, that value and a constant. A parse error is
     * logged, and the object is returned as built so far.
     */
    private JSONObject buildRewardInfo() {
        JSONObject reqData = new JSONObject();
        AdExtraInfo gameInfo = adInfo.getGameInfo();
        if (gameInfo == null) {
            return reqData;
        }
        String extraJson = gameInfo.getExtraJson();
        if (TextUtils.isEmpty(extraJson)) {
            return reqData;
        }
        // 构建请求状态
        try {
            JSONObject result = new JSONObject(extraJson);
            String extraValue = result.optString(StringDecoder.decode(new byte[]{}, 248));
            reqData.put(StringDecoder.decode(new byte[]{}, 218), gameInfo.getId());
            reqData.put(StringDecoder.decode(new byte[]{}, 89), extraValue);
            reqData.put(StringDecoder.decode(new byte[]{}, 50), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247));
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        return reqData;
    }

    /**
     * Wraps the status in a one-key object and sends it to infoLayout when present; unlike
     * sendTimeUpdate, it does not require the layout to be ready.
     */
    private void sendState(boolean status) {
        try {
            JSONObject reward = new JSONObject();
            reward.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), status);
            if (infoLayout != null) {
                infoLayout.sendEvent(StringDecoder.decode(new byte[]{}, 74), reward);
            }
        } catch (JSONException e) {
            LogUtils.error(e);
        }
    }

    /**
     * Storing the layout in the field as well as returning it lets updateLayout find the countdown
     * layout later.
     */
    @Override
    public RewardLayoutBase createLayout(boolean downloadMode) {
        layout = new CountdownRewardLayout(activity, adInfo, downloadMode);
        return layout;
    }

    /**
     * Returns 2 for every ad.
     */
    public static int getCountdownType(AdInfo4 adInfo) {
        return 2;
    }

    public static boolean isSupported(AdInfo4 adInfo) {
        return VideoSupport.isSupported(adInfo);
    }

    /**
     * Handles only request code 1 with extras, for non-displayable ads not yet rewarded. The
     * returned value is the progress still owed: with 30 progress seconds and 10 returned,
     * remaining time is set to 20 and 20 is sent to infoLayout. A value of 0 or less, including a
     * missing key that getLong reads as 0, reports success, zeros every handler's progress and
     * sets rewardGranted so later results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (AdDisplayConfig.isDisplayable(adInfo)) {
            return;
        }
        if (requestCode != 1) {
            return;
        }
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (rewardGranted) {
            return;
        }
        long progress = data.getExtras().getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198));
        // 刷新进度
        int currentProgress = (int) (getProgressSeconds() - progress);
        activity.setRemainingTime(currentProgress, false);

        if (progress <= 0) {
            sendState(true);
            updateProgress(0);
            rewardGranted = true;
        } else {
            sendTimeUpdate(currentProgress);
        }
    }

    /**
     * Needs display enabled and either game info or a live ad. It stores the current progress
     * seconds on the game info when present and pushes the value to the handlers.
     */
    public void showIfReady() {
        if (!AdDisplayConfig.isEnabled(adInfo)) return;
        AdExtraInfo gameInfo = adInfo.getGameInfo();
        if (gameInfo == null && !LiveManager.getInstance().isLiveAd(adInfo)) return;

        int progress = getProgressSeconds();
        if (gameInfo != null) {
            gameInfo.setProgress(progress);
        }
        updateProgress(progress);
    }

    /**
     * Each non-null handler's progress component gets the same value; null handlers are skipped.
     */
    private void updateProgress(int currentProgress) {
        // 进度变化重置互动组件
        if (clickHandler != null) {
            clickHandler.getComponent(VideoProgressComponent.class).
                    setProgress((long) currentProgress);
        }
        if (secondClickHandler != null) {
            secondClickHandler.getComponent(VideoProgressComponent.class).
                    setProgress((long) currentProgress);
        }
        if (thirdClickHandler != null) {
            thirdClickHandler.getComponent(VideoProgressComponent.class).
                    setProgress((long) currentProgress);
        }
    }

    /**
     * Does nothing unless the layout is a CountdownRewardLayout.
     */
    private void updateLayout(int visibility, int countdownSeconds) {
        if (layout == null) {
            return;
        }
        if (!(layout instanceof CountdownRewardLayout)) {
            return;
        }
        CountdownRewardLayout countdownLayout = (CountdownRewardLayout) layout;
        countdownLayout.showCountdown(visibility, countdownSeconds);
    }

    /**
     * Sent only when infoLayout exists and is ready; otherwise the update is dropped.
     */
    private void sendTimeUpdate(long time) {
        try {
            JSONObject reward = new JSONObject();
            reward.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111), time);
            if (infoLayout != null && infoLayout.isReady()) {
                infoLayout.sendEvent(StringDecoder.decode(new byte[]{}, 250), reward);
            }
        } catch (JSONException e) {
            LogUtils.error(e);
        }
    }

    /**
     * Flags the stats extras, then simulates a click through the first handler with no view, the
     * same way the dialog's action does.
     */
    private void notifyRewardReached() {
        if (clickHandler == null) {
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(new byte[]{}, 118), true);
        clickHandler.getComponent(VideoStatsReporter.class).setExtras(extras);
        clickHandler.onClick(null, new ClickRecord());
    }

    /**
     * Live-ad countdown, run on each tick until isDone. A completed progress status hides the
     * countdown and latches done. Orientation 2 first shows the layout with -1; in mode 3 the
     * later call in the same tick overrides it.
     */
    private void updateRewardTimer() {
        if (isDone) return;
        if (clickHandler == null) {
            return;
        }

        if (clickHandler.getComponent(VideoProgressComponent.class).getStatus().isCompleted()) {
            isDone = true;
            updateLayout(View.GONE, 0);
            return;
        }

        if (!AdDisplayConfig.isEnabled(adInfo)) {
            return;
        }

        int mode = AdDisplayConfig.getMode(adInfo);
        if (adInfo.getAdOrientation() == 2) {
            updateLayout(View.VISIBLE, -1);
        }

        // Mode 3 counts down to the interval. Once the interval is reached, it hides the
        // countdown, fires the reward click and latches. Before that it shows the whole seconds
        // left, truncated: an interval of 15000 ms at position 12500 ms shows 2.
        if (mode == 3) {
            long interval = AdDisplayConfig.getInterval(adInfo) * 1000L;
            if (videoController.getEffectivePosition() >= interval) {
                updateLayout(View.GONE, 0);
                notifyRewardReached();
                isDone = true;
            } else {
                // 间隔模式刷新进度倒计时
                int remainingValue = (int) ((interval - videoController.getEffectivePosition()) / 1000L);
                updateLayout(View.VISIBLE, remainingValue);
            }
        }
    }

}
