/*
 * Binds a loaded feed ad to its host view when the app registers that view for display. For
 * bidding items it first reports a win to the cached ad in the loader's feedAds map, looked up by
 * the item's key. It then hands the root view and click views to the SDK, with a
 * FeedInteractionListener that carries this binder for click and show handling.
 */
package app.ads.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.box.ad.PreloadManager;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import app.codec.Base64DecoderKt;

import java.util.List;

public class BiddingFeedBinder implements AdClickTargets.AdShowListener {

    public final FeedAdCallback feedCallback;
    public final TTFeedAd feedAd;
    public final NativeAdData adData;

    public BiddingFeedBinder(FeedAdCallback naFeedListener, TTFeedAd ttFeedAd, NativeAdData adData) {
        feedCallback = naFeedListener;
        feedAd = ttFeedAd;
        this.adData = adData;
    }

    @Override
    public void registerAd(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams params) {
        View converted = binder.getRootView();
        if (feedCallback.adItem.isBidding()) {
            if (feedCallback.loader.feedAds.get(feedCallback.adItem.getKey()) != null) {
                // The win price is the cached ad's Integer media-extra entry passed through
                // PreloadManager.randomScaledDown; the cast expects that entry to be an Integer.
                feedCallback.loader.feedAds.get(feedCallback.adItem.getKey()).win((double) PreloadManager.randomScaledDown(((Integer) (feedCallback.loader.feedAds.get(feedCallback.adItem.getKey()).getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114))))));
            }
        }
        // The same list is passed for both the click views and the creative views, and the root
        // view must be a ViewGroup for the cast to succeed.
        feedAd.registerViewForInteraction(((ViewGroup) converted), clickViews, clickViews, new FeedInteractionListener(this, clickViews));

    }


}
