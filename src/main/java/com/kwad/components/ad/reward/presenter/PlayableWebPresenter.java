/*
 * Drives the playable ad page that shares the reward screen with the video. onBind binds the
 * context's PlayableController to the ad template and root container, starts loading, reports load
 * time and failures through RewardMonitor, and subscribes to RewardManager. When RewardManager
 * asks for a playable, the listener starts it and pauses the video if the controller is ready;
 * otherwise it stops the controller and falls back to the callback or, for a download ad, the
 * download landing page. On resume, it stops the playable and resumes the video; onUnbind releases
 * the controller and unsubscribes.
 */
package com.kwad.components.ad.reward.presenter;

import app.codec.Base64DecoderKt;

import android.view.View;

import androidx.annotation.Nullable;

import com.strings.crypto.util.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.listener.PlayableCallback;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.listener.PlayableStateListenerAdapter;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.core.page.DownloadLandPageActivity;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.JsAdTemplateHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.mvp.MvpPresenter;

public final class PlayableWebPresenter extends AdPresenterBase {
    /**
     * Taken from the context in onBind; if the context has none it stays null, and startPlayable
     * and stopPlayable then do nothing.
     */
    private PlayableController playablePresenter;

    /**
     * Saved even when the playable could not start, so that startPlayable(null) can use the last
     * requested source.
     */
    private PlayableSource lastSource;

    private final PlayableStateListener playableListener = new PlayableStateListenerAdapter() {
        @Override
        public final void onPlayableChanged(PlayableSource source, @Nullable PlayableCallback callback) {
            lastSource = source;
            // The ready check chooses between showing the playable and the fallback path; on
            // success the context records the source and that a playable is showing.
            if (playablePresenter != null && playablePresenter.isReady()) {
                playablePresenter.startPlayable(source);

                AdPresenterContext context = PlayableWebPresenter.this.mCallerContext;
                if (context != null) {
                    context.setPlayableSource(source);
                    context.setPlayableShowing(true);
                    // The video is paused only when a player exists, so that it does not keep
                    // playing under the playable.
                    if (context.mPlayModule.hasPlayer()) {
                        context.mPlayModule.getPlayer().pause();
                    }
                }
                RewardManager.getInstance().notifyPlayableShown(source);
            } else {
                // When the controller is not ready, it is stopped before a fallback is chosen.
                if (playablePresenter != null) {
                    playablePresenter.stopPlayable();
                }

                // A callback, when given, is told the playable is unavailable; without one, only a
                // download ad opens the landing page, and other ads get nothing further.
                if (callback != null) {
                    callback.onPlayableUnavailable();
                    Logger2.d(StringDecoder.decrypt(new byte[]{}, 118),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31));
                } else {
                    if (AdInfoHelper.isDownloadAd(AdInfoHelper2.getAdInfo(((MvpPresenter) mCallerContext).mAdTemplate))) {
                        DownloadLandPageActivity.launch(getActivity(), ((MvpPresenter) mCallerContext).mAdTemplate, true);
                    }
                }
            }
        }

