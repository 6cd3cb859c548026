/*
 * Passes the auction result on to the ad: a win marks the listener's item ready, and a loss
 * reports the failure through the loader and removes the ad from its loadedAds.
 */
package ad.bidding.express;

import app.ads.manager.AdItem;

public class WinFailCallback implements AdItem.AdBidCallback {
    public final ExpressAdListener listener;

    public WinFailCallback(ExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWin() {   // 竞价成功后回调的函数
        listener.adItem.onReady();
    }

    @Override
    public void onFail() {  // 竞价失败后回调的函数
        listener.loader.reportBiddingFailure(listener.loader.loadedAds, listener.adItem);
    }
}
