/*
 * Drives interstitial ads from the com.qq.e SDK, one ad per AdItem id, through load, render,
 * bidding, show and close. loadAd builds a UnifiedInterstitialAD on the current activity and
 * stores it in interstitialAds under the item's ad id before loading it. Every listener callback,
 * and showAd, closeAd and reloadAd, finds the ad again by that id. The callbacks report each SDK
 * event back to the AdItem. shownFlags tracks whether a rendered ad was actually opened, so that
 * the close callback can tell a real close from a dismissal.
 */
package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.util2.LogUtil;
import app.ads.core.AdsSdkManager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OOO.oo.O;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * reportWin and reportLoss are inherited from BidNotifier. They receive the whole ad map together
 * with the item, not a single ad, so the item's ad must still be stored under its id when they
 * run.
 */
public class InterstitialAdManager extends BidNotifier {
    /**
     * Keyed by adItem.getAdId(). loadAd puts an entry before calling loadAD, replacing any earlier
     * entry for the same id. Only onNoAD removes an entry; onADClosed destroys the ad but leaves
     * it stored.
     */
    private final SparseArray<UnifiedInterstitialAD> interstitialAds = new SparseArray<>();
    /**
     * Per ad id, the value is false after a successful render and true once the ad is opened. The
     * entry is removed when the close callback finds true. A null value means the ad has not
     * rendered, or it was opened and has already closed.
     */
    private final SparseArray<Boolean> shownFlags = new SparseArray<>();

    /**
     * 关闭当前广告并上报竞价失败
     */
    public void reloadAd(AdItem adItem) {
        // The ad is closed first. Its map entry is kept, so reportLoss can still find the ad
        // stored under this item's id.
        closeAd(adItem);
        reportLoss(interstitialAds, adItem);
    }

