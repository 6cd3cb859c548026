/*
 * Receives the outcome of a bid for a feed item. On a win it hands the prepared NativeAdData to
 * the item. On a loss it reports the loss to the cached ad and drops that ad from the loader's
 * feedAds map, so a later lookup by the item's key finds nothing.
 */
package app.ads.feed;

import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;

import app.box.ad.PreloadManager;
import app.ads.core.nativead.NativeAdData;
import app.ads.manager.AdItem;
import app.util2.LogUtil;

public class BiddingResultCallback implements AdItem.AdBidCallback {
    public final FeedAdCallback feedCallback;
    public final NativeAdData adData;

    public BiddingResultCallback(FeedAdCallback naFeedListener, NativeAdData adData) {
        feedCallback = naFeedListener;
        this.adData = adData;
    }

    @Override
    public void onWin() {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 179));
        feedCallback.adItem.fillAdData(adData);
    }

    @Override
    public void onFail() {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 198));
        if (feedCallback.loader.feedAds.get(feedCallback.adItem.getKey()) != null) {
            // The loss price comes from the cached ad's own Integer extra entry through
            // PreloadManager.randomScaledUp, and the null last argument names no winning bidder.
            feedCallback.loader.feedAds.get(feedCallback.adItem.getKey()).
                    loss((double) PreloadManager.randomScaledUp((
                            (Integer) ((feedCallback.loader.feedAds.get(feedCallback.adItem.getKey()).getMediaExtraInfo()
                                    .get(StringDecoder.decode(new byte[]{}, 154))))))
                            , StringDecoder.decode(new byte[]{}, 224), null);
        }
        // SparseArray.remove does nothing for an absent key, so this step runs whether or not an
        // ad was cached.
        feedCallback.loader.feedAds.remove(feedCallback.adItem.getKey());
    }
}
