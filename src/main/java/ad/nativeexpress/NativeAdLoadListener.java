package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.NativeAdData;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.CacheManager;
import app.util2.LogUtil;
import app.ads.core.AdsSdkManager;
import ad.nativead.NativeAdRenderer;
import app.text.builder.format.TextBuilder;
import app.codec.Base64DecoderKt;
import com.cxt.bdjyyb.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.strings.decode.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoadListener implements NativeADUnifiedListener {
    public final NativeAdManager manager;
    public final AdItem item;

    public NativeAdLoadListener(NativeAdManager manager, AdItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        item.clearLoadTimeout();
        StringBuilder logBuilder = new StringBuilder().append(item.getAdTypeKey());
        String keyInfo = TextBuilder.appendKey(new byte[] {}, 217, logBuilder);
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 165), keyInfo);
        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
            NativeUnifiedADData nativeAd = adList.get(0);
            if (nativeAd != null && nativeAd.getExtraInfo() != null && !TextUtils.isEmpty((String)nativeAd.getExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 242)))) {
                String customKey = (String)nativeAd.getExtraInfo().get(StringDecoder.decode(new byte[] {}, 74));
                item.setExtra(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 252), customKey);
            }

            if (nativeAd != null) {
                String clickUrl = nativeAd.getApkInfoUrl();
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 79), TextBuilder.appendValue(new byte[] {}, 98, new StringBuilder(), clickUrl));
                ApkInfoCache.addRecord(item, clickUrl, item.isBidding() ? nativeAd.getECPM() + "" : item.getBidPrice() + "");
            }

            NativeAdManager.getAdCache(manager).put(item.getAdId(), nativeAd);
            NativeAdData adData = new NativeAdData(AdManager2.getInstance().getApplication(), item);
            adData.setData(nativeAd);
            adData.setTitle(nativeAd.getTitle());
            adData.setDesc(nativeAd.getDesc());
            String ctaText = null;
            if (nativeAd.isAppAd()) {
                ctaText = Base64DecoderKt.decodeAndDecrypt(new byte[] {70, 90, 99, 115, 120, 69, 118, 79, 79, 67, 117, 65, 66, 73, 117, 118, 10}, 233);
            } else {
                ctaText = Base64DecoderKt.decodeAndDecrypt(new byte[] {107, 82, 79, 111, 81, 77, 57, 75, 118, 113, 65, 80, 105, 120, 52, 80, 10}, 99);
            }

            adData.setButtonText(ctaText);
            adData.setLogoBitmap(NativeAdManager.setBitmapAlpha(CacheManager.loadResource(AdsSdkManager.sharedInstance().getContext().getResources(), R.drawable.gdt_white), 1));
            NativeAdRenderer.reportPictureSize(adData, nativeAd);
            String iconUrl = null;
            String imageUrl = null;
            iconUrl = nativeAd.getIconUrl();
            if (iconUrl == null) {
                iconUrl = nativeAd.getImgUrl();
            }

            if (iconUrl == null) {
                if (nativeAd.getImgList() != null && nativeAd.getImgList().size() > 0) {
                    iconUrl = (String)nativeAd.getImgList().get(0);
                } else {
                    iconUrl = null;
                }
            }

            if (iconUrl != null) {
                adData.setIconUrl(iconUrl);
            }

            int adType = nativeAd.getAdPatternType();
            imageUrl = nativeAd.getImgUrl();
            if (imageUrl == null) {
                if (nativeAd.getImgList() != null && nativeAd.getImgList().size() > 0) {
                    imageUrl = (String)nativeAd.getImgList().get(0);
                } else {
                    imageUrl = null;
                }
            }

            if (imageUrl != null && NativeAdManager.getAspectRatio(manager) == 1.0F) { // 加载图片获取宽高信息
                ImageLoader imageLoader = ImageLoader.obtainInstance();
                imageLoader.loadImage(AdManager2.getInstance().getApplication(), imageUrl, new ImageLoadCallback(this));
            }

            switch (adType) {
                case 1:
                    LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 131), StringDecoder.decode(new byte[] {}, 131));
                case 4:
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 127), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 163));
                    if (imageUrl == null) {
                        item.onAdFailed("", StringDecoder.decode(new byte[] {}, 217));
                        return;
                    }
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(imageUrl);
                    adData.addImageUrls(imageUrls);
                    adData.setRenderType(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 240));
                    break;
                case 2:
                    LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 190), StringDecoder.decode(new byte[] {}, 105));
                    if (imageUrl != null) {
                        ArrayList<String> coverUrls = new ArrayList<String>();
                        coverUrls.add(imageUrl);
                        adData.addImageUrls(coverUrls);
                        adData.setRenderType(StringDecoder.decode(new byte[] {}, 170));
                        nativeAd.pauseVideo();
                        NativeAdContainer adContainer = new NativeAdContainer(AdManager2.getInstance().getApplication());
                        MediaView mediaView = new MediaView(AdManager2.getInstance().getApplication());
                        adContainer.addView(mediaView, new FrameLayout.LayoutParams(-1, -1));
                        adData.setMediaView(adContainer);
                        break;
                    }
                    item.onAdFailed("", StringDecoder.decode(new byte[] {}, 9));
                    return;
                case 3:
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 25), StringDecoder.decode(new byte[] {}, 117));
                    if (nativeAd.getImgList() != null && nativeAd.getImgList().size() > 0) {
                        adData.addImageUrls(nativeAd.getImgList());
                        adData.setRenderType(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 94));
                        break;
                    }
                    item.onAdFailed("", StringDecoder.decode(new byte[] {}, 104));
                    return;
                default:
                    LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 59), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 121));
                    item.onAdFailed("", StringDecoder.decode(new byte[] {}, 92));
                    return;
            }

            NativeAdRenderer.renderAd(adData, nativeAd);
            adData.setRegisterViewListener(new AdRegisterListener(this, nativeAd, adData));
            item.setCloseListener(new AdItem.CloseListener() {
                @Override
                public void nativeClose() {
                    nativeAd.destroy();
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 164), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 97));
                }
            });

            if (!item.isBidding()) {
                item.setNativeAdData(adData);
            } else {
                item.setBidCallback(new UnifiedBiddingCallback(this, adData, nativeAd));
                if (nativeAd.getECPM() != -1) {
                    item.setBidPrice(nativeAd.getECPM());
                } else {
                    item.onAdFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 8));
                }
            }
        } else {
            LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 63), StringDecoder.decode(new byte[] {}, 174));
            item.onAdFailed("", StringDecoder.decode(new byte[] {}, 108));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        String errorMsg = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 235) + adError.getErrorCode() + StringDecoder.decode(new byte[] {}, 147) + adError.getErrorMsg();
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 3), errorMsg);
        item.onAdFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
    }
}
