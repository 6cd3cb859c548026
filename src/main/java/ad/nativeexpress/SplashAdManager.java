/*
 * Runs splash ads from the qq.e SplashAD SDK along two paths. fetchAd inflates a full-screen
 * container into the current activity's ad layout, and showSplash fetches an ad that shows itself
 * once loaded. preloadAd fetches an ad per AdItem, caches it in adCache and reports the load or
 * bid result; showCachedAdOn later takes the cached ad and shows it through attachAd, which also
 * schedules a six-second forced dismiss. finishAd and release tear the display down: they close
 * the callback, report the dismissal when due, free the view and cancel the timer. All paths share
 * one singleton's fields: callback, splashContainer, adShowing, reported and presented.
 */
package ad.nativeexpress;

import app.ads.manager.AdItem;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.remoteconfig.PromoConfig;
import app.util2.LogUtil;
import app.codec.text.BuilderStringDecryptor.TextBuilder;
import app.view.AdReleaser;
import app.ad.nativeexpress.ApkInfoCache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.strings.codec.StringDecoder;
import com.cxt.bdjyyb.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

//gdt开屏
/**
 * 开屏业务管理类
 */
public class SplashAdManager extends BidNotifier {

    /**
     * Set by every constructor call, so the most recently constructed manager is the one
     * getInstance returns.
     */
    private static SplashAdManager instance;
    /**
     * The item now bound to the display. It is set only in attachAd, and finishAd does not clear
     * it. When it is null, the showSplash listener sends events through the static
     * AdItem.reportEvent instead.
     */
    private AdItem callback = null;
    private RelativeLayout splashContainer;
    private String adPosId = "";
    /**
     * True from fetchAd or attachAd until release. It gates both dismissRunnable and the dismissal
     * report in finishAd.
     */
    public boolean adShowing = false;
    /**
     * Set by onADPresent on the showSplash path. No code here resets it, so after the first
     * presentation finishAd reports whenever adShowing is also true.
     */
    private boolean reported = false;
    private ViewGroup adContainer;
    private TextView countdownView;
    /**
     * The showSplash listener reads this field, rather than its local variable, when it calls
     * showAd.
     */
    private SplashAD fetchedAd;
    /**
     * Preloaded ads keyed by AdItem.getKey(). preloadAd fills it and onADLoaded reads it for price
     * and metadata. showCachedAdOn consumes and removes entries, and BidNotifier's reportWin and
     * reportLoss receive the whole map.
     */
    private final SparseArray<SplashAD>  adCache = new SparseArray<>();
    /**
     * Set when a preloaded ad presents. onADDismissed turns it into a deferred callback.onAdShow
     * and then clears it.
     */
    private boolean presented = false;

    /**
     * attachAd posts this six seconds after showing. Because it checks adShowing, it does nothing
     * if release already ran, and release also removes it from the handler.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (adShowing) {
                finishAd();
            }
        }
    };
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the manager must be
     * created on a looper thread such as the main thread.
     */
    private final Handler handler = new Handler();

    public SplashAdManager() {
        instance = this;
    }

