/*
 * Handles the bid outcome of a full-screen video request. A win makes the request ready, and a
 * loss is reported to the loaded ad, which is then dropped. Both paths reach the request and the
 * loader's ad map, keyed by the request id, through the LoadListener passed in.
 */
package app.ads.feed;

import com.strings.codec.core.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ads.manager.AdItem;
import app.box.ad.PreloadManager;
import app.util2.LogUtil;

public class FullScreenBiddingCallback implements AdItem.AdBidCallback {
    private final LoadListener loadListener;

    public FullScreenBiddingCallback(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onWin() {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
        // AdItem.show() only runs notifyReady, which moves the item to loaded and asks the
        // controller to show it.
        loadListener.adItem.show();

    }

    @Override
    public void onFail() {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 180));
        // The price sent with the loss is taken from the ad's media extra info and passed through
        // PreloadManager.randomScaledUp.
        if (loadListener.loader.fullScreenAds.get(loadListener.adItem.getKey()) != null) {
            TTFullScreenVideoAd ad = loadListener.loader.fullScreenAds.get(loadListener.adItem.getKey());
            ad.loss(
                    (double) PreloadManager.randomScaledUp((Integer) loadListener.loader.fullScreenAds.get(loadListener.adItem.getKey()).getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 223))),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 250),
                    null
            );
        }
        loadListener.loader.fullScreenAds.remove(loadListener.adItem.getKey());
    }
}
