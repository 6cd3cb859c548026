/*
 * Settles a bidding outcome for one rendered native express ad. NativeExpressListener installs it
 * on the AdItem after a successful render, and the AdItem calls back with the result: a win hands
 * the prepared native data to the item, and a loss sends the ad SDK a loss notification.
 */
package ad.nativeexpress;

import app.ads.manager.AdItem;
import app.box.ad.PreloadManager;
import app.util2.LogUtil;
import app.codec.Base64DecoderKt;

import com.secure.text.decoder.StringDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 竞价回调
 */
public class BiddingCallback implements AdItem.AdBidCallback {

    public final NativeExpressADView adView;
    public final NativeExpressListener listener;

    public BiddingCallback(NativeExpressListener listener, NativeExpressADView adView) {
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void onWin() {
        LogUtil.logDebugTagged(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85),
                StringDecoder.decrypt(new byte[]{}, 152)
        );
        // For bidding items, onRenderSuccess skips attachNativeData and leaves that step to this
        // win callback.
        listener.item.attachNativeData(listener.nativeData);
    }

    @Override
    public void onFail() {
        LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 188),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185)
        );

        // 如果竞价失败，在这里向广点通上报
        adView.sendLossNotification(
                PreloadManager.randomScaledUp(adView.getECPM()),
                1,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132)
        );
    }

}
