/*
 * Ad video view that starts and stops playback by itself based on how much of it is on screen.
 * Attaching, or finishing a temporary detach, starts a handler loop that measures visibilityView
 * every 500 ms. At 30% or more visible it calls tryPlay, and below that it calls onViewInvisible.
 * Detaching, temporary or not, ends the loop and then releases or pauses the player. The paused
 * flag makes repeated start and stop calls no-ops. tryPlay picks between autostart and a manual
 * play button, using the config, the ad info and the network state.
 */
package com.kwad.components.ad.video;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.OO.OOO.oo.O;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.components.core.video.BaseVideoPlayView;
import com.kwad.components.core.video.callback.VideoPlayCallback;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;
import com.kwad.sdk.utils.CallbackHandler;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import support.ui.layout.helper.LayoutParamsHelper;

@SuppressLint({"ViewConstructor"})
public final class AdVideoPlayView extends BaseVideoPlayView implements CallbackHandler.Callback {
    private final KsAdVideoPlayConfig playConfig;
    // Set to true by the constructor. On stop it selects release() over a plain pause.
    private boolean releaseOnDetach;
    private boolean started;
    // Starts as this view. Its visible percent drives the polling loop.
    private View visibilityView;
    private final CallbackHandler pollHandler = new CallbackHandler(this);
    // Starts true so the first startPolling sends a message. getAndSet lets only a real state
    // change act, which keeps a single message chain alive.
    private final AtomicBoolean paused = new AtomicBoolean(true);

    public AdVideoPlayView(Context context, AdTemplate adTemplate, @NonNull VideoPlayerView videoPlayerView, KsAdVideoPlayConfig ksAdVideoPlayConfig) {
        super(context, adTemplate, videoPlayerView);
        this.releaseOnDetach = true;
        this.visibilityView = this;
        this.playConfig = ksAdVideoPlayConfig;
    }

    private void startPolling() {
        if (this.paused.getAndSet(false)) {
            Logger2.i(ooO0OOoO.ooO0OOoO(new byte[]{}, 179), O.ooO0OOoO(new byte[]{}, 217));
            // Message 1 is handled at once, and onHandleMessage then reschedules it.
            this.pollHandler.sendEmptyMessage(1);
        }
    }

    private void stopPolling() {
        if (!this.paused.getAndSet(true)) {
            Logger2.i(ooO0OOoO.ooO0OOoO(new byte[]{}, 27), O.ooO0OOoO(new byte[]{}, 26));
            // Dropping all pending messages ends the loop before the player is released or paused.
            this.pollHandler.removeCallbacksAndMessages(null);
            if (this.releaseOnDetach) {
                release();
            } else {
                videoPlayer.pause();
            }
        }
    }

    // Checks run in this order. Config type 1 needs any network, type 2 needs Wi-Fi, and type 3
    // never autoplays. Any other type with a nonzero data-flow value uses isDataFlowAutoStart to
    // choose between any network and Wi-Fi. Configs that are not KSAdVideoPlayConfigImpl,
    // including null, go straight to the ad info flags. Example: type 0, data-flow value 0, banner
    // autoplay on Wi-Fi only, device on mobile data, so the result is false.
    private boolean isAutoPlayAllowed() {
        KsAdVideoPlayConfig ksAdVideoPlayConfig = this.playConfig;
        if (ksAdVideoPlayConfig instanceof KSAdVideoPlayConfigImpl) {
            KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl = (KSAdVideoPlayConfigImpl) ksAdVideoPlayConfig;
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 1) {
                return NetworkUtils.isNetworkConnected(this.mContext);
            }
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 2) {
                return NetworkUtils.isWifiConnected(this.mContext);
            }
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 3) {
                return false;
            }
            if (((KSAdVideoPlayConfigImpl) this.playConfig).getDataFlowAutoStartValue() != 0) {
                return kSAdVideoPlayConfigImpl.isDataFlowAutoStart() ? NetworkUtils.isNetworkConnected(this.mContext) : NetworkUtils.isWifiConnected(this.mContext);
            }
        }
        if (AdInfoHelper.isBannerAutoPlayOn(this.mAdInfo)) {
            return NetworkUtils.isNetworkConnected(this.mContext);
        }
        if (AdInfoHelper.isBannerAutoPlayOnWifi(this.mAdInfo)) {
            return NetworkUtils.isWifiConnected(this.mContext);
        }
        return false;
    }

    // Checks the view's visibility every 500 ms and plays or stops the video accordingly.
    @Override
    public final void onHandleMessage(Message message) {
        // In manual play the message is dropped without rescheduling, so the loop stops. Because
        // paused stays false, the loop restarts only after stopPolling and then startPolling.
        if (this.manualPlay) {
            return;
        }
        if (message.what == 1) {
            // Example: 25% visible takes the invisible branch, and 30% or more takes the play
            // branch.
            if (ViewUtils.getVisiblePercent(this.visibilityView, true) >= 30) {
                if (!this.started) {
                    tryPlay();
                }
            } else {
                onViewInvisible();
            }
            // The loop reschedules itself on every tick, whichever branch ran.
            this.pollHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.i(O.ooO0OOoO(new byte[]{}, 89), ooO0OOoO.ooO0OOoO(new byte[]{}, 180));
        startPolling();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.i(ooO0OOoO.ooO0OOoO(new byte[]{}, 246), O.ooO0OOoO(new byte[]{}, 157));
        stopPolling();
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        Logger2.i(ooO0OOoO.ooO0OOoO(new byte[]{}, 81), O.ooO0OOoO(new byte[]{}, 95));
        startPolling();
    }

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Logger2.i(O.ooO0OOoO(new byte[]{}, 10), ooO0OOoO.ooO0OOoO(new byte[]{}, 130));
        // A temporary detach also stops polling. With releaseOnDetach true, it releases the
        // player.
        stopPolling();
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
    }

    @Override
    public final void tryPlay() {
        boolean z;
        // Only an idle player takes the full start path, and that path first notifies the
        // callback's onStart.
        if (this.videoPlayer.isIdle()) {
            VideoPlayCallback callback = this.videoPlayCallback;
            if (callback != null) {
                callback.onStart();
            }
            // Without a network, only the tip is shown and nothing starts.
            if (!NetworkUtils.isNetworkConnected(this.mContext)) {
                showNoNetworkTip();
            } else {
                onNetworkAvailable();
                // A manual play counts as allowed without checking the autoplay rules.
                if (this.manualPlay) {
                    z = true;
                } else {
                    z = isAutoPlayAllowed();
                }
                if (z) {
                    prepareForPlay();
                    this.videoPlayer.start();
                } else if (this.forceAutoPlay) {
                    prepareForPlay();
                    this.videoPlayer.start();
                } else {
                    RelativeLayout.LayoutParams layoutParams = LayoutParamsHelper.createRelativeParams(60, 60, 13, -1);
                    // 8 is View.GONE, so the hint is hidden while the resized icon and manual play
                    // view are shown.
                    this.hintView.setVisibility(8);
                    this.iconView.setLayoutParams(layoutParams);
                    showManualPlayView();
                }
            }
        } else if (this.videoPlayer.isPaused() || this.videoPlayer.isCompleted()) {
            prepareForPlay();
            this.videoPlayer.restart();
        }
    }
}