    public void showAd(AdItem adItem, ActivityHost activity) {
        // This is null if loadAd never stored an ad for this id or if onNoAD has removed it.
        UnifiedInterstitialAD ad = interstitialAds.get(adItem.getAdId());
        // The host must wrap a non-null Activity. Even so, the ad is shown on the SDK manager's
        // top activity rather than on the host's activity.
        if (ad != null && activity != null && activity.getActivity() != null) {
            // The win is reported before show is called, so it is recorded even if the SDK then
            // fails to display the ad.
            reportWin(interstitialAds, adItem);
            ad.show(AdsSdkManager.getInstance().getTopActivity());
        } else {
            // A missing ad or a missing activity both end here, with an empty error code.
            adItem.onShowError("",
                    O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 238));
        }
    }

    public void closeAd(AdItem adItem) {
        try {
            // Any Throwable from the lookup or from close is caught and only logged, so reloadAd
            // always goes on to report the loss.
            if (interstitialAds.get(adItem.getAdId()) != null)
                interstitialAds.get(adItem.getAdId()).close();
        } catch (Throwable t) {
            final String msg = O.ooO0OOoO(new byte[]{}, 24) + t.getMessage();
            LogUtil.logError(O.ooO0OOoO(new byte[]{}, 79), msg);
        }
    }

    public void loadAd(final AdItem adItem) {
        LogUtil.logInfo(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 111),
                O.ooO0OOoO(new byte[]{}, 199) + adItem.getPosId()
                        + (AdManager2.getInstance().getCurrentActivity() == null));
        final Activity activity = AdManager2.getInstance().getCurrentActivity();
        // If there is no usable activity, loadAd returns without calling any AdItem callback, so
        // the item gets neither onLoaded nor onLoadError.
        if (activity == null || activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        // The listener captures adItem. Each callback reads the ad from the map by id at call time
        // instead of using this local, so it sees whatever ad is stored for that id then.
        UnifiedInterstitialAD interstitialAd = new UnifiedInterstitialAD(activity, adItem.getPosId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {//广告加载成功
                final String msg = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 120) + adItem;
                LogUtil.logInfo(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 43), msg);
                // onLoaded fires before the extra info and the APK record are handled, and it
                // fires even if the map no longer holds the ad.
                adItem.onLoaded();
                UnifiedInterstitialAD interAd = interstitialAds.get(adItem.getAdId());
                if (interAd != null) {
                    String apkInfoUrl = interAd.getApkInfoUrl();
                    // The extra value is copied only when the map exists and the looked-up value
                    // is a non-empty string. The casts assume the stored value is a String.
                    if (interAd.getExtraInfo() != null && !TextUtils.isEmpty((String) interAd.getExtraInfo()
                            .get(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 25)))) {
                        adItem.putExtra(O.ooO0OOoO(new byte[]{}, 186), (String) interAd.getExtraInfo()
                                .get(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 66)));
                    }
                    StringBuilder builder = new StringBuilder();
                    final String infoMsg = O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o0OOo0O0(new byte[]{}, 77, builder, apkInfoUrl);
                    LogUtil.logInfo(O.ooO0OOoO(new byte[]{}, 250), infoMsg);
                    // The recorded price is a decimal string. A bidding item uses the SDK's eCPM,
                    // for example 350 gives "350"; any other item uses its own configured price.
                    if (adItem.isBidding()) {
                        ApkInfoCache.addRecord(adItem, apkInfoUrl, interAd.getECPM() + "");
                    } else {
                        ApkInfoCache.addRecord(adItem, apkInfoUrl, adItem.getPrice() + "");
                    }
                }
            }

            @Override
            public void onVideoCached() {//视频素材缓存成功，可在此回调后进行广告展示。
                LogUtil.logInfo(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 130),
                        O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 31));
            }

            @Override
            public void onNoAD(AdError adError) {//广告加载失败
                // The entry is removed first, so a later showAd finds nothing and reports a show
                // error, and closeAd does nothing.
                interstitialAds.remove(adItem.getAdId());
                final String msg = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 220) + adError.getErrorCode()
                        + O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 120) + adError.getErrorMsg();
                LogUtil.logInfo(O.ooO0OOoO(new byte[]{}, 5), msg);
                // The SDK's numeric error code is passed on as a string.
                adItem.onLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                final String msg = O.ooO0OOoO(new byte[]{}, 72) + adItem;
                LogUtil.logInfo(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 188), msg);
                // Setting true here is what lets onADClosed call onClosed later.
                shownFlags.put(adItem.getAdId(), true);
            }

            @Override
            public void onADExposure() {//广告曝光回调
                final String msg = O.ooO0OOoO(new byte[]{}, 205) + adItem;
                LogUtil.logInfo(O.ooO0OOoO(new byte[]{}, 197), msg);
                adItem.onExposed();
                // The APK records added when the ad was received are flushed at exposure time.
                ApkInfoCache.flushRecords(adItem);
            }

            @Override
            public void onADClosed() {//广告关闭
                LogUtil.logInfo(O.ooO0OOoO(new byte[]{}, 253),
                        O.ooO0OOoO(new byte[]{}, 192));
                // The null check comes before unboxing the Boolean, which avoids a
                // NullPointerException for ads that never rendered. onClosed fires only for an
                // opened ad, while onDismissed below fires on every close.
                if (shownFlags.get(adItem.getAdId()) != null && shownFlags.get(adItem.getAdId())) {
                    shownFlags.remove(adItem.getAdId());
                    adItem.onClosed();
                }
                adItem.onDismissed();
                UnifiedInterstitialAD interAd = interstitialAds.get(adItem.getAdId());
                if (interAd != null) {
                    LogUtil.logInfo(O.ooO0OOoO(new byte[]{}, 254),
                            O.ooO0OOoO(new byte[]{}, 142));
                    // The ad is closed and destroyed, but its entry stays in interstitialAds until
                    // a later loadAd with the same id replaces it.
                    interAd.close();
                    interAd.destroy();
                }
            }

            @Override
            public void onRenderSuccess() {//广告渲染成功
                final UnifiedInterstitialAD interAd = interstitialAds.get(adItem.getAdId());
                // Bidding items are not ready at once. The SDK's eCPM is submitted, and onReady
                // waits for the bid result.
                if (adItem.isBidding()) {
                    if (interAd == null) {
                        adItem.onLoadError("", O.ooO0OOoO(new byte[]{}, 98));
                        return;
                    }
                    // The eCPM is read before the bid callback is registered and before the -1
                    // check below.
                    int ecpm = interAd.getECPM();
                    // The callback is registered before the -1 check, so it stays set on the item
                    // even when the price is rejected. A win makes the item ready, and a loss
                    // reports the loss through the shared map.
                    adItem.setBidCallback(new AdItem.AdBidCallback() {
                        @Override
                        public void onWin() {
                            LogUtil.logInfo(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 106),
                                    O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 93));
                            adItem.onReady();
                        }

                        @Override
                        public void onFail() {
                            LogUtil.logInfo(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 123),
                                    O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 200));
                            reportLoss(interstitialAds, adItem);
                        }
                    });
                    // An eCPM of -1 is treated as no usable price. The item gets a load error,
                    // nothing is submitted, and shownFlags is left unset.
                    if (ecpm == -1) {
                        adItem.onLoadError("", O.ooO0OOoO(new byte[]{}, 41));
                        return;
                    }
                    adItem.submitEcpm(ecpm);
                } else {
                    adItem.onReady();
                }

                // This is reached only on the non-bidding path or after a valid eCPM has been
                // submitted. The false value arms the opened check in onADClosed.
                shownFlags.put(adItem.getAdId(), false);
            }

            @Override
            public void onRenderFail() {//广告渲染失败
            }

            @Override
            public void onADClicked() {
                final String msg = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 221) + adItem;
                LogUtil.logInfo(O.ooO0OOoO(new byte[]{}, 192), msg);
                // Clicks are forwarded to the item without any other state change.
                adItem.onClicked();
            }

            @Override
            public void onADLeftApplication() {
            }
        });

        // The ad is stored before loadAD so that the callbacks can find it by id. Any earlier ad
        // under this id is replaced.
        interstitialAds.put(adItem.getAdId(), interstitialAd);
        // Video settings are applied before loadAD is called.
        configureVideo(interstitialAd);
        interstitialAd.loadAD();
    }

    /*设置视频参数、最大视频时长、视频监听*/
    private void configureVideo(UnifiedInterstitialAD iad) {
        LogUtil.logDebug(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 168),
                O.ooO0OOoO(new byte[]{}, 63));
        // The builder sets no options, so the SDK's defaults apply.
        VideoOption option = new VideoOption.Builder()
                .build();
        iad.setVideoOption(option);
        // The value 10 is passed straight to the SDK as the maximum video duration.
        iad.setMaxVideoDuration(10);
        // Every media callback below only logs. None of them touches the maps or the AdItem.
        iad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                LogUtil.logDebug(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 14),
                        O.ooO0OOoO(new byte[]{}, 19));
            }

            @Override
            public void onVideoLoading() {
                LogUtil.logDebug(O.ooO0OOoO(new byte[]{}, 44),
                        O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 220));
            }

            @Override
            public void onVideoReady(long l) {
                StringBuilder builder = new StringBuilder();
                // The long value given to onVideoReady is appended to the log message through the
                // builder.
                final String msg = O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.oooOo00(new byte[]{}, 154, builder, l);
                LogUtil.logDebug(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 237), msg);
            }

            @Override
            public void onVideoStart() {
                LogUtil.logDebug(O.ooO0OOoO(new byte[]{}, 157),
                        O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 192));
            }

            @Override
            public void onVideoPause() {
                LogUtil.logDebug(O.ooO0OOoO(new byte[]{}, 168),
                        O.ooO0OOoO(new byte[]{}, 188));
            }

            @Override
            public void onVideoComplete() {
                LogUtil.logDebug(O.ooO0OOoO(new byte[]{}, 46),
                        O.ooO0OOoO(new byte[]{}, 20));
            }

            @Override
            public void onVideoError(AdError adError) {
                // The error code and the error message are joined into a single debug line.
                final String msg = O.ooO0OOoO(new byte[]{}, 71) + adError.getErrorCode()
                        + O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 26) + adError.getErrorMsg();
                LogUtil.logDebug(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 149), msg);
            }

            @Override
            public void onVideoPageOpen() {
                LogUtil.logDebug(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 200),
                        O.ooO0OOoO(new byte[]{}, 189));
            }

            @Override
            public void onVideoPageClose() {
                LogUtil.logDebug(O.ooO0OOoO(new byte[]{}, 73),
                        O.ooO0OOoO(new byte[]{}, 138));
            }
        });
    }
}
