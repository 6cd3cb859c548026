/*
 * Handles an interstitial ad's clicks, closing, release and progress reporting, and keeps the
 * shared state that other presenters read and write through public fields. A click enters through
 * handleAdClick or handleActionClick, which hand the current ad template to AdClickHandler. Its
 * callback logs the click and passes it on through notifyAdClick to the registered ClickListeners,
 * then the ad interaction listener, then the ClickCallback, in that order. setAdResultData or
 * setAdTemplate must run before any click or progress report, because each of those reads
 * mAdTemplate. release cancels pending main-thread tasks and empties the video and release
 * listener lists.
 */
package com.kwad.components.ad.interstitial.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import runtime.support.logging.builder.BuilderLogger;
import runtime.support.strings.codec.text.TextDecoder;
import com.text.codec.util.StringDecoder;
import com.kwad.components.ad.interstitial.ReportInfoFactory;
import com.kwad.components.ad.interstitial.config.InterstitialConfig;
import com.kwad.components.ad.interstitial.helper.InterstitialHelper;
import com.kwad.components.ad.interstitial.widget.InterstitialFloatingWidget;
import com.kwad.components.ad.interstitial.view.ContainerLayout;
import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.core.download.apk.AdClickContext;
import com.kwad.sdk.widget.TouchCoordsView;
import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.components.core.page.PageLauncher;
import com.kwad.components.core.video.listener.VideoListener;
import com.kwad.components.core.webview.tachikoma.controller.WebViewController;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.imageloader.utils.BlurUtils;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;
import com.kwad.sdk.mvp.MvpPresenter;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.CompatUtil;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.TouchUtils;
import com.kwad.sdk.utils.ViewUtils;
import com.kwad.sdk.widget.KSFrameLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InterstitialPresenter extends MvpPresenter {
    /**
     * Dismissed after a click when the template supports it, and supplies the timer whose time
     * goes into progress reports. reportPlayProgress uses it without a null check, so it must be
     * set before that call.
     */
    public ReportInfoFactory interstitialPage;
    @NonNull
    public KSFrameLayout rootView;
    public ContainerLayout containerLayout;
    public VideoPlayerView videoPlayer;
    public WebViewController webViewController;
    public InterstitialFloatingWidget floatingWidget;
    public ClickCallback clickCallback;
    public CloseListener closeCallback;
    public AdResultData mAdResultData;
    @NonNull
    public KsAdVideoPlayConfig videoPlayConfig;
    public KsInterstitialAd.AdInteractionListener adInteractionListener;
    public AdClickContext mApkDownloadHelper;
    /**
     * A copy-on-write list lets a listener add or remove itself while notifyAdClick is iterating,
     * without a ConcurrentModificationException.
     */
    public List<ClickListener> clickListeners = new CopyOnWriteArrayList<>();
    public boolean isLoaded;
    public boolean hasClosed;
    /**
     * Set to true by reportClickLog and by handleTouchClick, and never reset to false in this
     * class.
     */
    public boolean hasClicked;
    public boolean hasReported;
    public boolean isTimerStarted;
    public List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    public int lastPosition = -1;
    /**
     * A plain ArrayList, so a listener that changes this list inside onRelease would make
     * notifyReleaseListeners throw ConcurrentModificationException.
     */
    public List<ReleaseListener> releaseListeners = new ArrayList<>();
    /**
     * Volatile so that a write from one thread is seen by launchPage's guard on another thread;
     * once it is true, launchPage returns without launching.
     */
    public volatile boolean isLaunched = false;
    /**
     * Bound to the main looper. The delayed dismiss in handleAdClick is posted here, so the
     * removeCallbacksAndMessages(null) in release cancels it if it has not yet run.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True only for portrait material shown on a device that is not a tablet.
     */
    public static boolean isValidAdInfo(Context context, AdInfo adInfo) {
        return AdInfoHelper.isPortraitMaterial(adInfo) && !CompatUtil.isTablet();
    }

    /**
     * Returns -1 as a "no position" value when there is no player, and otherwise the player's own
     * current position.
     */
    private static long getVideoCurrentPosition(@Nullable VideoPlayerView videoPlayerView) {
        if (videoPlayerView == null) {
            return -1;
        }
        return videoPlayerView.getCurrentPosition();
    }

    /**
     * Gives the rounded percentage of playback done. For example, position 7500 of duration 30000
     * gives round(0.25 * 100) = 25. A null player returns -1, and a zero duration also leaves -1
     * instead of a float division result.
     */
    private static int getVideoProgressPercent(@Nullable VideoPlayerView videoPlayerView) {
        int percent = -1;
        if (videoPlayerView == null) {
            return -1;
        }
        long duration = videoPlayerView.getDuration();
        long currentPosition = videoPlayerView.getCurrentPosition();
        if (duration != 0) {
            percent = Math.round(((float) currentPosition) / ((float) duration) * 100.0f);
        }
        return percent;
    }

    /**
     * Used when no player object is available. A -1 position returns -1 at once, and a zero
     * duration from the ad info leaves the result at -1.
     */
    private static int getPlayProgressPercent(long position, @NonNull AdTemplate adTemplate) {
        int percent = -1;
        if (position == -1) {
            return -1;
        }
        float videoDurationSeconds = ((float) AdInfoHelper.getVideoDurationMillis(AdInfoHelper2.getAdInfo(adTemplate))) / 1000.0f;
        if (videoDurationSeconds != 0.0f) {
            percent = Math.round(((float) position) / videoDurationSeconds * 100.0f);
        }
        return percent;
    }

    /**
     * Static bridge that lets the anonymous callback in handleActionClick reach the private
     * reportClickLog.
     */
    public static void reportClick(InterstitialPresenter interstitialPresenter, int clickSource, int logActionType, Context context, long clickScene, long actionType) {
        interstitialPresenter.reportClickLog(clickSource, logActionType, context, 6, actionType);
    }

    /**
     * Accessor that inner callbacks use to post work onto this presenter's main-thread handler.
     */
    public static Handler getMainHandler(InterstitialPresenter interstitialPresenter) {
        return interstitialPresenter.mainHandler;
    }

    /**
     * Stores the result and derives mAdTemplate from it, replacing any template set earlier.
     * setAdTemplate changes only the template and leaves mAdResultData as it was.
     */
    public final void setAdResultData(AdResultData adResultData) {
        this.mAdResultData = adResultData;
        this.mAdTemplate = AdInfoHelper2.toAdTemplate(adResultData);
    }

    public final void setAdTemplate(AdTemplate adTemplate) {
        this.mAdTemplate = adTemplate;
    }

    /**
     * Logs the click with device type 2 on tablets and 1 otherwise, marks hasClicked, and then
     * fans the click out through notifyAdClick with the given scene and action type.
     */
    private void reportClickLog(int clickSource, int logActionType, Context context, long clickScene, long actionType) {
        AdLogReporter.report(this.mAdTemplate, new LogBuilder().setClickSource(clickSource).setActionType(logActionType).setDeviceType(CompatUtil.isTablet() ? 2 : 1), null);
        this.hasClicked = true;
        notifyAdClick(clickScene, actionType);
    }

    /**
     * Calls the listeners in registration order. release empties this list, so this must run
     * before release for the listeners to be called.
     */
    public final void notifyReleaseListeners() {
        for (ReleaseListener next : this.releaseListeners) {
            next.onRelease();
        }
    }

    /**
     * True when there is no container or the container has no parent, meaning it is not attached
     * to a view hierarchy. The result is also logged before it is returned.
     */
    public final boolean isViewDetached() {
        ContainerLayout layout = this.containerLayout;
        boolean z = true;
        if (!(layout == null || layout.getParent() == null)) {
            z = false;
        }
        String suffix = StringDecoder.decode(new byte[]{}, 108);
        BuilderLogger.logAppended(new StringBuilder(TextDecoder.decode(new byte[]{}, 3)), z, suffix);
        return z;
    }

    /**
     * A missing template or context logs a warning and returns false. Otherwise the answer is the
     * ad info's playable flag.
     */
    public final boolean canShowInterstitial(Context context) {
        if (this.mAdTemplate == null || context == null) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 72), new StringBuilder(TextDecoder.decode(new byte[]{}, 138)).append(this.mAdTemplate).append(StringDecoder.decode(new byte[]{}, 99)).append(context).toString());
            return false;
        }
        return AdInfoHelper.isPlayableEnabled(AdInfoHelper2.getAdInfo(this.mAdTemplate));
    }

    /**
     * Sets the flag only after the launch call returns. If the launch throws, the flag stays false
     * and a later call tries again.
     */
    public final void launchPage(Context context, AdTemplate adTemplate) {
        if (this.isLaunched) {
            return;
        }
        PageLauncher.launch(context, adTemplate);
        this.isLaunched = true;
    }

    /**
     * Null-safe: nothing happens when no close callback has been assigned.
     */
    public final void notifyCloseListener() {
        CloseListener closeListener = this.closeCallback;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Tells the ad interaction listener that the ad closed. It is called from the delayed dismiss
     * in handleAdClick.
     */
    public final void notifyAdClosed() {
        KsInterstitialAd.AdInteractionListener listener = this.adInteractionListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Cancels every pending main-handler task, including a delayed dismiss, and empties the video
     * and release listener lists, so a later notifyReleaseListeners does nothing. Click listeners
     * are kept.
     */
    @Override
    public final void release() {
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        this.videoListeners.clear();
        this.releaseListeners.clear();
        if (this.floatingWidget != null) {
            this.floatingWidget.release();
        }
    }

    /**
     * Null is ignored. Duplicates are allowed here, unlike in addVideoListener, so a listener
     * added twice gets onClick twice.
     */
    public final void addClickListener(ClickListener clickListener) {
        if (clickListener == null) {
            return;
        }
        this.clickListeners.add(clickListener);
    }

    public final void removeClickListener(ClickListener clickListener) {
        if (clickListener == null) {
            return;
        }
        this.clickListeners.remove(clickListener);
    }

    /**
     * Order is click listeners first, then the interaction listener's onAdClicked, then the
     * ClickCallback, which always receives handled = true from this method.
     */
    public final void notifyAdClick(long clickScene, long actionType) {
        for (ClickListener clickListener : this.clickListeners) {
            clickListener.onClick(clickScene, actionType);
        }
        KsInterstitialAd.AdInteractionListener listener = this.adInteractionListener;
        if (listener != null) {
            listener.onAdClicked();
        }
        ClickCallback callback = this.clickCallback;
        if (callback != null) {
            callback.onClickHandled(clickScene, actionType, true);
        }
    }

    /**
     * Reports the click intent first. The click then goes ahead only when the config is enabled,
     * the source type is 1 (passed on as a video click), or the params are marked ended or played.
     * For example, source type 2 on unmarked params with the config disabled returns false and
     * never calls AdClickHandler.
     */
    public final boolean handleAdClick(ClickParams clickParams) {
        InterstitialReporter.getInstance().report(this.mAdTemplate, 1, ClickParams.getActionType(clickParams));
        boolean z = clickParams.getSourceType() == 1;
        boolean z2 = InterstitialConfig.isEnabled() || z || clickParams.isEnded() || clickParams.isPlayed;
        if (z2) {
            // The builder reads videoPlayer.getCurrentPosition(), so the player must be non-null
            // whenever this branch runs.
            AdClickHandler.handleClick(new AdClickHandler.AdClickHandlerBuilder(clickParams.getContext()).setAdTemplate(this.mAdTemplate).setDownloadHelper(this.mApkDownloadHelper).setVideoClick(z).setClickScene(1).setActionType(ClickParams.getActionType(clickParams)).setPosition(this.videoPlayer.getCurrentPosition()).setSourceType(clickParams.getSourceType()).setCallback(new AdClickHandler.AdClickCallback() {
                @Override
                public final void onAdClicked() {
                    InterstitialPresenter.this.handleTouchClick(clickParams);
                    InterstitialPresenter presenter = InterstitialPresenter.this;
                    // Close the interstitial shortly after the click when the template asks for it
                    if (presenter.interstitialPage != null && InterstitialHelper.isTemplateSupported(presenter.mAdTemplate)) {
                        InterstitialPresenter current = InterstitialPresenter.this;
                        // Sends a final progress report with ended = false and position -1, so the
                        // values come from the player when it exists.
                        current.reportPlayProgress(false, -1, current.videoPlayer);
                        // The dismiss and onAdClosed run 500 ms later on the main thread, and
                        // release removes this task if it has not yet run.
                        InterstitialPresenter.getMainHandler(InterstitialPresenter.this).postDelayed(new AsyncTask2() {
                            @Override
                            public final void doTask() {
                                InterstitialPresenter.this.interstitialPage.dismiss();
                                InterstitialPresenter.this.notifyAdClosed();
                            }
                        }, 500L);
                    }
                }
            }));
        }
        return z2;
    }

    /**
     * When the params are neither skip-tap nor ended, their action type is overwritten with 153.
     * This changes the caller's object, and both the log and notifyAdClick then carry 153.
     */
    public final void handleTouchClick(ClickParams clickParams) {
        LogBuilder logBuilder = new LogBuilder();
        logBuilder.setTouchCoords(clickParams.getTouchCoords());
        if (!(clickParams.isSkipTapEnabled() || ClickParams.isButtonShown(clickParams))) {
            clickParams.setActionType(153);
        }
        AdLogReporter.report(this.mAdTemplate, new LogBuilder().setActionType(clickParams.getActionValue()).setTouchCoords(clickParams.getTouchCoords()).setDeviceType(CompatUtil.isTablet() ? 2 : 1).setRatio(clickParams.getRatio()), null);
        if (this.videoPlayer != null) {
            long videoCurrentPosition = getVideoCurrentPosition(this.videoPlayer);
            int videoProgressPercent = getVideoProgressPercent(this.videoPlayer);
            logBuilder.setPlayPosition(videoCurrentPosition);
            logBuilder.setPlayProgress(videoProgressPercent);
        }
        // Marks the click and sends it out with scene 1, using the action type that may have just
        // been rewritten.
        this.hasClicked = true;
        notifyAdClick(1, ClickParams.getActionType(clickParams));
    }

    /**
     * The clickScene argument is used as the action type in both the report and the handler, while
     * the click scene is fixed at 6 and the source type at 2. The callback then logs the click
     * with click source 9.
     */
    public final void handleActionClick(final Context context, final int clickScene, int actionType, int click) {
        InterstitialReporter.getInstance().report(this.mAdTemplate, 6, clickScene);
        AdClickHandler.handleClick(new AdClickHandler.AdClickHandlerBuilder(context).setAdTemplate(this.mAdTemplate).setDownloadHelper(this.mApkDownloadHelper).setVideoClick(false).setSourceType(2).setClickScene(6).setActionType(clickScene).setCallback(new AdClickHandler.AdClickCallback() {
            @Override
            public final void onAdClicked() {
                InterstitialPresenter interstitialPresenter = InterstitialPresenter.this;
                int clickSource = 9;
                int reportActionType = clickScene;
                InterstitialPresenter.reportClick(interstitialPresenter, clickSource, reportActionType, context, 6, reportActionType);
            }
        }));
    }

    /**
     * Adds the listener only if an equal one is not already in the list, so repeated adds are
     * ignored.
     */
    public final void addVideoListener(VideoListener videoListener) {
        if (!this.videoListeners.contains(videoListener)) {
            this.videoListeners.add(videoListener);
        }
    }

    public final void removeVideoListener(VideoListener videoListener) {
        this.videoListeners.remove(videoListener);
    }

    /**
     * Does nothing when the view is null or the snapshot URL is empty. Load failures and
     * cancellations are ignored, leaving the background unchanged.
     */
    public final void loadBlurredIcon(final Context context, AdInfo adInfo, AdTemplate adTemplate, @Nullable final View view) {
        if (view != null) {
            String url = AdInfoHelper.buildMaterialSnapshot(adInfo).url;
            if (!StringUtils2.isNullString(url)) {
                KSImageLoader.loadImage(url, adTemplate, KSImageLoader.IMGOPTION_NORMAL, new ImageLoadingListener() {
                    @Override
                    public final void onLoadingStarted(String str, View loadedView) {
                    }

                    @Override
                    public final void onLoadingFailed(String str, View loadedView, FailReason failReason) {
                    }

                    @Override
                    public final void onLoadingCancelled(String str, View loadedView) {
                    }

                    @Override
                    public final boolean onDecode(String str, InputStream inputStream, DecodedResult decodedResult) {
                        return false;
                    }

                    @Override
                    public final void onLoadingComplete(String str, View loadedView, final DecodedResult decodedResult) {
                        // The blur runs on the thread pool, off the loader's callback thread,
                        // because stackBlur with radius 50 works over the whole bitmap.
                        ThreadPool.execute(new AsyncTask2() {
                            @Override
                            public final void doTask() {
                                Bitmap bitmap = decodedResult.mBitmap;
                                Logger2.d(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 79));
                                Bitmap stackBlur = BlurUtils.stackBlur(bitmap, 50, false);
                                Logger2.d(StringDecoder.decode(new byte[]{}, 90), TextDecoder.decode(new byte[]{}, 185));
                                float dimension = context.getResources().getDimension(R.dimen.ksad_interstitial_icon_radius);
                                // Wraps the blurred bitmap in a drawable with corners rounded to
                                // the icon-radius dimension.
                                final RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(context.getResources(), stackBlur);
                                create.setCornerRadius(dimension);
                                // view.post hands the background change to the view's UI thread,
                                // since views must not be changed from a pool thread.
                                view.post(new AsyncTask2() {
                                    @Override
                                    public final void doTask() {
                                        view.setBackground(create);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Called by notifyReleaseListeners.
     */
    public interface ReleaseListener {
        void onRelease();
    }

    /**
     * Receives each click with its scene and action type, before the ad interaction listener is
     * told.
     */
    public interface ClickListener {
        void onClick(long clickScene, long actionType);
    }

    /**
     * Called once by notifyCloseListener when a close callback has been assigned.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Called last in notifyAdClick.
     */
    public interface ClickCallback {
        void onClickHandled(long clickScene, long actionType, boolean handled);
    }

    /**
     * First reports the root view's visible percent. Then it takes the position and percent from
     * the player when one is given, and otherwise from the position argument with the duration
     * from the ad info. It logs action 14 when ended and 1 otherwise, together with the page
     * timer's time.
     */
    public final void reportPlayProgress(boolean ended, int position, @Nullable VideoPlayerView videoPlayerView) {
        InterstitialReporter.getInstance().report(this.mAdTemplate, ViewUtils.getVisiblePercent(this.rootView, true));
        long videoCurrentPosition;
        int playProgressPercent;
        if (videoPlayerView != null) {
            videoCurrentPosition = getVideoCurrentPosition(videoPlayerView);
            playProgressPercent = getVideoProgressPercent(videoPlayerView);
        } else {
            videoCurrentPosition = position;
            playProgressPercent = getPlayProgressPercent(videoCurrentPosition, this.mAdTemplate);
        }
        AdLogReporter.report(this.mAdTemplate, ended ? 14 : 1, videoCurrentPosition, playProgressPercent, this.interstitialPage.getTimerHelper().getTime(), null);
    }

    /**
     * Mutable holder for one click, filled through chained setters that each return this and then
     * passed to handleAdClick and handleTouchClick.
     */
    public static final class ClickParams {
        public double ratio;
        private int actionType;
        private final Context context;
        private boolean isEnded;
        public boolean isPlayed;
        private boolean isSkipTap;
        private int sourceType;
        private TouchUtils.TouchCoords touchCoords;

        public ClickParams(Context context) {
            this.context = context;
        }

        /**
         * Static reader for the same field that getActionValue returns.
         */
        public static int getActionType(ClickParams clickParams) {
            return clickParams.actionType;
        }

        /**
         * Reads the ended flag, so once the params are marked ended, handleTouchClick keeps the
         * caller's action type.
         */
        public static boolean isButtonShown(ClickParams clickParams) {
            return clickParams.isEnded;
        }

        public final Context getContext() {
            return this.context;
        }

        public final ClickParams setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public final ClickParams setActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public final ClickParams setTouchCoords(TouchUtils.TouchCoords touchCoords) {
            this.touchCoords = touchCoords;
            return this;
        }

        public final ClickParams setRatio(double ratio) {
            this.ratio = ratio;
            return this;
        }

        public final ClickParams setSkipTap(boolean isSkipTap) {
            this.isSkipTap = isSkipTap;
            return this;
        }

        /**
         * Sets the flag to true whatever the argument is, and no setter in this class clears it.
         */
        public final ClickParams markEnded(boolean ended) {
            this.isEnded = true;
            return this;
        }

        /**
         * Sets the public played flag to true. handleAdClick reads it directly as one of the
         * conditions that let a click go ahead.
         */
        public final ClickParams markPlayed(boolean played) {
            this.isPlayed = true;
            return this;
        }

        public final int getSourceType() {
            return this.sourceType;
        }

        public final boolean isSkipTapEnabled() {
            return this.isSkipTap;
        }

        public final int getActionValue() {
            return this.actionType;
        }

        public final double getRatio() {
            return this.ratio;
        }

        public final boolean isEnded() {
            return this.isEnded;
        }

        public final TouchUtils.TouchCoords getTouchCoords() {
            return this.touchCoords;
        }
    }

    /** The interstitial's root that records where it was touched. */
    public TouchCoordsView touchCoordsView;
}
