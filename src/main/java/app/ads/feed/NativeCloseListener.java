/*
 * Releases a feed ad when its item is closed: the ad is removed from the loader's cache under the
 * item's key and then destroyed. Nothing happens if no ad was given.
 */
package app.ads.feed;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.ads.manager.AdItem;

public class NativeCloseListener implements AdItem.CloseListener {
    public final FeedAdCallback feedCallback;
    public final TTFeedAd feedAd;

    public NativeCloseListener(FeedAdCallback naFeedListener, TTFeedAd ftFeedAd) {
        feedCallback = naFeedListener;
        feedAd = ftFeedAd;
    }

    @Override
    public void nativeClose() {
        if (feedAd != null) {
            feedCallback.loader.feedAds.remove(feedCallback.adItem.getKey());
            feedAd.destroy();
        }
    }

}
