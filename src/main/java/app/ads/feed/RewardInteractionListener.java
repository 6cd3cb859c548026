/*
 * Relays playback events of a reward video to the AdItem of the shared RewardLoadListener. Show
 * and bar clicks are forwarded, and video completion or a verified reward marks the item rewarded.
 * Close, error, skip and reward-arrived events are ignored. RewardLoadListener registers it as the
 * play-again listener.
 */
package app.ads.feed;

import android.os.Bundle;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
	public final RewardLoadListener loadListener;

	public RewardInteractionListener(RewardLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	@Override
	public void onAdShow() {
		LogUtil.logDebugText(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64));
		loadListener.adItem.onShown();
	}

	@Override
	public void onAdVideoBarClick() {
		LogUtil.logDebugText(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77));
		loadListener.adItem.onVideoClick();
	}

	@Override
	public void onAdClose() {

	}

	@Override
	public void onVideoComplete() {
		LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 169));
		// Completion alone grants the reward, with or without a later onRewardVerify.
		loadListener.adItem.setRewarded(true);
	}

	@Override
	public void onVideoError() {

	}

	@Override
	public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
							   int errorCode, String errorMsg) {
		LogUtil.logDebugText(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199));
		// A failed verification never clears a reward already set by onVideoComplete.
		if (rewardVerify) {
			loadListener.adItem.setRewarded(true);
		}
	}

	@Override
	public void onSkippedVideo() {

	}

	@Override
	public void onRewardArrived(boolean b, int i, Bundle bundle) {

	}
}
