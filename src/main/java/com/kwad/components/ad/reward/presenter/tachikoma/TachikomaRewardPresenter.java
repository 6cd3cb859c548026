/*
 * Drives a Tachikoma-rendered card layered over a rewarded video. It watches playback progress,
 * and once the play-time thresholds pass it shows a close dialog, pauses the video and reveals the
 * card container. The card reports page changes and closing through the TachikomaPageListener
 * callbacks, which write task fields on the shared RewardTimerManager singleton. The dialog's
 * dismissal and page resumes read those fields back and send a close status to the script through
 * the TkJsHandler. onBind must run first so mAdInfo, the minimum play time and the listeners are
 * in place, and bindJsBridge must set the handler before any status can be sent; onUnbind undoes
 * the registrations and clears the singleton and per-ad flags.
 */
package com.kwad.components.ad.reward.presenter.tachikoma;

import guard.runtime.format.builder.BuilderFormat;
import guard.runtime.strings.cipher.text.StringCipher;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shield.text.codec.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.presenter.RewardPlayUtil;
import com.kwad.components.ad.reward.presenter.tk.BaseTkPresenter;
import com.kwad.components.ad.reward.tachikoma.RewardCloseDialog;
import com.kwad.components.core.page.lifecycle.PageLifecycleAdapter;
import com.kwad.components.core.page.lifecycle.PageLifecycleListener;
import com.kwad.components.core.proxy.ProxyTarget;
import com.kwad.components.core.task.RewardTimerManager;
import com.kwad.components.core.video.VideoPlayListener;
import com.kwad.components.core.webview.jshandler.JsBridgeEvent;
import com.kwad.components.core.webview.jshandler.JsScreenSizeHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TachikomaPageListener;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.action.CloseInfo;
import com.kwad.components.core.webview.tachikoma.action.DataInfo;
import com.kwad.components.core.webview.tachikoma.action.TkCloseInfo;
import com.kwad.components.core.webview.tachikoma.handler.MuteHandler;
import com.kwad.components.core.webview.tachikoma.handler.ToggleHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.mvp.BaseCallerContext;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.CompatUtil;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.SystemInfoUtils;
import com.kwad.sdk.widget.TouchCoordsView;