    /**
     * Lazily creates the singleton. This is not synchronized, so concurrent first calls could
     * construct twice, and the last constructor wins.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            new SplashAdManager();
        }
        return instance;
    }

    /**
     * Builds a SplashAD whose listener drives the whole fetchAd path, then requests the ad with
     * fetchAdOnly. Display happens later, inside onADLoaded.
     */
    private void showSplash(Activity activity, final ViewGroup viewGroup, final String posId) {
        // The ad is kept both locally and in fetchedAd so that the listener can reach it after
        // this method returns.
        SplashAD splashAd = fetchedAd = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADClicked() {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{},1), Base64DecoderKt.decodeAndDecrypt(new byte[]{},100));
                // Each event goes to the bound callback if there is one; otherwise it becomes a
                // reportEvent tagged with adPosId.
                if (callback != null) {
                    callback.onAdClicked();
                } else {
                    AdItem.reportEvent(StringDecoder.decode(new byte[]{},99), AdItem.SplashAdEvent.powerConnected, adPosId);
                }
            }

            @Override
            public void onADDismissed() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},26), Base64DecoderKt.decodeAndDecrypt(new byte[]{},37));
                finishAd();
            }

            @Override
            public void onADExposure() {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{},233), StringDecoder.decode(new byte[]{},120));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{},97), TextBuilder.concatLong(new byte[]{},163,new StringBuilder(),expireTimestamp));
                if (callback != null) {
                    callback.onAdLoaded();
                } else {
                    AdItem.reportEvent(StringDecoder.decode(new byte[]{},14), AdItem.SplashAdEvent.midAdPos, adPosId);
                    AdItem.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{},166), AdItem.SplashAdEvent.spillDeferredF, adPosId);
                }
                // Shows the ad in the container passed in, which fetchAd supplies as adContainer.
                fetchedAd.showAd(viewGroup);
            }

            @Override
            public void onADPresent() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},1), StringDecoder.decode(new byte[]{},155));
                if (callback != null) {
                    callback.onAdShow();
                } else {
                    AdItem.reportEvent(StringDecoder.decode(new byte[]{},197), AdItem.SplashAdEvent.LoadCityCoroutine, adPosId);
                }
                // Marks that the ad was presented, which enables the dismissal report in finishAd.
                reported = true;
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                StringBuilder builder = new StringBuilder();
                TextBuilder.appendLong(new byte[]{},61,builder,millisUntilFinished);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 160), TextBuilder.finish(new byte[]{},166,builder));
                // Rounds the remaining time to whole seconds. For example, 4600 ms gives
                // round(4.6) = 5, and 400 ms gives round(0.4) = 0.
                countdownView.setText(String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{},88), Math.round(millisUntilFinished / 1000.0f)));
                // Ends the ad early in the last half second. At 400 ms the text holds 0 and 400 %
                // 1000 = 400 < 500, so finishAd runs. At 600 ms, round(0.6) = 1, so it keeps
                // going.
                if (countdownView.getText().toString().contains(String.valueOf(0)) && (millisUntilFinished % 1000 < 500)) {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{},126), Base64DecoderKt.decodeAndDecrypt(new byte[]{},29));
                    finishAd();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 231), Base64DecoderKt.decodeAndDecrypt(new byte[]{},11) + adError.getErrorCode() + StringDecoder.decode(new byte[]{},71) + adError.getErrorMsg());
                // finishAd runs before the error is reported, so the callback receives onAdClose
                // before onLoadError.
                finishAd();
                if (callback != null) {
                    callback.onLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    AdItem.reportEvent(StringDecoder.decode(new byte[]{},170), AdItem.SplashAdEvent.spillDeferredH, adPosId);
                }
            }
        }, 0);
        splashAd.fetchAdOnly();
    }

    /**
     * 竞价失败时上报
     *
     * @param adItem   广告对象
     */
    public void onBidLoss(AdItem adItem) {
        // Delegates to BidNotifier so that the cached ad for this item is told it lost.
        reportLoss(adCache, adItem);
    }

    /**
     * 展示已缓存的广告
     *
     * @param adItem   广告对象
     */
    public void showCachedAdOn(final AdItem adItem, ActivityHost activityHost) {

        // Showing needs both a host and its activity; without them the item gets onShowError and
        // nothing is attached.
        boolean params = activityHost != null && null != activityHost.getActivity();
        if (!params) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{},140), Base64DecoderKt.decodeAndDecrypt(new byte[]{},103));
            adItem.onShowError("", StringDecoder.decode(new byte[]{},151));
            return;
        }
        // On a hit, the ad is attached, reported as the winner and removed, so one cached ad
        // cannot be shown twice. On a miss, the item gets onShowError.
        SplashAD splashAd = adCache.get(adItem.getKey());
        if (splashAd != null) {
            attachAd(activityHost,splashAd,adItem);
            reportWin(adCache, adItem);
            adCache.remove(adItem.getKey());
        }else {
            adItem.onShowError("", Base64DecoderKt.decodeAndDecrypt(new byte[]{},104));
        }
	}

    public void attachAd(ActivityHost activityHost,SplashAD splashAd,AdItem adItem) {
        // Set before any teardown so that the forced dismiss scheduled below can act.
        adShowing = true;

        LogUtil.logDebug(StringDecoder.decode(new byte[]{},187), Base64DecoderKt.decodeAndDecrypt(new byte[]{},61));
        //处理已存在的splashadview
        if (splashContainer!=null) {
            ViewGroup parent = (ViewGroup) splashContainer.getParent();
            if (parent != null) {
                parent.removeView(splashContainer);
            }
            if (callback!=null) {
                callback.onAdClose();
            }
        }
        callback = adItem;
        // Inflates with a null parent and hands the view to the host's bindView along with a
        // string key.
        activityHost.bindView(splashContainer = (RelativeLayout) activityHost.getActivity().getLayoutInflater().inflate(R.layout.gdt_activity_splash, null), Base64DecoderKt.decodeAndDecrypt(new byte[]{},49));

        adContainer = splashContainer.findViewById(R.id.qv3);
        countdownView = splashContainer.findViewById(R.id.wrq);
        // The countdown stays hidden on this path, and no tick handler here updates it.
        countdownView.setVisibility(View.INVISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        // Waits for the first layout pass so that the container has a size before showAd. The
        // listener removes itself, so the ad is shown and the timer posted only once.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},90), StringDecoder.decode(new byte[]{},76)+ adContainer.getHeight());
                splashAd.showAd(adContainer);
                // Forces a dismiss after 6 × 1000 = 6000 ms.
                handler.postDelayed(dismissRunnable,6*1000);
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 加载并展示开屏广告
     *
     * @param posId 广告位id
     * @param tencentId 应用id
     * @param pangolinId 未使用
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public void fetchAd(String posId, String tencentId, String pangolinId) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},169), StringDecoder.decode(new byte[]{},135));
        SdkInitializer.initSdk(tencentId);
        // Set even for invalid input. In that case finishAd's release clears it again straight
        // away.
        adShowing = true;

        // A null or empty app id or position id aborts: the callback gets an error and a close,
        // and the view is released.
        if (tencentId == null || tencentId.length() == 0 || posId == null || posId.length() == 0) {
            if (null != callback) {
                callback.onShowError("", StringDecoder.decode(new byte[]{},171));
                callback.onAdClose();
            }
            finishAd();
            return;
        }
        this.adPosId = posId;
        // The container is added full-size to the ad layout of the activity that AdManager2
        // reports as current.
        splashContainer = (RelativeLayout) AdManager2.getInstance().getCurrentActivity().getLayoutInflater().inflate(R.layout.gdt_activity_splash, null);
        AdManager2.getInstance().getAdLayout(Base64DecoderKt.decodeAndDecrypt(new byte[]{},233)).addView(splashContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        adContainer = splashContainer.findViewById(R.id.qv3);
        // An optional promo card from PromoConfig is placed inside adContainer before the ad is
        // requested.
        View cardView = PromoConfig.getInstance().createCardView(AdManager2.getInstance().getCurrentActivity(), false);
        if (cardView != null) {
            adContainer.addView(cardView);
        }
        countdownView = splashContainer.findViewById(R.id.wrq);
        countdownView.setVisibility(View.INVISIBLE);

        showSplash(AdManager2.getInstance().getCurrentActivity(), adContainer, posId);
    }

    /**
     * 结束并释放广告
     */
    public void finishAd() {
        // The callback is closed but not cleared, so later listener events can still reach the
        // same item.
        if (callback != null) {
            callback.onAdClose();
        }
        // The dismissal is reported only when the ad was both presented and still marked as
        // showing.
        if (reported && adShowing) {
            AdItem.reportEvent(StringDecoder.decode(new byte[]{},206), AdItem.SplashAdEvent.spillDeferredD, adPosId);
        }
        release();
    }

    /**
     * Closes the given item, then releases the singleton's view, which may be a different object
     * from this one.
     */
    public void dismissItem(final AdItem adItem) {
        adItem.onAdClose();
        getInstance().release();
    }

    /**
     * 释放
     */
    public void release() {
        // Leaves callback, reported and presented untouched; only the view, the timer and
        // adShowing are reset.
        AdReleaser.releaseView(splashContainer);
        splashContainer = null;
        handler.removeCallbacks(dismissRunnable);
        adShowing = false;
    }

    /**
     * Preloads with the application context. The ad is cached under the item's key before the
     * fetch so that onADLoaded can find it.
     */
    public void preloadAd(final AdItem item) {
        SplashAD splashAd = new SplashAD(AdManager2.getInstance().getApplication(),
                item.getPosId(),
                new SplashADListener() {
                    @Override
                    public void onADClicked() {
                        LogUtil.logDebug(StringDecoder.decode(new byte[]{},138), StringDecoder.decode(new byte[]{},253));
                        item.onAdClicked();
                    }

                    @Override
                    public void onADDismissed() {
                        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},97), StringDecoder.decode(new byte[]{},197));
                        if (presented) {
                            // The deferred show notification goes to the callback bound by
                            // attachAd, not to this listener's item, and fires only at dismissal.
                            callback.onAdShow();
                            presented = false;
                        }
                        getInstance().finishAd();
                    }

                    @Override
                    public void onADExposure() {
                        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{},239));
                        item.onAdExposure();
                        // Exposure flushes the records that onADLoaded stored through
                        // ApkInfoCache.addRecord.
                        ApkInfoCache.flushRecords(item);
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},187), TextBuilder.joinLong(new byte[]{},160,new StringBuilder(),expireTimestamp));
                        // This is null when no ad is cached under the item's key, for example
                        // after showCachedAdOn has removed it.
                        SplashAD lastRequestAd = adCache.get(item.getKey());
                        if (lastRequestAd != null) {
                            String apkInfoUrl = lastRequestAd.getApkInfoUrl();
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 161),TextBuilder.concatText(new byte[]{},44, new StringBuilder(),apkInfoUrl));

                            // Copies an extra-info value into the item only when the map exists
                            // and the value is non-empty.
                            if (null != lastRequestAd.getExtraInfo() && !TextUtils.isEmpty((String) lastRequestAd.getExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{},5)))) {
                                item.putExtra(StringDecoder.decode(new byte[]{},27),(String) lastRequestAd.getExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{},82)));
                            }

                            // Records the price as a string: the SDK's eCPM for bidding items,
                            // otherwise the item's own configured eCPM.
                            ApkInfoCache.addRecord(item, apkInfoUrl, item.isBidding() ? lastRequestAd.getECPM() + "" : item.getEcpm() + "");
                        }

                        // The item hears onAdLoaded before the bidding branch decides between
                        // success and error.
                        item.onAdLoaded();
                        if (item.isBidding()) {
                            // A bidding item cannot bid without its cached ad, so it gets a load
                            // error instead.
                            if (null == lastRequestAd) {
                                item.onLoadError("", Base64DecoderKt.decodeAndDecrypt(new byte[]{},223));
                                return;
                            }

                            // The bid callback is installed before submitEcpm, so the win or loss
                            // outcome has a handler: a loss reports to adCache and a win completes
                            // the load.
                            item.setBidCallback(new AdItem.AdBidCallback() {
                                @Override
                                public void onFail() {
                                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 166), Base64DecoderKt.decodeAndDecrypt(new byte[]{},80));
                                    reportLoss(adCache, item);
                                }

                                @Override
                                public void onWin() {
                                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{},216));
                                    item.onLoadSuccess();
                                }
                            });

                            // A price of -1 is treated as no price, which ends the bid with a load
                            // error instead of a submission.
                            if (lastRequestAd.getECPM() != -1) {
                                item.submitEcpm(lastRequestAd.getECPM());
                            } else {
                                item.onLoadError("", StringDecoder.decode(new byte[]{},36));
                            }
                        } else {
                            // Non-bidding items succeed as soon as they load.
                            item.onLoadSuccess();
                        }

                    }

                    @Override
                    public void onADPresent() {
                        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},69), Base64DecoderKt.decodeAndDecrypt(new byte[]{},40));
                        presented = true;
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        StringBuilder builder = new StringBuilder();
                        TextBuilder.appendLong(new byte[]{},228,builder,millisUntilFinished);
                        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},113), TextBuilder.complete(new byte[]{},223,builder));
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},197), Base64DecoderKt.decodeAndDecrypt(new byte[]{},253) + adError.getErrorCode() + Base64DecoderKt.decodeAndDecrypt(new byte[]{},65) + adError.getErrorMsg());
                        // For these four error codes the singleton's display is finished and the
                        // failure is reported as a show error; every other code is reported as a
                        // load error.
                        if (adError.getErrorCode() == 5012 || adError.getErrorCode() == 4004 || adError.getErrorCode() == 4005 || adError.getErrorCode() == 4015) {
                            getInstance().finishAd();
                            item.onShowError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        } else {
                            item.onLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        }
                    }
                });
        // Replaces any earlier ad under the same key, so only the newest preload for an item can
        // be shown.
        adCache.put(item.getKey(), splashAd);
        splashAd.fetchAdOnly();
	}

}
