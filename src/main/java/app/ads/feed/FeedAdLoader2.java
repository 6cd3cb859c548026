/*
 * Handles the result of a feed ad request for a splash slot. It takes the first returned ad and,
 * if that ad has a first image with a URL, hands it to the image loader with a
 * NativeImageCallback. Every failure path instead calls dismiss(false) on the NativeSplashAd. Load
 * results are tracked against the slot's code id.
 */
package app.ads.feed;

import android.app.Activity;

import com.shield.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.ads.manager.AdItem;
import app.codec.Base64DecoderKt;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;

import java.util.List;

public class FeedAdLoader2 implements TTAdNative.FeedAdListener {
    public final NativeSplashAd loadCallback;
    public final String codeId;
    public final Activity activity;

    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtil.logDebugText(HeadlineAdAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{}, 185) + errorMsg);
        // A failed request ends the splash with dismiss(false).
        loadCallback.dismiss(false);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // Tracked on every load callback, before the list is checked.
        AdItem.track(StringDecoder.decodeAndDecrypt(new byte[]{}, 111), AdItem.SplashAdEvent.midAdPos, codeId);
        if (ads.isEmpty() || ads.get(0) == null) {
            LogUtil.logDebugText(HeadlineAdAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{}, 139));
            loadCallback.dismiss(false);
        } else {
            LogUtil.logDebug(HeadlineAdAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
            // Only the first ad is used; any others in the list are ignored.
            final TTNativeAd ad = ads.get(0);
            // An ad without images, or whose first image has no URL, cannot be shown and is
            // dismissed below.
            if(ad.getImageList() != null && ad.getImageList().size() > 0){
                if(ad.getImageList().get(0).getImageUrl() != null){
                LogUtil.logDebug(HeadlineAdAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{}, 91));
                ImageLoader.obtainInstance().loadImage(activity, ad.getImageList().get(0).getImageUrl(),
                        new NativeImageCallback(loadCallback, activity, ad));
                    // Checked after the image load is started; an extra event is tracked when the
                    // splash has no callback set.
                    if (loadCallback.callback == null) {
                        AdItem.track(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), AdItem.SplashAdEvent.spillDeferredF, codeId);
                    }
                } else {
                    loadCallback.dismiss(false);
                }
            } else {
                loadCallback.dismiss(false);
            }

        }
    }
    public FeedAdLoader2(NativeSplashAd loadCallback, String codeId, Activity activity){
        this.loadCallback = loadCallback;
        this.codeId = codeId;
        this.activity = activity;
    }
}
