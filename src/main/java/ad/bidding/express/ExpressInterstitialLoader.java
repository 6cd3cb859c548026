/*
 * Creates and loads express interstitial ads, one for each AdItem, keeping each ad in loadedAds
 * under the item's id. Each ad gets an ExpressAdListener that shares this loader's state. Items
 * that arrive while currentAd has status 5 are held back instead of loaded.
 */
package ad.bidding.express;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.app.shell.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告竞价
 */

public class ExpressInterstitialLoader extends AdBiddingUtil {
    public SparseArray<ExpressInterstitialAd> loadedAds = new SparseArray<ExpressInterstitialAd>();
    public AdItem currentAd;
    public List<AdItem> pendingQueue = new ArrayList<AdItem>();

    /**
     * 加载广告
     * @param adItem
     */
    public void loadAd(AdItem adItem) {
        // 当前广告类型为 5 时，非竞价广告进入队列等待
        if (currentAd != null && currentAd.getStatus() == 5) {
            // While the current ad has status 5, a bidding item is dropped without loading and
            // only a non-bidding item is queued; ExpressAdListener.onAdClose later loads queued
            // items in order.
            if (!adItem.isBidding())
                pendingQueue.add(adItem);
            return;
        }
        ExpressInterstitialAd ad = new ExpressInterstitialAd(AdManager2.getInstance().getCurrentActivity(), adItem.getPlacementId());
        ad.setLoadListener(new ExpressAdListener(this, adItem));
        // The ad is stored before load() is called, so listener callbacks can find it by id.
        loadedAds.put(adItem.getId(), ad);
        ad.load();
        LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141) + adItem.getId());
    }
}
