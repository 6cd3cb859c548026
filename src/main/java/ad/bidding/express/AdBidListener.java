/*
 * Turns a bid result into action on the listener's ad item: a win marks it ready, a loss passes
 * the loader's ad map and the item to reportBiddingFailure.
 */
package ad.bidding.express;

import app.ads.manager.AdItem;

/**
 * 全屏视频广告竞价回调
 */
public class AdBidListener implements AdItem.AdBidCallback {

    public final FullScreenAdListener listener;

    public AdBidListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWin() {
        // 竞价胜出，通知广告就绪
        listener.adItem.notifyReady();
    }

    @Override
    public void onFail() {
        listener.loader.reportBiddingFailure(listener.loader.loadedAds, listener.adItem);
    }
}
