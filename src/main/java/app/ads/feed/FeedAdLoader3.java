/*
 * Handles the SDK's feed ad load result for one AdItem. Errors, empty lists and ads without a
 * usable first image are reported through notifyFailure. Otherwise the first image is downloaded
 * first. Only when that succeeds does it set an optional link extra, record an event, mark the
 * item ready, and store both the ad and its bitmap in the shared NativeAdCache under the item's
 * key.
 */
package app.ads.feed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import com.app.strings.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

/**
 * 信息流广告加载回调：首图加载成功后缓存广告与位图
 */
public class FeedAdLoader3 implements TTAdNative.FeedAdListener {

    /**
     * Shared store that the ad and bitmap are written to, keyed by callback.getKey().
     */
    public final NativeAdCache cache;
    public final AdItem callback;

    public FeedAdLoader3(NativeAdCache cache, AdItem callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's integer error code is forwarded as a string alongside the message.
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 101) + message);
        callback.notifyFailure(String.valueOf(code), message);
    }


    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // Called before the result is checked, so it fires for both empty and non-empty results.
        callback.onRequestFinished();
        // Only element 0 is used. A null first entry counts as no ad, even if later entries exist.
        if (ads.isEmpty() || ads.get(0) == null) {
            LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 132));
            callback.notifyFailure("", decodeAndDecrypt(new byte[]{}, 228));
            return;
        }
        LogUtil.logDebug(HeadlineAdAdapter.TAG, decodeAndDecrypt(new byte[]{}, 173));
        final TTNativeAd nativeAd = ads.get(0);
        // The first image needs a non-null list, at least one entry and a non-null URL. Otherwise
        // the item fails with an empty code.
        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && nativeAd.getImageList().get(0).getImageUrl() != null) {
            ImageLoader.obtainInstance().loadImage(AdManager2.getInstance().getApplication(), nativeAd.getImageList().get(0).getImageUrl(), new ImageLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String imageUrl, Bitmap bitmap) {
                    if (nativeAd.getMediaExtraInfo() != null) {
                        // The extra is set only when the entry under one key is non-empty, but its
                        // value is read from a second key and may itself be null.
                        if(!TextUtils.isEmpty((String) nativeAd.getMediaExtraInfo().get(decodeAndDecrypt(new byte[]{}, 252)))) {
                            String dlink = (String) nativeAd.getMediaExtraInfo().get(decodeAndDecrypt(new byte[]{}, 123));
                            callback.setExtra(decodeAndDecrypt(new byte[]{}, 28), dlink);
                        }
                    }
                    // For media sources the event id comes from the ad's extra info, otherwise
                    // from the widget code. Concatenating with "" turns a null into the text
                    // "null".
                    if (callback.isMediaSource()) {
                        Inspent.tjEvent(callback, nativeAd.getMediaExtraInfo().get(decodeAndDecrypt(new byte[]{}, 67)) + "");
                    } else {
                        Inspent.tjEvent(callback, callback.getWidgetCode() + "");
                    }
                    // The cache entries are written only after onAdReady returns.
                    callback.onAdReady();
                    cache.nativeAds.put(callback.getKey(), nativeAd);
                    cache.bitmaps.put(callback.getKey(), bitmap);
                }

                @Override
                public void onLoadFail(String imageUrl, String errMsg) {
                    LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 90));
                    // An image download failure is reported with an empty code and nothing is
                    // cached.
                    callback.notifyFailure("", decodeAndDecrypt(new byte[]{}, 245));
                }
            });
        } else {
            callback.notifyFailure("", StringDecoder.decode(new byte[]{}, 7));
        }
    }
}
