/*
 * Loads rewarded video ads through the ad SDK and relays each SDK event to the requesting AdItem.
 * Each loadAd call builds a RewardVideoAd, files it in loadedAds under the item's id and starts
 * loading; the listener later reads it back by that id to get its eCPM for bidding. When currentAd
 * is in status 5, non-bidding requests wait in pendingAds, and each close event loads the oldest
 * one. The single rewarded flag is shared by every ad: show clears it, verification sets it, and
 * close reads it.
 */
package ad.bidding.express;

import app.codec.Base64Decoder;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.util2.LogUtil;

import android.text.TextUtils;
import android.util.SparseArray;

import com.codec.strings.util.StringDecoder;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.app.shell.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoManager extends AdBiddingUtil {
    public AdItem currentAd;
    /**
     * Keyed by AdItem id, so a second load with the same id replaces the earlier ad.
     */
    public SparseArray<RewardVideoAd> loadedAds = new SparseArray<>();
    public List<AdItem> pendingAds = new ArrayList<>();
    public boolean rewarded = false;

    public void loadAd(final AdItem adItem) {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 119) + adItem.getId());
        // Only non-bidding items are queued in this case; a bidding item is neither queued nor
        // loaded.
        if (currentAd != null && currentAd.getStatus() == 5) {
            if (!adItem.isBidding()) {
                pendingAds.add(adItem);
            }
        } else {
            final RewardVideoAd srcVideoAd = new RewardVideoAd(AdManager2.getInstance().getApplication(), adItem.getPlacementId(), new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 87));
                    adItem.onShow();
                    // Cleared on each show so a reward verified for an earlier ad cannot count for
                    // this one.
                    rewarded = false;
                    Inspent.tjShowEvent(adItem);
                }

                @Override
                public void onAdClick() {
                    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 41));
                    adItem.onClick();
                }

                @Override
                public void onVideoDownloadSuccess() {
                    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 252));
                }

                @Override
                public void onVideoDownloadFailed() {
                    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 202));
                }

                @Override
                public void playCompletion() {
                    LogUtil.logDebug(BaiduAdapter.TAG, Base64Decoder.decodeAndDecrypt(new byte[]{}, 28));
                }

                @Override
                public void onAdClose(float playScale) {
                    LogUtil.logDebug(BaiduAdapter.TAG, Base64Decoder.decodeAndDecrypt(new byte[]{}, 9));
                    // Reward is judged only by whether onRewardVerify reported true since the last
                    // show.
                    if (rewarded) {
                        adItem.onRewardCompleted();
                    } else {
                        adItem.onRewardFailed("", Base64Decoder.decodeAndDecrypt(new byte[]{}, 62));
                    }
                    adItem.onClose();

                    // Reading index 0 before removing it is safe: if loadAd queues the item again,
                    // it goes to the end, so the remove still drops the head.
                    if (pendingAds.size() > 0) {
                        loadAd(pendingAds.get(0));
                        pendingAds.remove(0);
                    }
                }

                @Override
                public void onAdSkip(float playScale) {

                }

                @Override
                public void onAdFailed(String errorMsg) {
                    LogUtil.logDebug(BaiduAdapter.TAG, Base64Decoder.decodeAndDecrypt(new byte[]{}, 95) + errorMsg);
                    // Drops the failed ad so a later lookup by this id cannot find it.
                    loadedAds.remove(adItem.getId());
                    adItem.onLoadFailed("", errorMsg);
                }

                @Override
                public void onAdLoaded() {
                    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 193));
                    adItem.onMaterialLoaded();

                    if (adItem.isBidding()) { // bidding
                        // The entry exists because put runs before load is called.
                        RewardVideoAd targetVideoAd = loadedAds.get(adItem.getId());

                        // The callback is set before submitBid, so a win or loss reported while
                        // the bid is submitted still reaches it.
                        adItem.setBidCallback(new AdItem.AdBidCallback() {
                            @Override
                            public void onWin() {
                                adItem.onReady();
                            }

                            @Override
                            public void onFail() {
                                reportBiddingFailure(loadedAds, adItem);
                            }
                        });

                        if (targetVideoAd != null && !TextUtils.isEmpty(targetVideoAd.getECPMLevel())) {
                            // The eCPM level is a numeric string, so "350" submits a bid of 350
                            // and logs "350"; a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            int ecpm = Integer.parseInt(targetVideoAd.getECPMLevel());
                            Inspent.tjEvent(adItem, ecpm + "");
                            adItem.submitBid(ecpm);
                        } else {
                            adItem.onLoadFailed("", Base64Decoder.decodeAndDecrypt(new byte[]{}, 91));
                        }
                    } else {
                        // Non-bidding items report their preset price and become ready with no
                        // auction.
                        Inspent.tjEvent(adItem, adItem.getPrice() + "");
                        adItem.onReady();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 2) + rewardVerify);
                    if (rewardVerify) {
                        rewarded = true;
                        adItem.onRewardVerified();
                    }
                }
            }, false);

            loadedAds.put(adItem.getId(), srcVideoAd);
            srcVideoAd.load();
        }
    }
}
