/*
 * Handles the result of a native ad request for one AdItem. A successful load marks the item
 * loaded and copies an optional media extra into it. It then fills a NativeAdData with the first
 * ad's logo, text, button label and an icon URL, plus a registrar that sends SDK click and show
 * events back to the item. When the NativeAdCache is attached, the ad is also rendered into a 50dp
 * bottom-anchored wrapper, which is placed on screen and stored in the cache's layouts. Empty
 * results, ads without images, and SDK errors are reported as failures.
 */
package app.ads.feed;

import app.util2.LogUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import app.codec.Base64DecoderKt;
import app.codec.builder.BuilderStringDecryptor;
import app.ads.core.AdsSdkManager;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.AdContainerView;
import app.ads.core.nativead.NativeAdData;
import app.screen.DensityUtil;

import com.app.shell.HeadlineAdAdapter;
import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

public class NativeAdLoadListener implements TTAdNative.NativeAdListener {
    /**
     * An optional host. When it is null, the wrapper is added directly to the current activity's
     * content view instead.
     */
    public final ActivityHost containerCallback;
    public final NativeAdCache controller;
    public final AdItem adCallback;

    public NativeAdLoadListener(NativeAdCache nativeAdViewController, AdItem adCallback, ActivityHost containerCallback) {
        controller = nativeAdViewController;
        this.adCallback = adCallback;
        this.containerCallback = containerCallback;
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        // The item is marked loaded before the list is checked, so even an empty result counts as
        // loaded when its failure is reported below.
        adCallback.markLoaded();
        // Only the first ad in the list is used. An empty list or a null first entry goes to the
        // failure branch at the end of the method.
        if (list.size() > 0 && list.get(0) != null) {
            final TTNativeAd nativeAd = list.get(0);
            if (nativeAd != null && nativeAd.getMediaExtraInfo()!=null) {
                // The extra is copied and logged only when the media extra map holds a non-empty
                // string under this key.
                if (!TextUtils.isEmpty((String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 112)))) {
                    adCallback.putExtra(Base64DecoderKt.decode(new byte[]{}, 68), (String) nativeAd.getMediaExtraInfo().get(Base64DecoderKt.decode(new byte[]{}, 103)));
                    LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 10) + (String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 162)));
                }
            }
            NativeAdData item = new NativeAdData(AdManager2.getInstance().getApplication(), adCallback);
            item.setData(nativeAd);
            item.setLogoBitmap(nativeAd.getAdLogo());
            item.setTitle(nativeAd.getTitle());
            item.setDesc(nativeAd.getDescription());
            item.setButtonText(nativeAd.getButtonText());
            // Uses the icon when it has a URL, and otherwise the first entry of the image list.
            // For an ad with no icon and an image list of [img], image becomes img and its URL
            // becomes the icon URL. With neither, a failure is reported and the method returns
            // before any view is built or cached.
            TTImage image = null;
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getImageUrl() != null) {
                image = nativeAd.getIcon();
            } else if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && nativeAd.getImageList().get(0) != null) {
                image = nativeAd.getImageList().get(0);
            } else {
                adCallback.reportFailure("", StringDecoder.decode(new byte[]{}, 38));
                LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 41));
                return;
            }
            item.setIconUrl(image.getImageUrl());
            // The registrar runs later, when a container registers its views. The same view list
            // is passed as both the click views and the creative-click views, so either kind of
            // tap reports a click to the item.
            item.setRegisterListener(new AdClickTargets.AdRegistrar() {
                @Override
                public void registerAd(ViewGroup adContainerView, List<View> listClickViews, LayoutParams
                        layoutParams) {
                    nativeAd.registerViewForInteraction(adContainerView, listClickViews, listClickViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd tiTian) {
                            LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 2));
                            adCallback.onAdClick();
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd tiTian) {
                            LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decode(new byte[]{}, 111));
                            adCallback.onAdClick();
                        }

                        @Override
                        public void onAdShow(TTNativeAd tiTian) {
                            LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 28));
                            // When the SDK reports the ad as shown, the item's state is refreshed
                            // before exposure is reported.
                            adCallback.refreshState();
                            adCallback.onExposure();
                        }
                    });
                }
            });
            //设置Dislike
            if (controller.attached) {
                // This block runs only while the cache is attached. Otherwise the item still
                // carries its data and registrar, but no view is built or stored.
                AdContainerView flagView = new AdContainerView(AdManager2.getInstance().getApplication());
                flagView.renderView(item, false, false);

                // The dialog is built against the current activity. Choosing a reason clears this
                // item's native ad from the cache, cancelling does nothing, and showing the dialog
                // reports exposure again.
                TTAdDislike tiTianDislike = nativeAd.getDislikeDialog(AdsSdkManager.sharedInstance().getCurrentActivity());
                tiTianDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        controller.clearNativeAd(adCallback);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {
                        adCallback.onExposure();
                    }
                });
                // Tapping the container's close control opens the dislike dialog through
                // DislikeCloseListener.
                flagView.setClickCloseListener(new DislikeCloseListener(tiTianDislike));
                FrameLayout frameLayout = new FrameLayout(AdManager2.getInstance().getApplication());
                // The container fills the wrapper's width and is 50dp tall, converted to pixels
                // for the device's density.
                FrameLayout.LayoutParams flagContentParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        DensityUtil.dpToPx(AdManager2.getInstance().getApplication(), 50.0F));
                flagContentParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;// 设置居中
                frameLayout.addView(flagView, flagContentParam);
                FrameLayout nativeAdViewWrapper = frameLayout;
                // With a host, the wrapper is handed over together with a key string. Without a
                // host, it is added to the current activity's content using the 50dp
                // bottom-anchored parameters.
                if (containerCallback != null) {
                    containerCallback.bindView(nativeAdViewWrapper, Base64DecoderKt.decode(new byte[]{}, 238));
                } else {
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;// 设置居中
                    AdsSdkManager.sharedInstance().getCurrentActivity().addContentView(nativeAdViewWrapper, flagContentParam);
                    LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 38));
                }
                // Only attached loads that reach this point store a wrapper, keyed by the item's
                // cache index. State is refreshed after the wrapper is stored.
                controller.layouts.put(adCallback.getCacheIndex(), nativeAdViewWrapper);
                adCallback.refreshState();
            }
        } else {
            // Reached when the list is empty or its first ad is null. The failure is reported with
            // an empty code.
            adCallback.reportFailure("", Base64DecoderKt.decode(new byte[]{}, 167));
            LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 129));
        }
    }

    @Override
    public void onError(int i, String s) {
        // The SDK error code is passed on as a string together with the SDK message. The log line
        // joins a decoded prefix, the code, a decoded separator and the message.
        adCallback.reportFailure(String.valueOf(i), s);
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 222, builder, i);
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, builder.append(StringDecoder.decode(new byte[]{}, 223)).append(s).toString());
    }
}
