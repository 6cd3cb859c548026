/*
 * Reward-ad loader that reports its feature switch as off and builds a RewardAdImpl for each
 * loaded ad. hasValidAd judges a response by its first ad only. createAdLoadCallback reads the
 * video flag and play start time from the extra Bundle, sets an expiry and may preload video. The
 * callback it returns forwards onLoaded, onStart and onCached to the handler's dispatcher, the
 * listener and the reporters. The callback captures that one impl, so every event refers to the
 * same object.
 */
package com.bytedance.sdk.openadsdk.core.loader;

import app.codec.Base64DecoderKt;

import android.os.Bundle;
import android.text.TextUtils;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.openadsdk.bridge.model.slot.AdModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.adload.api.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.adload.api.AdLoadHandler;
import com.bytedance.sdk.openadsdk.core.adload.api.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.helper.RewardReportHelper;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeepLinkUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.settings.DownloadConfig;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdLoader2 extends RewardAdLoader {

    public RewardAdLoader2(AdLoadHandler parent) {
        super(parent);
    }

    /**
     * Always false here; the value feeds AdSwitchConfig.isAllowed and the flag reported in
     * onLoaded.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean hasValidAd(AdResponse3 response, AdModel params) {
        if (response == null) {
            return false;
        }
        List<AdInfo4> ads = response.getAds();
        if(ads == null) {
            return false;
        }
        // Precondition: the list holds at least one ad; only the first is checked.
        AdInfo4 ad = ads.get(0);
        if (AdSwitchConfig2.isReady(ad)) {
            // A ready ad is valid unless its event handler's status equals 1.
            return ad.getEventHandler().getStatus() != 1;
        } else {
            // Otherwise both the switch check, given this loader's false flag, and a non-zero
            // priority are required.
            return AdSwitchConfig.isAllowed(isEnabled(), ad, false) && AdSwitchConfig.getAdPriority(ad) != 0;
        }
    }

    @Override
    public AdLoadCallback createAdLoadCallback(AdInfo4 ad, AdModel params, AdLoadListener listener, Bundle extra) {

        final RewardAdImpl ready = new RewardAdImpl(SdkContext.getContext(), ad, params);
        // extra must be non-null since both reads dereference it; missing keys give false and 0.
        final boolean video = extra.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 135), false);
        final long playStart = extra.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246));
        ready.setVideo(video);
        int algoId = video ? 101 : 102;
        ready.setAlgoId(algoId);
        // A load time of zero or less gives an expiry 10,500 seconds (2 h 55 min) from now;
        // otherwise the load time is taken as seconds and converted to an absolute millisecond
        // timestamp.
        if (ad.getLoadTime() <= 0) {
            ready.setExpireTime(System.currentTimeMillis() + 10500 * 1000L);
        } else {
            ready.setExpireTime(ad.getLoadTime() * 1000L);
        }

        // Video is preloaded only for a video ad that has no reportable live metrics, no deep link
        // and no download extra.
        if (!LiveMetricsReporter.isReportable(ad)
                && !DeepLinkUtils.hasDeepLink(ad)
                && !DownloadConfig.hasExtra(ad)
                && video) {
            ready.preloadVideo();
        }

        return new AdLoadCallback() {
            @Override
            public void onLoaded() {
                // handler comes from the parent loader and may be null; the handler and the
                // listener are each checked separately.
                if (handler != null) {
                    handler.getEventDispatcher().onAdLoaded(params, ad, ready, video);
                }
                if (listener != null) {
                    listener.onAdLoaded(ready);
                }

                // JSON errors are swallowed, so a partly filled payload can still be reported.
                final JSONObject ext = new JSONObject();
                try {
                    ext.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 217), video);
                    ext.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192), !TextUtils.isEmpty(params.getExtraData()));
                    ext.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), RewardReportHelper.convert(isEnabled()));
                    ext.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203), ad.getSessionKey());
                    ext.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 231), ad.isBrowserFallback());
                    // Elapsed milliseconds since playStart; if playStart was missing (0), this is
                    // the current epoch time.
                    ext.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), System.currentTimeMillis() - playStart);
                } catch (JSONException ignored) {

                }

                AdEventReporter.getInstance().reportEntityPayload(ad, StringDecoder.decodeAndDecrypt(new byte[]{}, 4), ext);
                // Ready dispatch comes last, after the dispatcher, listener and payload report.
                dispatchAdReady(this, ad, params);
            }

            @Override
            public void onStart() {
                // Routes to the video or plain start method using the flag read when the callback
                // was built.
                if (video) {
                    if (handler != null) {
                        handler.getEventDispatcher().onVideoAdStart(params, ad);
                    }
                } else {
                    if (handler != null) {
                        handler.getEventDispatcher().onAdStart(params, ad);
                    }
                }
            }

            @Override
            public void onCached() {
                // Play time is reported before the status becomes 1 and before the listener
                // receives the cached impl.
                EventReporter.reportPlayTime(ad, AdUtils.getAdTypeFromString(params.getAdTypeName()), playStart);
                ready.setStatus(1);
                if (listener != null) {
                    listener.onAdCached(ready);
                }
            }
        };
    }
}
