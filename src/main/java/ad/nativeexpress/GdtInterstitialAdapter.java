package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.util2.LogUtil;
import app.codec.Base64DecoderKt;
import app.support.text.builder.TextBuilder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.text.decode.runtime.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Adapter for GDT interstitial ads. Handles ad loading, display, bidding notifications, and event callbacks through unified interstitial ads.
 */
public class GdtInterstitialAdapter extends BidNotifier {
    // Loaded interstitial ads, keyed by item id
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();

    // Whether the ad of each item has been opened
    private final SparseBooleanArray openedFlags = new SparseBooleanArray();

    // Configure ad video options
    private void configureVideo(UnifiedInterstitialAD item) {
        item.setVideoOption(new VideoOption
                .Builder()
                .setAutoPlayMuted(true)
                .setEnableDetailPage(false)
                .setAutoPlayPolicy(1)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .build());
        item.setMinVideoDuration(5);
        item.setMaxVideoDuration(60);
    }

    @Override
    // Report a lost bid for the item
    public void loadAd(AdItem item) {
        reportLoss(ads, item);
    }

    @Override
    // Show the loaded ad, or report a show failure
    public void showAd(AdItem item, ActivityHost host) {
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 229));
        UnifiedInterstitialAD interstitial = ads.get(item.getId());
        if (interstitial != null && host != null && host.getActivity() != null) {
            // Report the win before showing the ad
            reportWin(ads, item);
            interstitial.showFullScreenAD(host.getActivity());
        } else {
            // Report a show failure
            item.notifyShowFailed(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 184));
        }
        // Remove ad item after display
        ads.remove(item.getId());
    }

    @Override
    // Nothing to do
    public void release(AdItem item) {}

    @Override
    public void fetchAd(AdItem item) {
        // Load interstitial ad
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 223) + item.getPlacementId() + (AdManager2.getInstance().getCurrentActivity() == null));
        Activity activity = AdManager2.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Load ad
        UnifiedInterstitialAD uad = new UnifiedInterstitialAD(activity, item.getPlacementId(), new UnifiedInterstitialADListener() {
            // Report a successful load, or submit the bid price when bidding
            public void onLoaded() {
                openedFlags.put(item.getId(), false);
                UnifiedInterstitialAD ad = ads.get(item.getId());
                if (item.isBidding()) {
                    // Bidding
                    if (ad == null) {
                        item.notifyLoadFailed("", StringDecoder.decode(new byte[]{}, 164));
                        return;
                    }
                    int price = ad.getECPM();
                    item.setBidCallback(new AdItem.AdBidCallback() {
                        @Override
                        // Bid failed
                        public void onFail() {
                            // Report loss on bid failure
                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187));
                            reportLoss(ads, item);
                        }

                        @Override
                        // Bid successful
                        public void onWin() {
                            // Report the load once the bid is won
                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44));
                            item.notifyLoaded();
                        }
                    });
                    if (price != -1) {
                        // Submit the bid price
                        item.notifyBidPrice(price);
                    } else {
                        // No price available
                        item.notifyLoadFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152));
                    }
                } else {
                    // Not bidding: report the load directly
                    item.notifyLoaded();
                }
            }

            @Override
            // Ad click
            public void onADClicked() {
                String msg = TextBuilder.appendItem(item, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 89)));
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), msg);
                item.notifyClicked();
            }

            @Override
            // Ad close
            public void onADClosed() {
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 201), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40));
                // Check if the ad has been opened, and if so, report its closure.
                if (openedFlags.get(item.getId())) {
                    item.notifyClosed();
                }
                // Clear the opened flag
                openedFlags.delete(item.getId());
                item.notifyAdEnded();
                UnifiedInterstitialAD ad = ads.get(item.getId());
                if (ad != null) {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108));
                    ad.close();
                    ad.destroy();
                }
            }

            @Override
            // Ad exposure
            public void onADExposure() {
                String msg = TextBuilder.appendItem(item, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226)));
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), msg);
                item.notifyExposed();
                // Report record when ad exposed
                ApkInfoCache.flushRecords(item);
            }

            @Override
            // Ad click leaves the application
            public void onADLeftApplication() {
            }

            @Override
            // Ad open
            public void onADOpened() {
                String msg = TextBuilder.appendItem(item, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 239)));
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 163), msg);
                openedFlags.put(item.getId(), true);
            }

            @Override
            // Ad receive
            public void onADReceive() {
                item.notifyReceived();
                UnifiedInterstitialAD ad = ads.get(item.getId());
                if (ad != null && ad.getExtraInfo() != null &&
                        !TextUtils.isEmpty((String) ad.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 212)))) {
                    // Copy a value from the ad's extra info to the item
                    item.putExtra(StringDecoder.decode(new byte[]{}, 98), (String) ad.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 7)));
                }
                if (ad != null) {
                    String url = ad.getApkInfoUrl();
                    String msg = TextBuilder.appendDecodedText(new byte[]{}, 224, new StringBuilder(), url);
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 33), msg);
                    ApkInfoCache.addRecord(item, url, item.isBidding() ? ad.getECPM() + "" : item.getPrice() + "");
                }
                // Pattern type 2 waits for onVideoCached instead
                if (ad != null && ad.getAdPatternType() != 2) {
                    onLoaded();
                }
            }

            @Override
            // Ad load failed
            public void onNoAD(AdError error) {
                String msg = StringDecoder.decode(new byte[]{}, 123) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, 240) + error.getErrorMsg();
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97), msg);
                // Ad loading failed
                item.notifyLoadFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                ads.remove(item.getId());
            }

            @Override
            // Ad render failed
            public void onRenderFail() {
                String msg = TextBuilder.appendItem(item, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128)));
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 97), msg);
            }

            @Override
            // Ad render success
            public void onRenderSuccess() {
                String msg = TextBuilder.appendItem(item, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 211)));
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 110), msg);
            }

            @Override
            // Ad material loaded
            public void onVideoCached() {
                onLoaded();
            }
        });
        ads.put(item.getId(), uad);
        configureVideo(uad);
        uad.loadFullScreenAD();
        uad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            // Callback when video playback completes
            public void onVideoComplete() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185));
            }

            @Override
            // Callback when video playback fails
            public void onVideoError(AdError error) {
                String msg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78) + error.getErrorCode() +
                        StringDecoder.decode(new byte[]{}, 186) + error.getErrorMsg();
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 128), msg);
            }

            @Override
            // Callback when video initialized
            public void onVideoInit() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211));
            }

            @Override
            // Callback when video is loading
            public void onVideoLoading() {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 241));
            }

            @Override
            // Callback when video page closed
            public void onVideoPageClose() {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 165));
            }

            @Override
            // Callback when video page opened
            public void onVideoPageOpen() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23));
            }

            @Override
            // Callback when video paused
            public void onVideoPause() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46));
            }

            @Override
            // Callback when video is ready to play
            public void onVideoReady(long duration) {
                String msg = TextBuilder.appendDecodedNumber(new byte[]{}, 99, new StringBuilder(), duration);
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), msg);
            }

            @Override
            // Callback when video playback starts
            public void onVideoStart() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 53));
            }
        });

        uad.setRewardListener(new ADRewardListener() {
            @Override
            // Callback when reward is triggered
            public void onReward(Map<String, Object> data) {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 51) + data.get(StringDecoder.decode(new byte[]{}, 24)));
                item.notifyReward(1);
            }
        });
    }
}