        @Override
        public final void onPlayableResume() {
            // Undoes onPlayableChanged: clears the context's source and resumes the paused video
            // when a player exists.
            playablePresenter.stopPlayable();

            AdPresenterContext context = PlayableWebPresenter.this.mCallerContext;
            if (context != null) {
                context.setPlayableSource((PlayableSource) null);
                if (context.mPlayModule.hasPlayer()) {
                    context.mPlayModule.getPlayer().resume();
                }
            }
        }
    };

    @Override
    public final void onBind() {
        super.onBind();
        playablePresenter = mCallerContext.mPlayableController;
        // With no controller, nothing is loaded or monitored and no RewardManager listener is
        // added; onUnbind checks the same null and skips removal.
        if (playablePresenter == null) {
            return;
        }

        playablePresenter.bind(mCallerContext.mAdTemplate, mCallerContext.mRootContainer, mCallerContext.mApkDownloadHelper);
        RewardMonitor.reportLoadEvent(mCallerContext.mMonitorInfo, StringDecoder.decrypt(new byte[]{}, 163));
        AdInfo info = AdInfoHelper2.getAdInfo(((MvpPresenter) mCallerContext).mAdTemplate);
        RewardMonitor.reportTemplateEvent(mCallerContext.mAdTemplate, mCallerContext.mMonitorInfo,
                StringDecoder.decrypt(new byte[]{}, 104),
                AdInfoHelper.getPlayableUrl(info));
        playablePresenter.load();

        playablePresenter.setResultCallback(new JsAdTemplateHandler.ResultCallback() {
            @Override
            public final void onResult(JsAdTemplateHandler.JsResult2 result) {
                // Only failures are reported, and a load time of -1 skips the report; elapsed time
                // is now minus load time, so a load started at 10000 ms that fails at 10750 ms
                // reports 750 ms with failure kind 3.
                if (!result.isSuccess()) {
                    final AdInfo info = AdInfoHelper2.getAdInfo(((MvpPresenter) mCallerContext).mAdTemplate);
                    long time = mCallerContext.mPlayableController.getLoadTime();
                    if (time == -1) {
                        return;
                    }
                    RewardMonitor.reportLoadFailure(
                            mCallerContext.mAdTemplate,
                            mCallerContext.mMonitorInfo,
                            StringDecoder.decrypt(new byte[]{}, 248),
                            AdInfoHelper.getPlayableUrl(info),
                            System.currentTimeMillis() - time,
                            3
                    );
                }
            }
        });

        playablePresenter.setPageEventListener(new KsAdWebView.PageEventListener() {
            @Override
            public final void onPageStart() {
            }

            @Override
            public final void onPageFinished() {
                final AdInfo info = AdInfoHelper2.getAdInfo(((MvpPresenter) mCallerContext).mAdTemplate);
                long time = mCallerContext.mPlayableController.getLoadTime();
                // The same -1 guard applies; a finished page reports how long the load took,
                // measured the same way as failures.
                if (time == -1) {
                    return;
                }
                RewardMonitor.reportLoadDuration(
                        mCallerContext.mMonitorInfo,
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248),
                        AdInfoHelper.getPlayableUrl(info),
                        System.currentTimeMillis() - time
                );
            }

            @Override
            public final void onReceivedHttpError(int errorCode, String description, String failingUrl) {
                AdInfo info = AdInfoHelper2.getAdInfo(((MvpPresenter) mCallerContext).mAdTemplate);
                // HTTP errors are reported as failure kind 2; errorCode, description and
                // failingUrl are not passed on.
                RewardMonitor.reportLoadFailure(
                        mCallerContext.mAdTemplate,
                        mCallerContext.mMonitorInfo,
                        StringDecoder.decrypt(new byte[]{}, 233),
                        AdInfoHelper.getPlayableUrl(info),
                        System.currentTimeMillis() - mCallerContext.mPlayableController.getLoadTime(),
                        2
                );
            }
        });
        RewardManager.getInstance().addListener(playableListener);
    }

    /**
     * A null source reuses lastSource, which is the source from the most recent RewardManager
     * request.
     */
    public final void startPlayable(@Nullable PlayableSource source) {
        if (playablePresenter != null) {
            if (source != null) {
                playablePresenter.startPlayable(source);
            } else {
                playablePresenter.startPlayable(lastSource);
            }
        }
    }

    public final void stopPlayable() {
        if (playablePresenter != null) {
            playablePresenter.stopPlayable();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // INVISIBLE hides the web view but keeps its space in the layout, unlike GONE; the view
        // starts hidden when the presenter is created.
        KsAdWebView webView = (KsAdWebView) findViewById(R.id.ksad_playable_webview);
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (playablePresenter == null) {
            return;
        }

        // Releases the controller and then stops the playable; removing the listener means
        // RewardManager no longer calls into this presenter after unbind.
        playablePresenter.release();
        playablePresenter.stopPlayable();
        RewardManager.getInstance().removeListener(playableListener);
    }
}
