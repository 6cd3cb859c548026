/*
 * Receives the load result for one AdItem requested by RewardVideoLoader. A load error is reported
 * on the item. A loaded ad is stored in the loader's rewardAds under the item id, where
 * BiddingListener later finds it. Once the video is cached, a bidding item gets a BiddingListener
 * and a sequence number from the ad's extra info. A non-bidding item is marked ready at once.
 */
package app.ads.feed;

import android.text.TextUtils;

import app.ads.manager.AdItem;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoLoader loader;
    public final AdItem adItem;

    public RewardLoadListener(RewardVideoLoader loader, AdItem adItem) {
        this.loader = loader;
        this.adItem = adItem;
    }

	@Override
	public void onError(int code, String message) {
		LogUtil.logDebugText(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80) + message);
		adItem.reportError(String.valueOf(code), message);
	}

	@Override
	public void onRewardVideoCached() {

	}

	@Override
	public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
		LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225));
		// Bidding items are not marked ready here; they become ready only through
		// BiddingListener.onWin.
		if (adItem.isBidding()) {
			//TT上添加bidding回调
			adItem.setBidCallback(new BiddingListener(this));

			Object seq = rewardVideoAd.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 237));
			// Without the sequence entry, the item is reported as failed and no sequence is set,
			// but the bid callback stays attached.
			if (seq == null) {
				adItem.reportError("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98));
				return;
			}
			Integer intSeq = (Integer) rewardVideoAd.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 137));
			adItem.setSeq(intSeq);
		} else {
			adItem.markReady();
		}
	}

	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
		LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255) + adItem.getId());
		// The value is copied into the item only when the extra info map exists and holds a
		// non-empty string.
		if (rewardVideoAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) rewardVideoAd.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 187)))) {
			adItem.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97), (String) rewardVideoAd.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 245)));
		}
		adItem.onLoadSucceeded();

		//上报统计事件
		String sdkName;
		if (adItem.isBidding()) {
			// Appending an empty string turns a missing value into the text null instead of
			// throwing.
			sdkName = rewardVideoAd.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229)) + "";
		} else {
			sdkName = adItem.getLogInfo() + "";
		}
		Inspent.tjEvent(adItem, sdkName);

		loader.rewardAds.put(adItem.getId(), rewardVideoAd);

		//设置再看一个的交互监听
		rewardVideoAd.setRewardPlayAgainInteractionListener(new RewardInteractionListener(this));
	}

}
