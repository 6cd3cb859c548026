/*
 * Reacts to click and impression events of a registered feed ad. Both click callbacks tag the
 * first click view, record in an extra whether the AdItem was clickable at that moment, and mark
 * it clicked. The show callback records the impression on the item and sends a show event. When a
 * bridge is registered in ServiceRegistry and agrees to report, it passes the first click view and
 * the item's IDs to that bridge and marks the item shown; with no bridge the item is marked not
 * shown.
 */
package app.ads.feed;

import android.view.View;

import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.ads.manager.AdItem;
import registry.ServiceRegistry;
import callback.SdkBridge;
import app.util2.LogUtil;
import app.codec.Base64DecoderKt;

import java.util.List;

public class FeedInteractionListener implements TTNativeAd.AdInteractionListener {
    public final BiddingFeedBinder binder;
    /**
     * Raw list shared with the SDK registration; its first element is treated as the ad's main
     * view.
     */
    public final List clickViews;

    public FeedInteractionListener(BiddingFeedBinder biddingFeedBinder, List clickViews) {
        this.binder = biddingFeedBinder;
        this.clickViews = clickViews;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 203) + binder.feedCallback.adItem.getAdUnit() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253));
        // Only the first view gets the tag, and an empty list is skipped so get(0) is never
        // reached.
        if (clickViews.size() != 0) {
            View temp = (View) clickViews.get(0);
            if (temp != null) {
                temp.setTag(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131));
            }
        }
        // The item is read from the ad data rather than from the feed callback, so ad data without
        // an item only logs.
        if (binder.adData.getAdItem() != null) {
            if (!binder.adData.getAdItem().isAdClickable()) {
                binder.adData.getAdItem().putExtra(StringDecoder.decode(new byte[]{}, 201), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130));
                LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 11));
            } else {
                binder.adData.getAdItem().putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 94));
                LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125));
            }
            // The item is marked clicked in both branches, after its clickable state has been
            // recorded.
            binder.adData.getAdItem().markClicked();
        } else {
            LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113));
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205) + binder.feedCallback.adItem.getAdUnit() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
        if (clickViews.size() != 0) {
            View temp = (View) clickViews.get(0);
            if (temp != null) {
                temp.setTag(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
            }
        }

        // Same steps as onAdClicked, with its own tag and extra keys, so the two kinds of click
        // leave different records.
        if (binder.adData.getAdItem() != null) {
            if (!binder.adData.getAdItem().isAdClickable()) {
                binder.adData.getAdItem().putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
                LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188));
            } else {
                binder.adData.getAdItem().putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 165));
                LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 94));
            }
            binder.adData.getAdItem().markClicked();
        } else {
            LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 3));
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 64) + binder.feedCallback.adItem.getAdUnit() + StringDecoder.decode(new byte[]{}, 88));
        // Only ad units whose lower-cased name contains the marker count as a video show.
        if (binder.feedCallback.adItem.getType() != null && binder.feedCallback.adItem.getAdUnit().toLowerCase().contains(StringDecoder.decode(new byte[]{}, 47))) {
            binder.feedCallback.adItem.markVideoShown();
        }
        // The impression and the show event are recorded whatever the bridge check below decides.
        binder.feedCallback.adItem.recordShow();
        Inspent.tjShowEvent(binder.feedCallback.adItem);
        if (clickViews != null && clickViews.size() > 0) {
            LogUtil.logDebug(HeadlineAdAdapter.TAG, clickViews.get(0) + StringDecoder.decode(new byte[]{}, 27) + (ServiceRegistry.sdkBridge != null));
        }
        SdkBridge reporter = ServiceRegistry.sdkBridge;
        AdItem adItem = binder.feedCallback.adItem;

        if (reporter != null) {
            boolean canShowEvent;

            // The bridge decides from the ad place and ad unit whether this show is reported.
            canShowEvent = reporter.shouldReport(adItem.getAdPlace(), adItem.getAdUnit(), false, false, false);

            if (canShowEvent) {
                LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93));

                if (clickViews.size() > 0) {
                    // The first click view is passed only when the list is not empty, but the item
                    // is marked shown either way once the bridge agrees.
                    ServiceRegistry.sdkBridge.showAdView((View) clickViews.get(0), adItem.getAdId(), adItem.getAdPlace(), adItem.getAdUnit());
                }
                adItem.setShown(true);
            }
        } else {
            // If the bridge declines to report, shown is left as it was; only a missing bridge
            // sets it to false.
            adItem.setShown(false);
        }
    }

}
