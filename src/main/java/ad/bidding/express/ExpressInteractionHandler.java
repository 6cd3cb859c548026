/*
 * Handles events for one express ad after rendering. On render success it stores the two reported
 * float values in the ad info extras, replaces the view with the rendered one and attaches show
 * and dislike listeners. Then the item takes one of three paths. A bidding item without an eCPM
 * level fails. A bidding item with a level submits that price and waits for BiddingResultListener.
 * A non-bidding item becomes ready at once. Clicks go to adHandler.onClick, render failures go to
 * onRenderFail, and a dislike choice removes the cached ad info.
 */
package ad.bidding.express;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import app.box.ad.PreloadManager;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.internal.Inspent;
import com.codec.text.util.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps the creating callback, ad data and response so the inner listener classes can reach the
 * item, holder and SDK response.
 */
public class ExpressInteractionHandler implements ExpressResponse.ExpressInteractionListener {
    public final ExpressAdCallback callback;
    public final NativeAdData adData;
    public final ExpressResponse response;

    public ExpressInteractionHandler(ExpressAdCallback callback, NativeAdData adData, ExpressResponse expressResponse) {
        this.callback = callback;
        this.adData = adData;
        this.response = expressResponse;
    }

    /**
     * The view, list and layout arguments are unused; registering only records a show event for
     * the item.
     */
    public class ShowEventListener implements AdClickTargets.AdShowListener {

        @Override
        public void registerAd(ViewBinder viewBinder, List<View> list, FrameLayout.LayoutParams layoutParams) {
            // 注册曝光统计
            Inspent.tjShowEvent(callback.adHandler);
        }
    }


    public class DislikeListener implements ExpressResponse.ExpressDislikeListener {

        @Override
        public void onDislikeWindowShow() {
            LogUtil.logDebug(callback.loader.tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
        }

        @Override
        public void onDislikeItemClick(String s) {
            LogUtil.logDebug(callback.loader.tag, StringDecoder.decode(new byte[]{}, 92) + s);
            // closeCache runs only when the item's mode equals a fixed value, but the ad info
            // looked up by cache index is removed and onDislike is called in every case.
            if (callback.adHandler.getMode().equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38))) {
                callback.adHandler.closeCache();
            }
            AdManager2.getInstance().removeAdInfo(AdManager2.getInstance().getAdInfoById(callback.adHandler.getCacheIndex()));
            callback.adHandler.onDislike();

        }

        @Override
        public void onDislikeWindowClose() {
            LogUtil.logDebug(callback.loader.tag, StringDecoder.decode(new byte[]{}, 125));
        }
    }

    public class BiddingResultListener implements AdItem.AdBidCallback {

        @Override
        public void onWin() {
            LogUtil.logDebugTagged(callback.loader.tag, StringDecoder.decode(new byte[]{}, 107));
            // The level is parsed as a decimal int, e.g. "120" gives 120, and passed through
            // randomScaledDown; this listener is only installed when the level is non-empty.
            int ecpm = PreloadManager.randomScaledDown(Integer.parseInt(response.getECPMLevel()));
            response.biddingSuccess(AdBiddingUtil.buildReportParams(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), true, ecpm), null);
            // For bidding items this is the only place onAdReady is called, so the ad becomes
            // ready only after a win.
            callback.adHandler.onAdReady(adData);
        }

        @Override
        public void onFail() {
            LogUtil.logDebugTagged(callback.loader.tag, StringDecoder.decode(new byte[]{}, 100));
            // Passes the whole responses map with the item, leaving the lookup by key to the
            // holder.
            callback.loader.reportBiddingFailure(callback.loader.responses, callback.adHandler);
        }
    }

    @Override
    public void onAdUnionClick() {
        LogUtil.logDebug(callback.loader.tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98));
    }


    @Override
    public void onAdClick() {
        callback.adHandler.onClick();
        LogUtil.logDebug(callback.loader.tag, StringDecoder.decode(new byte[]{}, 23));
    }

    @Override
    public void onAdExposed() {
        LogUtil.logDebug(callback.loader.tag, StringDecoder.decode(new byte[]{}, 212));
    }

    @Override
    public void onAdRenderFail(View view, String s, int i) {
        LogUtil.logDebug(callback.loader.tag, StringDecoder.decode(new byte[]{}, 169) + s + i);
        // The order is reversed compared with this callback: the code comes first as a string,
        // then the message.
        callback.adHandler.onRenderFail(i + "", s);
    }

    @Override
    public void onAdRenderSuccess(View view, float v, float v1) {
        LogUtil.logDebug(callback.loader.tag, StringDecoder.decode(new byte[]{}, 138) + v + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114) + v1);
        HashMap<String, String> map = adData.getAdInfo().getExtras();
        // The two floats are stored as strings, e.g. 360.0 becomes "360.0".
        map.put(StringDecoder.decode(new byte[]{}, 84), String.valueOf(v));
        map.put(StringDecoder.decode(new byte[]{}, 115), String.valueOf(v1));
        // Replaces the express view set in onNativeLoad with the view the render produced.
        adData.setAdView(view);
        adData.setShowListener(new ShowEventListener());
        response.setAdDislikeListener(new DislikeListener());


        // The empty check comes first because Integer.valueOf on an empty level would throw. That
        // case fails the item with an empty code and message.
        if (callback.adHandler.isBidding() && TextUtils.isEmpty(response.getECPMLevel())) {
            callback.adHandler.onLoadFailed("", "");
        } else if (callback.adHandler.isBidding()) {
            callback.adHandler.setBidCallback(new BiddingResultListener());//保存竞价结果回调接口
            // The level is parsed with Integer.valueOf, e.g. "85" gives a bid price of 85;
            // onAdReady waits for onWin.
            callback.adHandler.setBidPrice(Integer.valueOf(response.getECPMLevel()));
        } else {
            callback.adHandler.onAdReady(adData);
        }
    }
}
