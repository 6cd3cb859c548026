/*
 * Handles the outcome of one native unified ad's bid. A win hands the ad's data to the request's
 * item. A loss reports the loss to the ad and drops the request's entry from the ad cache.
 */
package ad.nativeexpress;

import app.ads.manager.AdItem;
import app.ads.core.nativead.NativeAdData;
import app.box.ad.PreloadManager;
import app.util2.LogUtil;
import app.codec.Base64DecoderKt;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.strings.decode.util.StringDecoder;

public class UnifiedBiddingCallback implements AdItem.AdBidCallback {

    public final NativeAdData nativeData;
    public final NativeUnifiedADData data;
    public final NativeAdLoadListener loadListener;

    public UnifiedBiddingCallback(NativeAdLoadListener loadListener, NativeAdData nativeData, NativeUnifiedADData data) {
        this.loadListener = loadListener;
        this.nativeData = nativeData;
        this.data = data;
    }

    @Override
    public void onWin() {
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 211), StringDecoder.decode(new byte[] {}, 47));
        // Only a win attaches nativeData to the loadListener's item.
        loadListener.item.setNativeAdData(nativeData);
    }

    @Override
    public void onFail() {
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 35), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 29));
        // The loss price sent is PreloadManager.randomScaledUp of this ad's own eCPM. The cache
        // entry is then removed under the item's ad id, so a lost ad is not served from the cache.
        data.sendLossNotification(PreloadManager.randomScaledUp(data.getECPM()), 1, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 59));
        NativeAdManager.getAdCache(loadListener.manager).remove(loadListener.item.getAdId());
    }
}