public final class TachikomaRewardPresenter extends BaseTkPresenter
        implements TachikomaPageListener {

    private AdInfo mAdInfo;
    private RewardCloseDialog closeDialog;
    private TkJsHandler jsHandler;
    /**
     * Set the first time the progress thresholds pass, so the dialog and card are shown once per
     * bind; onUnbind resets it.
     */
    private boolean rewardReached;
    /**
     * True after showEndCard; onWebClose resumes the video only when this presenter paused it to
     * show the card.
     */
    private boolean endCardShown;
    /**
     * Mirrors the host page's paused state from the lifecycle listener, so closing the card while
     * the page is in the background does not resume playback.
     */
    private boolean cardPaused;

    /**
     * Minimum video length in milliseconds, from the ad's minimum play seconds: 5 seconds becomes
     * 5000.
     */
    private long minPlayDurationMs;

    /**
     * While the card container is visible this returns true, so the context holds back resuming
     * the play card underneath; a null container counts as not visible.
     */
    private AdPresenterContext.PlayCardResumeInterceptor playCardResumeInterceptor = new AdPresenterContext.PlayCardResumeInterceptor() {
        @Override
        public final boolean interceptPlayCardResume() {
            return container != null && container.getVisibility() == View.VISIBLE;
        }
    };

    @Override
    public final void onBind() {
        super.onBind();

        Context context = getContext();
        // When unsupported, nothing below runs: no dialog, no ad info and no listeners, so
        // progress never brings up the card.
        if (!CompatUtil.isSupported()) {
            return;
        }
        cardPaused = false;
        Logger2.d(StringCipher.decrypt(new byte[]{}, 54), StringCipher.decrypt(new byte[]{}, 77));
        // The dialog is created once and kept until onUnbind releases it.
        if (closeDialog == null) {
            closeDialog = new RewardCloseDialog(callerContext, -1L, getContext(), new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {

                    // A dismissal before bindJsBridge has no handler to report to.
                    if (jsHandler == null) {
                        return;
                    }
                    TkCloseInfo closeInfo = new TkCloseInfo();
                    // A pending check is set by onWebCardChanged for non-app tasks and is consumed
                    // here, so only one status goes out. Task type 0 reports status 1; other types
                    // report 1 or 0 depending on whether the timer manager marks the task
                    // completed.
                    if (RewardTimerManager.getInstance().isPendingCheck()) {
                        RewardTimerManager.getInstance().setPendingCheck(false);
                        if (AdInfoHelper.getTaskType(mAdInfo) == 0) {
                            closeInfo.status = 1;
                            jsHandler.sendCloseInfo(closeInfo);
                        } else {
                            if (RewardTimerManager.getInstance().isTaskCompleted()) {
                                closeInfo.status = 1;
                                jsHandler.sendCloseInfo(closeInfo);
                            } else {
                                closeInfo.status = 0;
                                jsHandler.sendCloseInfo(closeInfo);
                            }
                        }
                    } else if (RewardTimerManager.getInstance().isTaskActive() && AdInfoHelper.getTaskType(mAdInfo) == 1) {
                        if (RewardTimerManager.getInstance().getTaskState() == 1) {

                            String str = AdInfoHelper.getAppPackageName(mAdInfo);
                            if (!AppUtils.isAppInstalled(getContext(), str)) {
                                closeInfo.status = 0;
                                jsHandler.sendCloseInfo(closeInfo);
                            }
                        } else if (RewardTimerManager.getInstance().getTaskState() == 3) {
                            closeInfo.status = 1;
                            RewardTimerManager.getInstance().setTaskState(0);
                            jsHandler.sendCloseInfo(closeInfo);
                        }
                    }
                }
            });
        }

        // The ad info must be loaded here before the progress listener reads its thresholds.
        mAdInfo = AdInfoHelper2.getAdInfo(((BaseCallerContext) callerContext).mAdTemplate);
        minPlayDurationMs = AdInfoHelper.getMinPlaySeconds(mAdInfo) * 1000L;

        if (callerContext.playController != null) {
            callerContext.playController.addPlayListener(mediaProgressListener);
        }
        // These registrations are mirrored by the removals in onUnbind.
        callerContext.addPlayCardResumeInterceptor(playCardResumeInterceptor);
        callerContext.lifecycleListeners.add(pageStateListener);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();

        if (callerContext.playController != null) {
            callerContext.playController.removePlayListener(mediaProgressListener);
        }
        callerContext.removePlayCardResumeInterceptor(playCardResumeInterceptor);
        callerContext.lifecycleListeners.remove(pageStateListener);

        if (closeDialog != null) {
            closeDialog.release();
            closeDialog = null;
        }
        // Hiding the container also stops the resume interceptor from blocking playback.
        container.setVisibility(View.GONE);

        // The timer manager is a process-wide singleton, so its task state is wiped here to keep
        // one ad's state from reaching the next.
        RewardTimerManager.getInstance().clear();
        rewardReached = false;
        endCardShown = false;
        cardPaused = false;
    }


    //webview begin------
    @Override
    public final String getTkTemplateId() {
        return LiveReservationHelper.getTkTemplateId(((BaseCallerContext) callerContext).mAdTemplate);
    }

    @Override
    public final String getTKReaderScene() {
        return StringCipher.decrypt(new byte[]{}, 131);
    }

    @Override
    public final int getJsTaskViewId() {
        return R.id.ksad_js_task;
    }


    @Override
    public final TouchCoordsView getTouchCoordsView() {
        return callerContext.mRootContainer;
    }

    @Override
    public final void onRenderFailed(TKRenderFailReason failReason) {
        Logger2.d(StringCipher.decrypt(new byte[]{}, 150),
                StringCipher.decrypt(new byte[]{}, 22));
        // After a render failure the card stays hidden, so the resume interceptor does not block
        // playback for it.
        container.setVisibility(View.GONE);
    }

    @Override
    public final void onAdjustSize(JsScreenSizeHandler.ScreenSizeParams params) {
        float density = DisplayUtils.getDensity(getContext());


        // Converts the screen size from pixels to density-independent units, rounded to nearest:
        // 1080 px at density 2.75 gives 392.7 + 0.5, truncated to 393.
        params.width = (int) ((float) SystemInfoUtils.getScreenWidth(getContext()) / density + 0.5f);
        params.height = (int) ((float) SystemInfoUtils.getScreenHeight(getContext()) / density + 0.5f);
    }

    @Override
    public final void bindJsBridge(JsHandlerHolder jsHandlerHolder, JsBridgeContext bridgeContext) {
        // The handler is kept so dialog dismissal and page resume can push close statuses; until
        // this runs, both skip sending.
        jsHandler = createJsHandler();
        jsHandlerHolder.addHandler(jsHandler);
    }

    @Override
    public final void onTemplateChanged(AdTemplate adTemplate) {

    }

    @Override
    public final void onJsBridgeEvent(JsBridgeEvent event) {
    }

    @Override
    public final void onToggleHandler(ToggleHandler event) {
    }


    @Override
    public final void onPageEvent() {

    }

    @Override
    public final void onWebClose(WebCloseStatus status) {
        // A null status counts as no interaction.
        callerContext.interactSuccess = status != null && status.interactSuccess;

        final int rewardEnableStatus = RewardTimerManager.getInstance().getRewardStatus();
        boolean rewardNotified = false;

        if (callerContext.playController != null) {
            if (callerContext.interactSuccess) {
                callerContext.playController.markInteractSuccess();
                // Reward status 1 allows verifying the reward now. That path pauses the video, so
                // the resume below is skipped.
                if (rewardEnableStatus == 1) {
                    notifyRewardVerify();
                    rewardNotified = true;
                }
            }
            // Resume only when the card paused playback, the page is in the foreground and no
            // reward verification just paused it.
            if (endCardShown && !cardPaused && !rewardNotified) {
                callerContext.playController.resume();
            }
        }
        container.setVisibility(View.GONE);
    }

    @Override
    public final void onMuteHandler(MuteHandler event) {

    }

    @Override
    public final void onWebCardChanged(@Nullable WebCardInfo cardInfo) {
        callerContext.adListener.onCardPageChanged();
        String extra = StringCipher.decrypt(new byte[]{}, 209);
        BuilderFormat.appendInt(new StringBuilder(StringCipher.decrypt(new byte[]{}, 154)), cardInfo.pageType, extra);
        // Ads without a reward task only get the listener notification.
        if (!AdInfoHelper.hasRewardTask(mAdInfo)) {
            return;
        }

        RewardTimerManager.getInstance().setPageType(cardInfo.pageType);

        // Page type -1 cancels any pending check and resets the task state to idle 0.
        if (cardInfo.pageType == -1) {
            RewardTimerManager.getInstance().setPendingCheck(false);
            RewardTimerManager.getInstance().setTaskState(0);
        } else if (AdInfoHelper.isAppTask(mAdInfo)) {
            if (RewardTimerManager.getInstance().getTaskState() != 2) {
                RewardTimerManager.getInstance().setTaskState(1);
            } else {
                RewardTimerManager.getInstance().setTaskState(3);
            }
        } else {
            // Other tasks set a pending check, resolved on the next resume or dialog dismissal.
            RewardTimerManager.getInstance().setPendingCheck(true);
        }
    }

    @Override
    public final void onDataInfo(DataInfo event) {

    }

    @Override
    public final void onCloseInfo(CloseInfo closeInfo) {

    }
    //webview end------


    private void notifyRewardVerify() {
        // When the context asks for delayed verification, the same steps run on the UI thread 200
        // ms later; otherwise they run at once. Either way the listener is told, the video is
        // paused and the context's verify step is finished. Its only caller, onWebClose, invokes
        // it inside a playController null check.
        boolean useExternalProxy = RewardPlayUtil.shouldDelayVerify(callerContext);

        String extra = StringCipher.decrypt(new byte[]{}, 44);
        BuilderFormat.appendBoolean(new StringBuilder(StringDecoder.decode(new byte[]{}, 103)), useExternalProxy, extra);

        if (useExternalProxy) {
            // notify on the UI thread after a short delay
            ExceptionFormatter.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {

                    if (callerContext.adListener != null) {
                        callerContext.adListener.onRewardVerify();
                    }
                    callerContext.playController.pause();
                    callerContext.finishRewardVerify();
                }
            }, 200L);
        } else {
            if (callerContext.adListener != null) {
                callerContext.adListener.onRewardVerify();
            }
            callerContext.playController.pause();
            callerContext.finishRewardVerify();
        }
    }


    /**
     * Shows the card over the video and pauses playback; endCardShown lets onWebClose resume it
     * later.
     */
    private void showEndCard() {
        container.setVisibility(View.VISIBLE);
        if (callerContext.playController != null) {
            callerContext.playController.pause();
        }
        endCardShown = true;
    }

    /**
     * Returns a TkJsHandler that passes every call on to the base handling unchanged.
     */
    private TkJsHandler createJsHandler() {
        return new TkJsHandler() {
            @Override
            public final void handle(String methodName, @NonNull JsCallback callback) {
                super.handle(methodName, callback);
            }
        };
    }

    private final PageLifecycleListener pageStateListener = new PageLifecycleAdapter() {
        @Override
        public final void onResumed(ProxyTarget proxyTarget) {
            // Cleared before the null check, so pause tracking stays correct even before the
            // bridge exists.
            cardPaused = false;

            if (jsHandler == null) {
                return;
            }

            TkCloseInfo closeInfo = new TkCloseInfo();
            // Same pending-check resolution as the dialog dismissal: task type 0 reports 1, other
            // types report completion as 1 or 0.
            if (RewardTimerManager.getInstance().isPendingCheck()) {
                RewardTimerManager.getInstance().setPendingCheck(false);
                if (AdInfoHelper.getTaskType(mAdInfo) == 0) {
                    closeInfo.status = 1;
                    jsHandler.sendCloseInfo(closeInfo);
                } else {

                    if (RewardTimerManager.getInstance().isTaskCompleted()) {
                        closeInfo.status = 1;
                        jsHandler.sendCloseInfo(closeInfo);
                    } else {
                        closeInfo.status = 0;
                        jsHandler.sendCloseInfo(closeInfo);
                    }
                }
            } else if (RewardTimerManager.getInstance().isTaskActive() && AdInfoHelper.getTaskType(mAdInfo) == 1) {

                // Unlike the dismissal path, an installed app here moves the task to state 2 and
                // reports status 2, so a later page change in onWebCardChanged can move it to 3.
                if (RewardTimerManager.getInstance().getTaskState() == 1) {

                    String str = AdInfoHelper.getAppPackageName(mAdInfo);
                    if (!AppUtils.isAppInstalled(TachikomaRewardPresenter.this.getContext(), str)) {
                        closeInfo.status = 0;
                        jsHandler.sendCloseInfo(closeInfo);
                    } else {
                        closeInfo.status = 2;
                        RewardTimerManager.getInstance().setTaskState(2);
                        jsHandler.sendCloseInfo(closeInfo);
                    }
                } else if (RewardTimerManager.getInstance().getTaskState() == 3) {
                    closeInfo.status = 1;
                    RewardTimerManager.getInstance().setTaskState(0);
                    jsHandler.sendCloseInfo(closeInfo);
                }
            }

        }

        @Override
        public final void onPaused(ProxyTarget proxyTarget) {
            super.onPaused(proxyTarget);
            // Tells onWebClose not to resume video while the page is in the background.
            cardPaused = true;
        }
    };


    private final VideoPlayListener mediaProgressListener = new VideoPlayListener() {
        @Override
        public final void onMediaPlayProgress(long currentTime, long totalTime) {
            super.onMediaPlayProgress(currentTime, totalTime);

            // narrowTime comes from the context's play-duration helper for this ad; minTime
            // converts the ad's minimum remaining seconds to milliseconds.
            long narrowTime = AdPresenterContext.getPlayDuration(currentTime, mAdInfo);

            final long minTime = AdInfoHelper.getMinRemainSeconds(mAdInfo) * 1000L;


            // Both thresholds must pass. With a 5000 ms minimum, a video whose total is 4000 ms
            // returns here on every tick, so the card never appears for it.
            if (totalTime <= minPlayDurationMs || narrowTime - totalTime <= minTime) {
                return;
            }

            if (rewardReached) {
                return;
            }


            // For task type 1, an installed app leaves nothing to prompt for; for other types, an
            // already verified reward stops the dialog.
            if (AdInfoHelper.getTaskType(mAdInfo) == 1) {
                String str = AdInfoHelper.getAppPackageName(mAdInfo);


                if (AppUtils.isAppInstalled(getContext(), str)) {
                    return;
                }
            } else if (callerContext.rewardVerified) {
                return;
            }

            // Set before showing, so later ticks return early while the dialog is up.
            rewardReached = true;

            // The dialog is shown first; then showEndCard reveals the container and pauses the
            // video.
            closeDialog.show(callerContext.getActivity(), callerContext.mAdResultData, TachikomaRewardPresenter.this);

            showEndCard();
        }
    };
}
