/*
 * Serves a feed ad as a native video, web view or animated image view and relays the video
 * player's events to the publisher's listeners and to the SDK's reporting. The constructor wraps
 * the ad in a NativeAdDelegate, which every other method asks for ad data, context and click
 * handling, and sets auto-play from the settings policy for the ad's slot type. getAdView picks
 * the view to show: it builds a video view at once and starts it, or hands a LazeLayout this
 * object as creator so createView builds it later. Player callbacks then flow back through this
 * object to the VideoAdListener, the countdown logic in updateProgress and the shared SharedState
 * snapshot.
 */
package com.bytedance.sdk.openadsdk.core.component.loader;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.codec.text.util.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.jsbridge.NativeAdDelegate;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.MaterialMetaFactory;
import com.bytedance.sdk.openadsdk.core.download.handler.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.live.EcMallWebView;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeDrawVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.adcore.feed.event.StatusItem;
import com.bytedance.sdk.openadsdk.adcore.feed.FeedAdBase;
import com.bytedance.sdk.openadsdk.mediation.MediationNativeManagerDefault;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.bytedance.sdk.openadsdk.res.layout.LazeLayout;
import com.bytedance.sdk.openadsdk.res.layout.ViewFactory;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;
import com.bytedance.sdk.openadsdk.playstats.VideoPlayEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeVideoRenderer extends FeedAdBase implements com.bykv.vk.openvk.component.video.api.player.listener.VideoAdLoadListener, com.bykv.vk.openvk.component.video.api.player.listener.VideoAdInteractionListener, com.bykv.vk.openvk.component.video.api.click.VideoAdClickListener, com.bytedance.sdk.openadsdk.core.multipro.config.SharedState.Callback2, LazeLayout.ViewCreator<NativeVideoTsView>, ViewFactory {
    /**
     * Taken from the superclass delegate in the constructor and never reassigned, so methods that
     * dereference it without a null check rely on construction having finished.
     */
    private NativeAdDelegate controller;
    /**
     * Ad type passed to the constructor; 5 switches auto-play to the material's own setting and 9
     * selects a different web view mode.
     */
    public int adType;
    public com.bytedance.sdk.openadsdk.adcore.feed.meta.AdModel materialMeta;
    /**
     * Filled by the controller status callback in createVideoViewWithListeners and returned as is
     * by snapshot.
     */
    public com.bytedance.sdk.openadsdk.core.multipro.config.SharedState playStats;
    private AdInfo4 adModel;
    /**
     * Slot type derived from the ad in the constructor; it keys the auto-play policy and mute
     * settings.
     */
    private int sdkAdType;
    private com.bytedance.sdk.openadsdk.feedapi.video.callback.listener.VideoAdListener videoListener;
    private com.bytedance.sdk.openadsdk.feedapi.video.callback.listener.CountdownCallback progressCallback;
    private com.bytedance.sdk.openadsdk.feedapi.video.callback.tracker.VideoProgressTracker progressTracker;
    /**
     * Last countdown second sent to progressCallback; starts at 0, so a first computed value of 0
     * is dropped as a repeat.
     */
    private volatile int lastPlayedSecond;
    /**
     * Set once the countdown has reported 0, here or in onResume; after that updateProgress and
     * onResume send no more countdown values.
     */
    private volatile boolean playCompleted;
    /**
     * Width and height cached by getVideoWidth and getVideoHeight; it stays null while
     * getVideoSize finds no size, so the lookup is retried on each call.
     */
    private int[] videoSize = null;
    /**
     * Set when the tracker hands out a video URL or through setAutoPlayed; isReady reports it.
     */
    private boolean autoPlayed = false;
    /**
     * Placeholder created in getAdView when lazy loading is on; destroyed in onDestroy.
     */
    private LazeLayout lazeLayout = null;
    /**
     * Weak, so the renderer never keeps a detached video view alive; volatile because click and
     * lifecycle callbacks read it alongside the creating thread.
     */
    private volatile WeakReference<NativeVideoTsView> videoViewRef = null;
    /**
     * Weak cache of the web view; getWebView builds a new one once the old one has been collected.
     */
    private WeakReference<View> webViewRef = null;
    /**
     * Installed on the controller in the constructor so ad clicks reach the player view.
     */
    private com.bytedance.sdk.openadsdk.interactapi.nativead.callback.listener.AdInteractionListener clickListener = new com.bytedance.sdk.openadsdk.interactapi.nativead.callback.listener.AdInteractionListener(null) {
        @Override
        public void onAdClicked(View adContainer, StatusItem item) {
            // Both the reference and its target are checked because the view may not exist yet or
            // may already be collected.
            if (videoViewRef != null && videoViewRef.get() != null) {
                videoViewRef.get().notifyClick();
            }
        }

        @Override
        public void onAdCreativeClick(View clickView, StatusItem item) {
            // Same forwarding for a click on the creative area.
            if (videoViewRef != null && videoViewRef.get() != null) {
                videoViewRef.get().notifyClick();
            }
        }

        // Nothing to do on show; the controller handles show reporting.
        @Override
        public void onAdShow(StatusItem item) {
        }
    };

    /**
     * The countdown applies only when a CountdownCallback is set and the delivery type is 1 or 2,
     * the two types updateProgress maps to a fixed length.
     */
    private boolean isPlayable() {
        if (controller.getAdInfo() != null && progressCallback != null) {
            int deliverType = controller.getAdInfo().getDeliverType();
            return deliverType == 1 || deliverType == 2;
        }
        return false;
    }

    /**
     * Reuses the cached web view while it is still reachable, otherwise builds one bound to the
     * current ad data.
     */
    private View getWebView() {
        if (webViewRef != null) {
            View webView = webViewRef.get();
            if (webView != null) {
                return webView;
            }
        }
        // Mode 6 is used for ad type 9 and mode 1 for every other type.
        SSWebView webView = new EcMallWebView(controller.getContext(), controller.getAdInfo(), adType == 9 ?
                6 : 1);
        webView.setMaterialMeta(MaterialMetaFactory.create(adModel));
        webViewRef = new WeakReference<>(webView);
        return webView;
    }

    /**
     * Reports the resume, then finishes any pending countdown at once.
     */
    @Override
    public void onResume() {
        if (videoListener != null) {
            videoListener.onResume(this);
        }
        // Returning to the ad while a countdown is pending sends 0 and marks it done, so no
        // further countdown values follow.
        if (isPlayable() && !playCompleted) {
            progressCallback.onCountdown(0);
            playCompleted = true;
        }
    }

    @Override
    public void onPause() {
        if (videoListener != null) {
            videoListener.onPause(this);
        }
    }

    /**
     * Adds extra fields only for template 166 ads whose live metrics reporting is enabled; any
     * other ad gets the controller's map unchanged.
     */
    @Override
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extraInfo = controller.getExtraInfo();

        if (controller.getAdInfo() == null) {
            return extraInfo;
        }

        if (controller.getAdInfo().getTemplateType() != 166) {
            return extraInfo;
        }

        if (LiveMetricsReporter.isEnabled(controller.getAdInfo())) {
            int callbackType = SplashConfig.getCallbackType(controller.getAdInfo());
            int metricsType = SplashConfig.getMetricsType(controller.getAdInfo());

            // The controller may return no map; one is created so the two values still have
            // somewhere to go.
            if (extraInfo == null) {
                extraInfo = new HashMap<>();
            }
            extraInfo.put(StringDecoder.decode(new byte[]{}, 73), callbackType);
            extraInfo.put(StringDecoder.decode(new byte[]{}, 208), metricsType);

        }
        return extraInfo;
    }

    public int getSdkAdType() {
        return sdkAdType;
    }

    /**
     * Returns null when the ad needs no tracker; otherwise builds one tracker on first call and
     * reuses it, so its start time persists across callbacks.
     */
    @Override
    public com.bytedance.sdk.openadsdk.feedapi.video.callback.tracker.VideoProgressTracker getProgressTracker() {
        if (!AdInfo4.needsVideoTracker(controller.getAdInfo())) {
            return null;
        }
        if (progressTracker == null) {
            progressTracker = new com.bytedance.sdk.openadsdk.feedapi.video.callback.tracker.VideoProgressTracker() {
                // Elapsed-realtime of playback start, set by onVideoStart; other callbacks set it
                // to now if no start was seen, which makes their buffering time 0.
                private long startTime = 0L;

                // Buffering time is wall time since start minus time played, clamped at 0; with
                // start at 10000, now 18000 and playDuration 6000 it is 2000.
                @Override
                public void onVideoContinue(long playDuration) {
                    if (startTime == 0L) {
                        startTime = SystemClock.elapsedRealtime();
                    }
                    long currentPercent = SystemClock.elapsedRealtime() - startTime - playDuration;
                    if (currentPercent < 0)
                        currentPercent = 0;
                    VideoPlayEvent.Builder videoTime = new VideoPlayEvent.Builder();
                    videoTime.setCurrentPosition(playDuration);
                    // The cast applies before the multiplication, so a duration of 15.7 seconds is
                    // truncated to 15 and reported as 15000 ms.
                    videoTime.setTotalDuration((long) NativeVideoRenderer.this.getVideoDuration() * 1000L);
                    videoTime.setBufferingTime(currentPercent);
                    videoTime.setFromNativeAd(true);
                    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportContinue(NativeVideoRenderer.this, videoTime, -1);
                }

                // Same buffering calculation as onVideoContinue, reported as a pause.
                @Override
                public void onVideoPause(long playDuration) {
                    if (startTime == 0L) {
                        startTime = SystemClock.elapsedRealtime();
                    }
                    long currentPercent = SystemClock.elapsedRealtime() - startTime - playDuration;
                    if (currentPercent < 0)
                        currentPercent = 0;
                    VideoPlayEvent.Builder videoTime = new VideoPlayEvent.Builder();
                    videoTime.setCurrentPosition(playDuration);
                    videoTime.setTotalDuration((long) NativeVideoRenderer.this.getVideoDuration() * 1000L);
                    videoTime.setBufferingTime(currentPercent);
                    videoTime.setFromNativeAd(true);
                    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportPause(NativeVideoRenderer.this, videoTime);
                }

                // Here buffering is elapsed time minus firstFrameTime; totalSize goes out as the
                // error code and videoBytes as error extra.
                @Override
                public void onVideoPlayError(long firstFrameTime, int totalSize, int videoBytes) {
                    long currentTime = SystemClock.elapsedRealtime();
                    if (startTime == 0L) {
                        startTime = currentTime;
                    }
                    long elapsedTime = currentTime - startTime;
                    long videoLength = (long) NativeVideoRenderer.this.getVideoDuration() * 1000L;
                    long currentPercent = elapsedTime - firstFrameTime;
                    if (currentPercent < 0)
                        currentPercent = 0;
                    // Status is 1 only when no time has passed since start, which includes the
                    // case where this call just set startTime because no start was recorded.
                    int status = elapsedTime == 0L ? 1 : 0;
                    VideoPlayEvent.Builder videoTime = new VideoPlayEvent.Builder();
                    videoTime.setBufferingTime(currentPercent);
                    videoTime.setTotalDuration(videoLength);
                    videoTime.setCurrentPosition(firstFrameTime);
                    videoTime.setErrorCode(totalSize);
                    videoTime.setErrorExtra(videoBytes);
                    videoTime.setFromNativeAd(true);
                    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportError(NativeVideoRenderer.this,
                            videoTime, StringDecoder.decode(new byte[]{}, 171), status, false);
                }

                // Reports an interrupted playback with reason and status fixed at 0 and the same
                // buffering calculation.
                @Override
                public void onVideoBreak(long playDuration) {
                    if (startTime == 0L) {
                        startTime = SystemClock.elapsedRealtime();
                    }
                    long videoLength = (long) NativeVideoRenderer.this.getVideoDuration() * 1000L;
                    long currentPercent = SystemClock.elapsedRealtime() - startTime - playDuration;
                    if (currentPercent < 0)
                        currentPercent = 0;
                    VideoPlayEvent.Builder videoTime = new VideoPlayEvent.Builder();
                    videoTime.setCurrentPosition(playDuration);
                    videoTime.setTotalDuration(videoLength);
                    videoTime.setBufferingTime(currentPercent);
                    videoTime.setReason(0);
                    videoTime.setStatus(0);
                    videoTime.setFromNativeAd(true);
                    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportBreak(NativeVideoRenderer.this,
                            videoTime, (String) null, -1);
                }

                // Logs a load event for every call, but builds and reports the video load model
                // only when the ad has a video.
                @Override
                public void onVideoLoad() {
                    com.bytedance.sdk.openadsdk.core.report.EventReporter.reportEvent(controller.getAdInfo(),
                            AdUtils.getTag(controller.getAdInfo()), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191),
                            0L, 0, null);
                    if (VideoInfo.getVideo(controller.getAdInfo()) != null) {
                        com.bykv.vk.openvk.component.video.api.model.VideoUrlModel currentVideoMaterial = VideoInfo.createVideoUrlModel(4, controller.getAdInfo());
                        currentVideoMaterial.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), controller.getAdInfo());
                        com.bytedance.sdk.openadsdk.adcore.feed.meta.AdModel renderInfo = controller.getAdInfo().getRenderConfig();
                        currentVideoMaterial.putExtra(StringDecoder.decode(new byte[]{}, 139),
                                renderInfo != null ? renderInfo.getRenderType() : 0);
                        // A start position of -1 is passed with the load model instead of a real
                        // offset.
                        currentVideoMaterial.setStartPosition(-1);
                        com.bytedance.sdk.openadsdk.counter.VideoReporter.reportVideoLoad(controller.getAdInfo(), NativeVideoRenderer.this, currentVideoMaterial, true);
                    }
                }

                // Hands out the URL only when the ad's URL flag is 1 and a video exists; doing so
                // marks the ad ready for isReady.
                @Override
                public String getVideoUrl() {
                    if (controller.getAdInfo() != null && controller.getAdInfo().getVideoUrlFlag() == 1 && VideoInfo.getVideo(controller.getAdInfo()) != null) {
                        if (!autoPlayed) {
                            autoPlayed = true;
                        }
                        return VideoInfo.getVideoUrl(controller.getAdInfo());
                    }
                    return null;
                }

                // Resets the shared start time so the buffering figures of later callbacks are
                // measured from this start.
                @Override
                public void onVideoStart() {
                    startTime = SystemClock.elapsedRealtime();
                    VideoPlayEvent.Builder videoTime = new VideoPlayEvent.Builder();
                    videoTime.setFirstStart(true);
                    videoTime.setFromNativeAd(true);
                    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportStart(NativeVideoRenderer.this, videoTime);
                }

                // Assumes playback reached the full length, so buffering is wall time minus the
                // whole duration, clamped at 0.
                @Override
                public void onVideoComplete() {
                    if (startTime == 0L) {
                        startTime = SystemClock.elapsedRealtime();
                    }
                    long videoLength = (long) NativeVideoRenderer.this.getVideoDuration() * 1000L;
                    long currentPercent = SystemClock.elapsedRealtime() - startTime - videoLength;
                    if (currentPercent < 0)
                        currentPercent = 0;
                    VideoPlayEvent.Builder videoTime = new VideoPlayEvent.Builder();
                    videoTime.setCurrentPosition(videoLength);
                    videoTime.setTotalDuration(videoLength);
                    videoTime.setBufferingTime(currentPercent);
                    videoTime.setStatus(0);
                    videoTime.setFromNativeAd(true);
                    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportComplete(NativeVideoRenderer.this, videoTime);
                }

                // Collects request id, play count, buffer time and, when a video exists, its URL
                // and file hash into one failure event.
                @Override
                public void onPlayFailed(int playcount, int bufferTime) {
                    HashMap<String, Object> expectParams = new HashMap<>();
                    expectParams.put(StringDecoder.decode(new byte[]{}, 127),
                            controller.getAdInfo().getRequestId());
                    expectParams.put(StringDecoder.decode(new byte[]{}, 250), playcount);
                    expectParams.put(StringDecoder.decode(new byte[]{}, 57), bufferTime);
                    expectParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), 1);
                    com.bykv.vk.openvk.component.video.api.model.VideoMeta currentVideo = VideoInfo.getVideo(controller.getAdInfo());
                    if (currentVideo != null) {
                        expectParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238), currentVideo.getUrl());
                        expectParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), currentVideo.getFileHash());
                    }
                    com.bytedance.sdk.openadsdk.core.report.EventReporter.reportEventWithParams(controller.getAdInfo(),
                            AdUtils.getTag(controller.getAdInfo()), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), expectParams);
                }
            };
        }

        return progressTracker;
    }

    /**
     * Static ads report 0 seconds; the tracker multiplies this value by 1000 for milliseconds.
     */
    @Override
    public double getVideoDuration() {
        if (AdTypeChecker.isStaticAd(controller.getAdInfo())) {
            return 0;
        }
        return VideoInfo.getVideoDuration(controller.getAdInfo());
    }

    public int getAdType() {
        return adType;
    }

    /**
     * True only after a video URL was handed out or setAutoPlayed set it.
     */
    @Override
    public boolean isReady() {
        return autoPlayed;
    }

    /**
     * Tries sources in order: configured size for template 166, then the backup video when video
     * mode and sub mode are both 1, then the main video; null if none applies.
     */
    private int[] getVideoSize() {
        if (controller.getAdInfo() == null) {
            return null;
        }
        if (controller.getAdInfo().getTemplateType() == 166 && SplashConfig.hasVideoSize(controller.getAdInfo())) {
            int height = SplashConfig.getVideoHeight(controller.getAdInfo());
            return new int[]{SplashConfig.getVideoWidth(controller.getAdInfo()), height};
        }
        if (controller.getAdInfo().getVideoMode() == 1 && controller.getAdInfo().getVideoSubMode() == 1 && VideoInfo.getBackupVideo(controller.getAdInfo()) != null) {
            return VideoInfo.getBackupVideo(controller.getAdInfo()).getResolution();
        }
        if (VideoInfo.getVideo(controller.getAdInfo()) != null) {
            return VideoInfo.getVideo(controller.getAdInfo()).getResolution();
        }
        return null;
    }

    /**
     * For animated image ads in image mode 5 or 15 the first image's width wins; otherwise the
     * cached video size is used, defaulting to 1280.
     */
    @Override
    public int getVideoWidth() {
        if (controller != null) {
            AdInfo4 adInfo = controller.getAdInfo();
            int type = controller.getImageMode();
            // The cast assumes the first image entry is an AdItem; an empty image list would throw
            // here, outside the try block.
            if (com.bytedance.sdk.openadsdk.render.UpieAdHelper.isUpieAd(adInfo) && (type == 5 || type == 15)) {
                return ((AdItem) adInfo.getImages().get(0)).getWidth();
            }
        }
        try {
            if (videoSize == null) {
                videoSize = getVideoSize();
            }
            // A missing or short size array falls back to 1280 rather than failing.
            return videoSize != null && videoSize.length >= 2 ? videoSize[0] : 1280;
        } catch (Throwable e) {
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222),
                    StringDecoder.decode(new byte[]{}, 111), e);
        }
        return 1280;
    }

    public boolean isVideoAd() {
        return AdInfo4.isVideoAd(controller.getAdInfo());
    }

    @Override
    public void onVideoPlay() {
        if (videoListener != null) {
            videoListener.onVideoPlay(this);
        }
    }

    /**
     * Mirrors getVideoWidth for the height, with 720 as the default.
     */
    @Override
    public int getVideoHeight() {
        if (controller != null) {
            AdInfo4 adInfo = controller.getAdInfo();
            int type = controller.getImageMode();
            if (com.bytedance.sdk.openadsdk.render.UpieAdHelper.isUpieAd(adInfo) && (type == 5 || type == 15)) {
                return ((AdItem) adInfo.getImages().get(0)).getHeight();
            }
        }
        try {
            if (videoSize == null) {
                videoSize = getVideoSize();
            }
            return videoSize != null && videoSize.length >= 2 ? videoSize[1] : 720;
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 189),
                    StringDecoder.decode(new byte[]{}, 250), e);
        }
        return 720;
    }

    @Override
    public void onVideoBufferStart() {
        if (videoListener != null) {
            videoListener.onVideoBufferStart(this);
        }
    }

    @Override
    public void onVideoStop() {
        if (videoListener != null) {
            videoListener.onVideoStop(this);
        }
    }

    /**
     * Returns the live object that the status callback keeps updating, not a copy.
     */
    @Override
    public com.bytedance.sdk.openadsdk.core.multipro.config.SharedState snapshot() {
        return playStats;
    }

    /**
     * Static accessors expose private state to other classes without widening field access.
     */
    public static WeakReference getVideoViewRef(NativeVideoRenderer param) {
        return param.videoViewRef;
    }

    public static NativeAdDelegate getController(NativeVideoRenderer param) {
        return param.controller;
    }

    /**
     * Called by LazeLayout when it is ready to build the real video view.
     */
    @Override
    public View createView(Context windCtx) {
        return createVideoViewWithListeners(windCtx);
    }

    public NativeVideoTsView getVideoView() {
        if (videoViewRef != null) {
            return videoViewRef.get();
        }
        return null;
    }

    public static boolean isAutoPlayedFlag(NativeVideoRenderer param) {
        return param.autoPlayed;
    }

    /**
     * Releases the player before destroying the placeholder; the superclass teardown runs last.
     */
    @Override
    public void onDestroy() {
        if (videoViewRef != null) {
            NativeVideoTsView fluxNativeVideoTsView = videoViewRef.get();
            if (fluxNativeVideoTsView != null) {
                fluxNativeVideoTsView.release();
            }
        }
        if (lazeLayout != null) {
            lazeLayout.destroy();
        }
        super.onDestroy();
    }

    /**
     * Drives the countdown: the fixed length is 15000 ms for delivery type 1 and 30000 ms for type
     * 2, and positions past it are capped at that length.
     */
    private void updateProgress(long duration, long currentPos) {
        if (!isPlayable()) {
            return;
        }
        if (playCompleted) {
            return;
        }
        int deliverType = controller.getAdInfo().getDeliverType();
        long nativeVideoDuration = 0L;
        if (deliverType == 1) {
            nativeVideoDuration = 15000L;
        } else if (deliverType == 2) {
            nativeVideoDuration = 30000L;
        }
        int currentSecond;
        // With duration 5000 and currentPos 12000 the value is 7; with currentPos 20000 on a 15000
        // ms length it is (15000 - 5000) / 1000 = 10.
        if (currentPos <= nativeVideoDuration) {
            currentSecond = (int) ((currentPos - duration) / 1000);
        } else {
            currentSecond = (int) ((nativeVideoDuration - duration) / 1000);
        }
        if (currentSecond < 0) {
            currentSecond = 0;
        }
        // Only changes of whole seconds reach the callback, so frequent progress updates within
        // one second are dropped.
        if (currentSecond == lastPlayedSecond)
            return;
        lastPlayedSecond = currentSecond;

        // Reaching 0 ends the countdown for good; playCompleted blocks later updates.
        if (lastPlayedSecond == 0) {
            playCompleted = true;
        }
        progressCallback.onCountdown(lastPlayedSecond);
    }

    /**
     * Returns the value it was given so callers can use it inline.
     */
    public static boolean setAutoPlayed(NativeVideoRenderer param, boolean autoPlay) {
        param.autoPlayed = autoPlay;
        return autoPlay;
    }

    /**
     * Replaces any earlier view reference, then registers the new one with the controller and
     * attaches it; draw selects the draw-style subclass.
     */
    public NativeVideoTsView createVideoView(boolean draw) {
        NativeVideoTsView currentView = null;
        if (draw) {
            currentView = new NativeDrawVideoTsView(controller.getContext(), controller.getAdInfo());
        } else {
            currentView = new NativeVideoTsView(controller.getContext(), controller.getAdInfo(), false, false, AdUtils.getTypeName(adType), false, false);
        }
        videoViewRef = new WeakReference<>(currentView);
        controller.setVideoViewRef(videoViewRef);
        controller.attachVideoView();
        return currentView;
    }

    /**
     * Chooses the view to show: null without ad data or context, a web view when BlockChecker asks
     * for one, a video view or lazy placeholder for video ads, and an animated image view for
     * matching image ads.
     */
    @Override
    public View getAdView() {
        AdInfo4 adInfo = controller.getAdInfo();
        NativeVideoTsView currentView = null;
        if ((adInfo == null) || (controller.getContext() == null)) {
            return null;
        }
        if (com.bytedance.sdk.openadsdk.core.live.cy.BlockChecker.shouldShowWebView(controller.getAdInfo())) {
            return getWebView();
        }
        Context context = controller.getContext();
        if (isVideoAd()) {
            // Without the thread pool or with lazy loading off, the video view is built and
            // started at once on this thread.
            if (!ThreadPool.isEnabled() || !SdkContext.getSettings().getLazyLoadConfig().enabled) {
                try {
                    // Any failure while building the view is swallowed and null is returned.
                    currentView = createVideoViewWithListeners(context);
                } catch (Throwable e) {
                    // a failed creation leaves the view null
                }
                if (currentView != null) {
                    startVideo(currentView);
                }
                return currentView;
            }
            // With lazy loading, a video view that still exists is returned instead of building
            // another placeholder.
            if (videoViewRef != null) {
                NativeVideoTsView nativeVideoTsView = videoViewRef.get();
                if (nativeVideoTsView != null) {
                    return nativeVideoTsView;
                }
            }
            // The placeholder gets this object as creator and factory, so createView builds the
            // real view when it is needed.
            lazeLayout = new LazeLayout(context, this, this);
        } else {
            AdInfo4 img = controller.getAdInfo();
            if (context != null && img != null
                    && com.bytedance.sdk.openadsdk.render.UpieAdHelper.isUpieAd(controller.getAdInfo())) {
                return new UpieImageView(context,
                        com.bytedance.sdk.openadsdk.render.UpieAdHelper.getUpieSource(img), null);
            }
        }

        // Reached on the lazy path and for image ads that are not animated; those image ads get
        // whatever lazeLayout holds, which stays null unless an earlier call set it.
        com.bytedance.sdk.openadsdk.core.logging2.CrashReporter.getInstance().setAdInfo(controller
                .getAdInfo()).setAdType(adType).setSlotType(sdkAdType);
        return lazeLayout;
    }

    /**
     * The delegate is built first through the superclass, so every later step can reach ad data
     * and context through the controller.
     */
    public NativeVideoRenderer(Context context, AdInfo4 adInfo, int type, com.bytedance.sdk.openadsdk.adcore.feed.meta.AdModel materialMeta) {
        super(new NativeAdDelegate(context, adInfo, type, materialMeta, true));
        controller = (NativeAdDelegate) getDelegate();
        controller.getClickHandler().bindAd(this);
        adType = type;
        this.materialMeta = materialMeta;
        playStats = new com.bytedance.sdk.openadsdk.core.multipro.config.SharedState();
        this.adModel = adInfo;
        // Slot type must be known before applyPlayPolicy, which keys the policy on it.
        sdkAdType = AdUtils.getSlotType(adModel);
        applyPlayPolicy(sdkAdType);
        controller.setInteractionListener(clickListener);
    }

    /**
     * Builds the standard video view and wires its click, status, load and interaction callbacks
     * to this renderer and its controller.
     */
    public NativeVideoTsView createVideoViewWithListeners(Context context) {
        //real native video
        NativeVideoTsView currentView = createVideoView(false);
        currentView.setVideoAdClickListenerTTNativeAd(this);
        currentView.setAdCreativeClickListener(new NativeVideoTsView.AdCreativeClickListener() {
            @Override
            public void onCreativeClick(View view, int adType) {
                if (controller.getClickHandler() != null) {
                    controller.getClickHandler().onCreativeClick(view, adType);
                }
            }
        });
        // Resets the global click timestamp to -1 whenever a new video view is created.
        AdSdkManager.getInstance().setClickTimestamp(-1L);
        // Copies every status change into playStats so snapshot reflects the player's latest
        // state.
        currentView.setControllerStatusCallBack(new NativeVideoTsView.ControllerStatusCallback() {
            @Override
            public void onStatusChanged(boolean isPlayComplete, long playCurrentPosition, long playDuration,
                           long totalPlayDuration, boolean isFirstFrame, boolean isUseTextureView) {
                if (playStats != null) {
                    playStats.isPlayComplete = isPlayComplete;
                    playStats.playCurrentPosition = playCurrentPosition;
                    playStats.playDuration = playDuration;
                    playStats.totalPlayDuration = totalPlayDuration;
                    playStats.isFirstFrame = isFirstFrame;
                    playStats.isUseTextureView = isUseTextureView;
                }
            }
        });
        currentView.setVideoAdLoadListener(this);
        currentView.setVideoAdInteractionListener(this);
        // For ad type 5 the material's auto-play flag is used when the controller says so; every
        // other type follows the controller.
        if (5 == adType) {
            currentView.setIsAutoPlay(controller.useMaterialAutoPlay() ? materialMeta.isAutoPlay() : controller.isAutoPlay());
        } else {
            currentView.setIsAutoPlay(controller.isAutoPlay());
        }
        // Mute follows the settings for this slot type.
        currentView.setIsQuiet(SdkContext.getSettings().isMuted(sdkAdType));
        DownloadTask2 downloadTask2 = controller.getClickHandler().getDownloadTask();
        if (downloadTask2 != null) {
            downloadTask2.bindAd(this);
        }
        return currentView;
    }

    /**
     * Starts from position 0; the two flags are passed as given to the view.
     */
    public void startVideo(NativeVideoTsView videoView) {
        if (videoView != null) {
            videoView.startPlay(0L, true, false);
        }
    }

    /**
     * Maps the settings policy to controller flags using the network state at construction time
     * only: 3 turns auto-play off, 1 turns it on over Wi-Fi, 2 over 4G, Wi-Fi or 5G, 4 only allows
     * any network, 5 turns it on over Wi-Fi or 5G; other values change nothing.
     */
    private void applyPlayPolicy(int type) {
        int policy = SdkContext.getSettings().getAutoPlayPolicy(type);
        if (3 == policy) {
            controller.setAutoPlayOnAnyNetwork(false);
            controller.setAutoPlay(false);
        } else if (1 == policy) {
            if (DeviceUtils.isWifi(controller.getContext())) {
                controller.setAutoPlayOnAnyNetwork(false);
                controller.setAutoPlay(true);
            }
        } else if (2 == policy) {
            if (DeviceUtils.is4G(controller.getContext()) || DeviceUtils.isWifi(controller.getContext()) || DeviceUtils.is5G(controller.getContext())) {
                controller.setAutoPlayOnAnyNetwork(false);
                controller.setAutoPlay(true);
            }
        } else if (4 == policy) {
            controller.setAutoPlayOnAnyNetwork(true);
        } else if (5 == policy) {
            if (DeviceUtils.isWifi(controller.getContext()) || DeviceUtils.is5G(controller.getContext())) {
                controller.setAutoPlay(true);
            }
        }
    }

    @Override
    public void setVideoAdListener(com.bytedance.sdk.openadsdk.feedapi.video.callback.listener.VideoAdListener callback) {
        videoListener = callback;
    }

    @Override
    public void setCountdownCallback(com.bytedance.sdk.openadsdk.feedapi.video.callback.listener.CountdownCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if (videoListener != null) {
            videoListener.onVideoError(errorCode, extraCode);
        }
    }

    /**
     * The publisher listener sees every progress update before the countdown logic filters it.
     */
    @Override
    public void onProgressUpdate(long duration, long currentPos) {
        if (videoListener != null) {
            videoListener.onProgressUpdate(duration, currentPos);
        }
        updateProgress(duration, currentPos);
    }

    /**
     * A new default mediation manager is created on each call.
     */
    @Override
    public com.bytedance.sdk.openadsdk.mediation.manager.api.bridge.nativead.MediationManagerBridge getMediationManager() {
        return new MediationNativeManagerDefault();
    }

    /**
     * Registers click views, then fills the binder's logo and media slots; any failure, including
     * a media view that is not a FrameLayout, is caught and logged.
     */
    @Override
    public void registerViewForInteraction(Activity activity, final ViewGroup container, List<View> list, List<View> list2, List<View> list3, com.bytedance.sdk.openadsdk.interactapi.nativead.callback.listener.AdInteractionListener listener, com.bytedance.sdk.openadsdk.mediation.ad.api.bridge.nativead.MediationViewBinder listener2) {
        try {
            registerViews(container, null, list, list2, list3, null, listener);
            if (listener2 != null) {
                View qvView = container.findViewById(listener2.getLogoViewId());
                if (qvView != null && getLogoBitmap() != null) {
                    qvView.setVisibility(View.VISIBLE);
                    // A logo container is emptied and given a centered image in a 38 dp square; a
                    // plain ImageView just receives the bitmap.
                    if (qvView instanceof ViewGroup) {
                        ((ViewGroup) qvView).removeAllViews();
                        ImageView imageView = new ImageView(container.getContext());
                        imageView.setImageBitmap(getLogoBitmap());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ViewGroup.LayoutParams params = qvView.getLayoutParams();
                        params.width = DisplayUtils.dpToPx(container.getContext(), 38);
                        params.height = DisplayUtils.dpToPx(container.getContext(), 38);
                        qvView.setLayoutParams(params);
                        ((ViewGroup) qvView).addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (qvView instanceof ImageView) {
                        ((ImageView) qvView).setImageBitmap(getLogoBitmap());
                    }
                }
                FrameLayout videoView = (FrameLayout) container.findViewById(listener2.getMediaViewId());
                if (videoView != null) {
                    // getAdView may create a new view or placeholder here; if it yields nothing
                    // the media slot is left unchanged.
                    View baseView = getAdView();
                    if (baseView == null) {
                        return;
                    }
                    // The ad view is detached from any earlier parent first, since Android refuses
                    // to add a view that already has one.
                    DisplayUtils.removeFromParent(baseView);
                    videoView.removeAllViews();
                    videoView.addView(baseView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public void setAdEventListener(com.bytedance.sdk.openadsdk.interactapi.nativead.callback.listener.AdEventListener listener) {
        if (controller != null) {
            controller.setAdEventListener(listener);
        }
    }
}
