/*
 * Relays Baidu full-screen video SDK callbacks to one AdItem and to the loader that created it.
 * onAdLoaded decides readiness. A bidding item gets an AdBidListener and a bid price parsed from
 * the loaded ad's eCPM level, so readiness waits for the bid result. A non-bidding item is marked
 * ready at once. On failure the ad is dropped from the loader's map, on close the oldest queued
 * item is requested, and the remaining callbacks only log.
 */
package ad.bidding.express;

import app.ads.manager.AdItem;

import android.text.TextUtils;

import app.codec.StringCodec;
import app.util2.LogUtil;
import com.string.codec.core.StringDecoder;
import com.app.shell.BaiduAdapter;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;

public class FullScreenAdListener implements FullScreenVideoAd.FullScreenVideoAdListener {

    public final FullScreenAdLoader loader;
    public final AdItem adItem;

    public FullScreenAdListener(FullScreenAdLoader loader, AdItem adItem) {
        this.loader = loader;
        this.adItem = adItem;
    }

    @Override
    public void onAdClick() {
        LogUtil.logDebug(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 253));
        adItem.notifyClicked();
    }

    @Override
    public void onAdClose(float v) {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 144));
        adItem.notifyClosed();
        adItem.notifyFinished();
        // Closing frees the slot, so the head of the queue is loaded now. It is read before
        // removal, and if requestAd re-queues it at the tail, remove(0) still drops the original
        // head entry.
        if (loader.pendingAds.size() > 0){
            loader.requestAd(loader.pendingAds.get(0));
            loader.pendingAds.remove(0);
        }
    }

    @Override
    public void onAdFailed(String s) {
        LogUtil.logDebug(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 185) + s);
        // Removing the entry keyed by the item id leaves the loader holding no ad for a failed
        // load.
        loader.loadedAds.remove(adItem.getId());
        adItem.onLoadFailed("", s);
    }

    @Override
    public void onAdLoaded() {
        LogUtil.logDebug(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 166));
        adItem.notifyLoaded();

        if (adItem.isBidding()) {
            FullScreenVideoAd ad = loader.loadedAds.get(adItem.getId());
            adItem.setBidCallback(new AdBidListener(this));
            if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                // parseInt throws NumberFormatException unless the level is a plain integer such
                // as "300", which sets a bid price of 300; "12.5" would throw.
                int ecpm = Integer.parseInt(ad.getECPMLevel());
                Inspent.tjEvent(adItem, ecpm + "");
                adItem.setBidPrice(ecpm);
            } else {
                // A missing ad or an empty level fails the load instead of bidding with no price.
                adItem.onLoadFailed("", StringCodec.decode(new byte[]{}, 64));
            }
        } else {
            Inspent.tjEvent(adItem, adItem.getPrice() + "");
            adItem.notifyReady();
        }
    }

    @Override
    public void onAdShow() {
        adItem.notifyShown();
        LogUtil.logDebug(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 167));
        Inspent.tjShowEvent(adItem);
    }

    @Override
    public void onAdSkip(float v) {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 8));
    }

    @Override
    public void onVideoDownloadFailed() {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 48));
    }

    @Override
    public void onVideoDownloadSuccess() {
        LogUtil.logDebug(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 140));
    }

    @Override
    public void playCompletion() {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 168));
    }
}
