/*
 * Creates and loads Baidu full-screen video ads for AdItems, keeping each ad in loadedAds under
 * its item's id for the listener to read back. While currentAd has status 5, non-bidding items
 * wait in pendingAds and bidding items are dropped.
 */
package ad.bidding.express;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏视频广告加载
 */
public class FullScreenAdLoader extends AdBiddingUtil {

    public AdItem currentAd;
    public SparseArray<FullScreenVideoAd> loadedAds = new SparseArray<>();
    public List<AdItem> pendingAds = new ArrayList<>();


    public void requestAd(AdItem item) {
        // 当前广告状态为 5 时，非竞价广告排队等待，其余不加载
        if (currentAd != null && currentAd.getStatus() == 5) {
            if (!item.isBidding()) {
                pendingAds.add(item);
            }
        } else {
            FullScreenVideoAd ad = new FullScreenVideoAd(
                    AdManager2.getInstance().getApplication(),
                    item.getAdPlaceId(),
                    new FullScreenAdListener(this, item),
                    false);
            // The ad is stored before load() so that callbacks can already find it by id.
            loadedAds.put(item.getId(), ad);
            ad.load();
        }
    }

}
