/*
 * Handles the result of one feed-ad request for one AdItem. On success it caches the first
 * returned ad in the loader's feedAds map and reports the load. It copies title, description,
 * button text, icon, images and logo into a new NativeAdData, picks a render type from the ad's
 * image mode, and attaches download, view-binding and close listeners, plus a playback listener
 * for video. A non-bidding item gets its data at once; a bidding item gets a BiddingResultCallback
 * and a bid price and receives the data only on a win. Errors, empty results and unknown image
 * modes end in notifyLoadFailed.
 */
package app.ads.feed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.cxt.bdjyyb.R;
import com.bellanix.device.DeviceInfo;

import app.ads.core.nativead.NativeAdData;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.util2.LogUtil;
import app.lib.builder.strings.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;
import app.ads.nativeview.NativeAdViewBinder;

import java.util.ArrayList;
import java.util.List;

public class FeedAdCallback implements TTAdNative.FeedAdListener {
    public final FeedAdLoader loader;
    public final AdItem adItem;

    public FeedAdCallback(FeedAdLoader loader, AdItem adItem) {
        this.loader = loader;
        this.adItem = adItem;
    }

    @Override
    public void onError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 158));
        builder.append(adItem.getType());
        BuilderStringDecryptor.appendDecrypted(new byte[]{}, 248, builder, code);
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, builder.append(StringDecoder.decode(new byte[]{}, 111)).append(message).toString());
        adItem.notifyLoadFailed(String.valueOf(code), message);
    }

    @Override
    public void onFeedAdLoad(final List<TTFeedAd> list) {
        // Only the first ad of the list is used, which matches the single-ad slot FeedAdLoader
        // requests; a null first entry counts as no ad.
        if (list.size() > 0 && list.get(0) != null) {
            LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14) + adItem.getType() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178));
            TTFeedAd ad = list.get(0);
            // The ad is cached before any other checks, so it stays in feedAds under the item's
            // key even if an unknown image mode fails the load later. NativeCloseListener and
            // BiddingResultCallback.onFail are what remove it.
            loader.feedAds.put(adItem.getKey(), ad);
            adItem.onAdLoaded();
            if (ad != null) {
                if (ad.getMediaExtraInfo() != null) {
                    if (!TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28)))) {
                        adItem.putExtra(StringDecoder.decode(new byte[]{}, 245), (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 50)));
                    }
                }
            }
            if (adItem.isBidding()) {
                // For bidding items the event value is the ad's extra-info entry turned into text,
                // which gives "null" if the entry is absent; other items use their configured
                // price.
                Inspent.tjEvent(adItem, "" + ( ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50))));
            } else {
                Inspent.tjEvent(adItem, "" + adItem.getPrice());
            }
            NativeAdData adData = new NativeAdData(AdManager2.getInstance().getApplication(), adItem);
            adData.setData(ad);

            ArrayList<String> imageList = new ArrayList<>();
            Bitmap adLogo = ad.getAdLogo();
            if (adLogo == null) {
                // When the SDK supplies no logo bitmap, the app's tt_new_logo drawable is decoded
                // and used instead.
                adLogo = BitmapFactory.decodeResource(AdManager2.getInstance().getApplication().getResources(), R.drawable.tt_new_logo);
            }
            adData.setLogoBitmap(adLogo);
            adData.setTitle(ad.getTitle());
            adData.setDesc(ad.getDescription());
            adData.setButtonText(ad.getButtonText());
            adData.setIconUrl(ad.getIcon().getImageUrl());
            // Null images are skipped, so the URL list only holds entries that exist.
            for (TTImage image : ad.getImageList()) {
                if (image != null) {
                    imageList.add(image.getImageUrl());
                }
            }
            adData.addImageUrls(imageList);
            LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241) + ad.getImageMode());

            // Modes 5 and 15 take the video branch with a media view and a playback listener.
            // Modes 2, 3 and 16 share one render type, and 4 has its own. Any other mode fails the
            // load and returns before the download, binder and close listeners are attached.
            switch (ad.getImageMode()) {
                case 5:
                case 15:
                    adData.setRenderType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74));
                    View videoView = ad.getAdView();
                    // Playback events reach the NativeAdData's media listener through
                    // VideoStateListener.
                    ad.setVideoAdListener(new VideoStateListener(adData));
                    String s = StringDecoder.decode(new byte[]{}, 90) + videoView.getHeight();
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 164), s);
                    adData.setMediaView(videoView);//填充广告渲染视图
                    break;
                case 2:
                case 3:
                case 16:
                    adData.setRenderType(StringDecoder.decode(new byte[]{}, 241));
                    break;
                case 4:
                    adData.setRenderType(StringDecoder.decode(new byte[]{}, 54));
                    break;
                default:
                    adItem.notifyLoadFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48));
                    return;
            }
            ad.setDownloadListener(new DownloadStatusListener(adData));
            // BiddingFeedBinder runs when the host registers a view for this data; for bidding
            // items it reports the win at that point.
            adData.setRegisterViewListener(new BiddingFeedBinder(this, ad, adData));

            LogUtil.logDebug(HeadlineAdAdapter.TAG, adItem.getAdName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101) + DeviceInfo.getFlagState());
            if (adItem.getAdName().contains(StringDecoder.decode(new byte[]{}, 84))) {
                // Only items whose ad name contains a fixed marker are bound to a native view
                // here, with 0 as the second argument.
                NativeAdViewBinder.bind(adData, 0);
            }
            // Closing the item destroys this ad and removes it from feedAds.
            adItem.setCloseListener(new NativeCloseListener(this, ad));
            LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66) + ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38)));
            if (!adItem.isBidding()) {
                adItem.fillAdData(adData);
            } else {
                // The data is not filled here: BiddingResultCallback.onWin fills it, and onFail
                // discards the cached ad.
                adItem.setBidCallback(new BiddingResultCallback(this, adData));
                Object obj = ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 55));
                // The price entry must be present and must be an Integer. Without it the bidding
                // item fails to load, although the ad stays cached and the callback stays set.
                if (obj != null) {
                    adItem.setBidPrice((Integer) (ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200))));
                } else {
                    adItem.notifyLoadFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30));
                }
            }
        } else {
            LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 114) + adItem.getKey());
            // An empty list, or one whose first entry is null, fails the load with an empty code.
            adItem.notifyLoadFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86));
        }
    }

}
