/*
 * Handles the bid outcome for one reward video item. A win marks the item ready. A loss reports
 * the loss on the TTRewardVideoAd cached in the loader's rewardAds under the item id, then drops
 * that entry.
 */
package app.ads.feed;

import app.ads.manager.AdItem;
import app.box.ad.PreloadManager;
import app.codec.Base64DecoderKt;
import com.guard.text.codec.StringDecoder;

public class BiddingListener implements AdItem.AdBidCallback {
	public final RewardLoadListener loadListener;

	public BiddingListener(RewardLoadListener loadListener) {
		this.loadListener = loadListener;
	}
	@Override
	public void onWin() {
		//标记广告就绪
		loadListener.adItem.markReady();
	}

	@Override
	public void onFail() {
    	//通知TT竞败
		if (loadListener.loader.rewardAds.get(loadListener.adItem.getId()) != null) {
			loadListener.loader.rewardAds.get(loadListener.adItem.getId()).loss((double) PreloadManager.randomScaledUp((Integer)loadListener.loader.rewardAds.get(loadListener.adItem.getId()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 54))),Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11),null);
		}
		// Removal also runs when nothing was cached for this id; SparseArray.remove is then a
		// no-op.
		loadListener.loader.rewardAds.remove(loadListener.adItem.getId());
	}
}
