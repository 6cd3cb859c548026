/*
 * Reacts to the render and interaction events of one loaded express ad, holding the load listener,
 * the NativeAdData built for it and the ad itself. A successful render fills the NativeAdData and
 * attaches AdViewRegistrar, CloseListener and, for bidding items, BiddingCallback, all of which
 * reach back through this object's fields. Non-bidding items are reported render-ready at once;
 * bidding items report a price and wait for the bid outcome. Render failures, clicks and shows are
 * forwarded to the AdItem.
 */
package app.ads.feed;

import android.text.TextUtils;
import android.view.View;

import com.text.core.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.ads.core.nativead.NativeAdData;

public class ExpressInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeLoadListener listener;
    public final NativeAdData nativeAdData;
    public final TTNativeExpressAd ad;

    public ExpressInteractionHandler(NativeLoadListener nativeLoadListener, NativeAdData nativeAdData, TTNativeExpressAd ad) {
        listener = nativeLoadListener;
        this.nativeAdData = nativeAdData;
        this.ad = ad;
    }

    @Override
    public void onRenderFail(View view, String screen, int size) {
        // The int argument is sent as the failure code text and the String argument as the
        // message.
        listener.adItem.onLoadFailed(String.valueOf(size), screen);
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 118));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 41) + width + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90) + height);
        // Records the rendered width and height as strings in the map returned by getParams.
        HashMap<String, String> params = nativeAdData.getAdItem().getParams();
        params.put(StringDecoder.decode(new byte[]{}, 245), String.valueOf(width));
        params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), String.valueOf(height));
        nativeAdData.setMediaView(view);
        nativeAdData.setRegisterViewListener(new AdViewRegistrar(this));
        listener.adItem.setCloseListener(new CloseListener(this));

        // The extra is copied to the AdItem only when the media extra info exists and holds a
        // non-empty string under the checked key.
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168)))) {
            String dataId = (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 153));
            listener.adItem.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192), dataId);
        }
        if (listener.adItem.isBidding()) {
            if (ad == null) {
                listener.adItem.onLoadFailed("", StringDecoder.decode(new byte[]{}, 178));
            } else {
                // Installed before the price is reported so the outcome of that bid can reach
                // BiddingCallback, which is where bidding items get onRenderReady.
                listener.adItem.setBiddingCallback(new BiddingCallback(this));
                // Without a price in the media extra info no bid can be entered, so the load is
                // failed instead.
                if (ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183)) != null) {
                    Integer price = (Integer) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 1));
                    listener.adItem.reportBidPrice(price);
                } else {
                    listener.adItem.onLoadFailed("", StringDecoder.decode(new byte[]{}, 152));
                }
            }
        } else {
            listener.adItem.onRenderReady(nativeAdData);
        }
    }

    @Override
    public void onAdClicked(View view, int screen) {
        listener.adItem.onAdClick();
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 137));
    }

    @Override
    public void onAdShow(View view, int screen) {
        listener.adItem.onAdShow();
        Inspent.tjShowEvent(listener.adItem);
        LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245));
    }
}
