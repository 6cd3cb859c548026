package com.bytedance.sdk.openadsdk.core.component.splash.loader.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import com.bykv.vk.openvk.component.video.api.callback.VideoLoadListener;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.engine.VideoEngine;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.common.callback.ResourceCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.loader.SplashResourceLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashMaterialRequest;
import com.bytedance.sdk.openadsdk.core.logging2.LogSetup;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoAdLoader;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;
import com.text.codec.runtime.StringDecoder;

public class SplashVideoLoader implements SplashResourceLoader {
    private SplashAdResult2 result = new SplashAdResult2();

    @Override
    public void load(SplashMaterialRequest request, final ResourceCallback<SplashAdResult, SplashAdResult2> callback) {
        if (request == null || callback == null) {
            return;
        }
        this.result.setLoadInfo(request.getLoadInfo());
        this.result.setAdInfo(request.getAdInfo());
        final int slotId = request.getSlotId();
        final VideoModel videoInfo = request.getVideoModel();
        this.result.setVideo(true);
        if (videoInfo == null) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(StringDecoder.decode(new byte[0], 191));
            callback.onFailure(this.result);
            return;
        }
        String videoUrl = videoInfo.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(StringDecoder.decode(new byte[0], 63));
            callback.onFailure(this.result);
            return;
        }
        String vid = videoInfo.getVideoId();
        if (TextUtils.isEmpty(vid)) {
            vid = CodecUtils.encode(videoUrl);
        }
        if (TextUtils.isEmpty(vid)) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(StringDecoder.decode(new byte[0], 107));
            callback.onFailure(this.result);
            return;
        }
        LogSetup.logWarn(Base64DecoderKt.decodeAndDecrypt(new byte[0], 235), StringDecoder.decode(new byte[0], 75));
        final AdInfo4 ad = request.getAdInfo();
        if (ad == null) {
            return;
        }
        final boolean isPrimaryVideo = request.isPrimaryVideo();
        videoInfo.setLoadType(1);
        if (videoInfo.getPreloadSize() == 0) {
            // Default preload size: 300 KB
            videoInfo.setPreloadSize(307200);
        }
        VideoRequest builder = isPrimaryVideo ? VideoInfo.buildRequest(2, ad) : VideoInfo.buildRequest(3, ad);
        builder.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[0], 153), ad);
        long pts = SystemClock.elapsedRealtime();
        if (VideoCacheManager.getCache(ad.getDislikeCount()).isCached(builder)) {
            SplashAdResult result = new SplashAdResult(request.getAdInfo(), request.getLoadInfo());
            result.setVideo(true);
            result.setCached(true);
            result.setSplashConfig(request.getSplashConfig());
            result.setLoadScene(request.getLoadScene());
            callback.onSuccess(result);
            builder.setCacheStatus(1);
            VideoAdLoader.reportPlayEvent(builder, ad, SystemClock.elapsedRealtime() - pts);
            return;
        }
        if (SdkContext.getSettings().isWifiOnly(String.valueOf(slotId)) && !DeviceUtils.isWifi(SdkContext.getContext())) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(Base64DecoderKt.decodeAndDecrypt(new byte[0], 221));
            callback.onFailure(this.result);
        } else if (request.getAdInfo() != null && request.getAdInfo().getVideoLoadMode() == 3) {
            SplashAdResult result2 = new SplashAdResult(request.getAdInfo(), request.getLoadInfo());
            result2.setVideo(true);
            result2.setCached(false);
            result2.setSplashConfig(request.getSplashConfig());
            result2.setLoadScene(request.getLoadScene());
            result2.setVideoUrl(VideoInfo.getVideoUrl(request.getAdInfo()));
            callback.onSuccess(result2);
        } else {
            VideoEngine.init();
            playVideo(builder, request, request.getAdInfo(), callback);
        }
    }

    private void playVideo(final VideoRequest builder, final SplashMaterialRequest request, AdInfo4 ad, final ResourceCallback<SplashAdResult, SplashAdResult2> callback) {
        if (ad == null || callback == null || request == null || builder == null || VideoInfo.getOrCreatePrimaryModel(ad) == null) {
            return;
        }
        VideoAdLoader.startVideoAd(builder, new VideoLoadListener() {
            @Override
            public void onLoadSuccess(VideoRequest builder2, int loadResultCode) {
                ResourceCallback<SplashAdResult, SplashAdResult2> resultCallback = callback;
                if (resultCallback == null) {
                    return;
                }
                SplashAdResult result = new SplashAdResult(request.getAdInfo(), request.getLoadInfo());
                result.setVideo(true);
                result.setCached(false);
                result.setCacheResponse((CacheResponse) null);
                result.setSplashConfig(request.getSplashConfig());
                result.setLoadScene(request.getLoadScene());
                resultCallback.onSuccess(result);
            }

            @Override
            public void onLoadFailure(VideoRequest builder2, int errorCode, String errorMsg) {
                ResourceCallback<SplashAdResult, SplashAdResult2> resultCallback = callback;
                if (resultCallback == null) {
                    return;
                }
                SplashVideoLoader.this.result.setErrorCode(2);
                SplashVideoLoader.this.result.setErrorMessage(Base64DecoderKt.decodeAndDecrypt(new byte[0], 22));
                resultCallback.onFailure(SplashVideoLoader.this.result);
            }
        });
    }
}
