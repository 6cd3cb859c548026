/*
 * Reports a click or interaction on a rendered video ad: reportVideoAd collects the ad, template
 * holder, view, context and click details into one map, works out whether the video may play on
 * its own, and hands that map to a web page launcher and then to AdEventTracker together with the
 * trace id. canAutoPlay depends on the videoController and autoPlayEnabled fields, and
 * reportVideoAd sets both from the controller cache and the parameter cache before it first calls
 * canAutoPlay, so that order must be kept. playState is worked out once and kept for later checks.
 */
package com.bytedance.sdk.openadsdk.core.render.video;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.component.cache.params.ParamCache;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.AdCacheUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.frequency2.task.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.landing.launch.click.AdEventTracker;
import com.bytedance.sdk.openadsdk.core.landing.launch.WebPageLauncher;
import com.bytedance.sdk.openadsdk.core.clickcheck.AdTemplateHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoController;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.text.crypto.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class VideoAdReporter extends BaseAdReporter {

    /**
     * Taken from AdCacheUtils under the ad's controller key on each report; null until then, which
     * makes isVideoPlaying and isVideoEnded return false.
     */
    private VideoController videoController;
    /**
     * Zero means not yet resolved; isVideoAllowed fills it from AdUtils.getAutoPlayMode once and
     * reuses it on every later call.
     */
    private int playState;
    /**
     * Set from a Boolean popped out of the parameter cache in reportVideoAd; a missing or
     * non-Boolean entry leaves the previous value.
     */
    private boolean autoPlayEnabled;

    private boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    /**
     * True only when the video mode allows it, the rendered view tree holds a video view, and the
     * config listener does not block auto play.
     */
    private boolean canAutoPlay() {
        if (!isVideoAllowed()) {
            return false;
        }
        if (!containsVideoView(renderView)) {
            return false;
        }
        return !configListener.isAutoPlayBlocked();
    }

    private boolean isVideoReady() {
        return adInfo != null && adInfo.getPlayType() == 1 && AdInfo4.isVideo(adInfo);
    }

    /**
     * Depth-first search: true on a NativeVideoTsView or on a view carrying one of the fixed ids,
     * otherwise it recurses into each child of a ViewGroup and stops at the first match.
     */
    private boolean containsVideoView(View view) {
        if (view == null) {
            return false;
        }
        if (view instanceof NativeVideoTsView) {
            return true;
        }
        if (view.getId() == 2114387961 || view.getId() == 2114387670 || view.getId() == 2114387957
                || view.getId() == 2114387770 || view.getId() == 2114387692) {
            return true;
        } else if (view.getId() == 2114387632) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (containsVideoView(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isVideoAllowed() {
        if (adInfo == null) {
            return false;
        }
        // A true cached flag rules the video out straight away, before the mode is even looked up.
        if (isAutoPlayEnabled()) {
            return false;
        }
        if (!AdInfo4.isVideo(adInfo)) {
            return false;
        }
        if (playState == 0) {
            playState = AdUtils.getAutoPlayMode(adInfo);
        }
        // Evaluated once up front; the results are not used here.
        isVideoPlaying();
        isPreloadAllowed();
        isVideoEnded();
        // Mode 5 is rejected when a play-type-1 video could be preloaded on the current network
        // but is neither playing nor finished; otherwise only modes 1, 2 and 5 pass.
        if (playState == 5 && isVideoReady() && isPreloadAllowed() && !isVideoPlaying() && !isVideoEnded()) {
            return false;
        }
        return playState == 1 || playState == 2 || playState == 5;
    }

    public static View getVideoView(VideoAdReporter reporter) {
        return reporter.renderView;
    }

    public boolean isVideoPlaying() {
        if (videoController == null) {
            return false;
        }
        return videoController.isPlaying();
    }

    /**
     * Maps the preload mode for this ad's material type to a network check: 1 needs Wi-Fi, 2
     * accepts 4G, 5G or Wi-Fi, 3 never allows it, 5 needs Wi-Fi or 5G, and any other mode allows
     * it. For example, mode 5 on a 4G-only link returns false.
     */
    public boolean isPreloadAllowed() {
        if (adInfo == null) {
            return true;
        }
        int materialType = AdUtils.getMaterialType(adInfo);
        switch (SdkContext.getSettings().getPreloadMode(materialType)) {
            case 1:
                return DeviceUtils.isWifi(context);
            case 2:
                return DeviceUtils.is4g(context) || DeviceUtils.isWifi(context) || DeviceUtils.is5g(context);
            case 3:
                return false;
            case 5:
                return DeviceUtils.isWifi(context) || DeviceUtils.is5g(context);
            default:
                return true;
        }
    }

    public boolean isVideoEnded() {
        if (videoController == null) {
            return false;
        }
        return videoController.isCompleted();
    }

    @Override
    public int reportVideoAd(Map<String, Object> params, AdTemplateHolder templateHolder) {
        initForCreativeType(adInfo.getCreativeType());
        prepareReport();

        // The handler is read now but run later on the thread pool, so it sees the render view as
        // it is when the task runs.
        final BaseAdReporter.ActionHandler actionHandler = configListener.getActionHandler();
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (actionHandler != null) {
                    actionHandler.handle(getVideoView(VideoAdReporter.this), configListener.getReportId());
                }
            }
        });

        Map<String, Object> plugins = configListener.getReportParams();
        String traceId = sdkInfo.getTraceId();
        if (TextUtils.isEmpty(traceId)) {
            traceId = StringDecoder.decode(new byte[]{}, 149);
        }
        // If there is still no trace id, nothing is tracked and finishReport is not reached.
        if (TextUtils.isEmpty(traceId)) {
            return 0;
        }
        plugins.put(StringDecoder.decode(new byte[]{}, 146), 1);
        plugins.put(Base64DecoderKt.decode(new byte[]{}, 184), traceId);

        AdUtils.refresh();
        HashMap<String, Object> localPlugins = new HashMap<>();
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 10), adInfo);
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 100), templateHolder);
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 184), sdkInfo.getTraceTag());
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 69), context);
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 237), configListener.getTag());
        localPlugins.put(StringDecoder.decode(new byte[]{}, 172), configListener.getSourceType());
        localPlugins.put(StringDecoder.decode(new byte[]{}, 220), renderView);

        // True for a TextView whose text contains either of two marker strings, and for any
        // Button; the result is OR-ed with the SDK's own click-button flag.
        boolean isTextClick = false;
        if (renderView instanceof TextView) {
            String btnText = null;
            TextView tv = (TextView) renderView;
            CharSequence text = tv.getText();
            if (text != null) {
                btnText = text.toString();
                if (btnText.contains(Base64DecoderKt.decode(new byte[]{}, 213)) || btnText.contains(Base64DecoderKt.decode(new byte[]{}, 242))) {
                    isTextClick = true;
                }
            }
            if (renderView instanceof Button) {
                isTextClick = true;
            }
        }
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 255), isTextClick || sdkInfo.isClickButton());

        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 140), params);

        DownloadTask2 downloadTask = configListener.getDownloadTask();
        if (downloadTask != null) {
            localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 218), downloadTask);
            localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 85), downloadTask.getDownloadInfo());
            // Extra parameters from the download task go in after the earlier entries, so they
            // replace any entries with the same keys.
            localPlugins.putAll(downloadTask.getExtraParams());
        }

        Map<String, Object> cachedPlugins = ParamCache.getInstance().getParams(adInfo.hashCode() + adInfo.getCacheKey());
        videoController = AdCacheUtils.get(adInfo.getControllerKey(), VideoController.class);
        // The auto-play entry is removed before the cached map is merged, so it is read into the
        // field but not copied into the report.
        Object autoPlay = cachedPlugins.remove(Base64DecoderKt.decode(new byte[]{}, 106));
        if (autoPlay instanceof Boolean) {
            autoPlayEnabled = (Boolean) autoPlay;
        }
        localPlugins.put(StringDecoder.decode(new byte[]{}, 165), canAutoPlay());
        // Cached entries replace earlier entries with the same keys; the puts that follow replace
        // cached ones in turn.
        localPlugins.putAll(cachedPlugins);

        localPlugins.put(StringDecoder.decode(new byte[]{}, 233), Boolean.FALSE);
        localPlugins.put(StringDecoder.decode(new byte[]{}, 18), configListener.isAutoPlayBlocked());
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 171), configListener.getExtraInfo());

        WebPageLauncher webPageLauncher = new WebPageLauncher(adInfo, context, configListener.getTag(), configListener.getSourceType());
        // canAutoPlay runs a second time here; playState is cached by now, but the view search and
        // listener check run again. The page opens by itself only when the ad cannot auto play and
        // jumping is enabled.
        webPageLauncher.setAutoOpen(!canAutoPlay() && configListener.isJumpEnabled());
        webPageLauncher.setExtra(configListener.getExtraConfig());
        localPlugins.put(StringDecoder.decode(new byte[]{}, 62), Boolean.FALSE);
        webPageLauncher.setParams(localPlugins);
        // The wrapped launcher result is added after setParams has been given the map.
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 204), AdUtils.wrap(webPageLauncher.build()));
        localPlugins.put(Base64DecoderKt.decode(new byte[]{}, 182), sdkInfo.isClickButton());

        HashMap<String, Object> configPlugins = new HashMap<>();
        AdEventTracker.trackAdEvent(adInfo, plugins, traceId, localPlugins, configListener.getTag(), configPlugins);
        finishReport();
        return 0;
    }

}
