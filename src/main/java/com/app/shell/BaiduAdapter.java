/*
 * Connects the Baidu mobile ads SDK to the app's BaseAdPlatform, so the shared ad manager can
 * load, show, close and expire six ad kinds chosen by a type string. loadAdSource starts the SDK
 * once per process. loadAD then sends a request through one of six holder objects, and each holder
 * keeps its loaded ads keyed by request id. openAD later takes the ad with that same request id
 * out of its holder, reports a bidding win if needed, and shows it. clearTimeOutAd discards or
 * reports entries that expired. init must run before any of these, because it creates the holders
 * they all read.
 */
package com.app.shell;

import ad.bidding.express.AdBiddingUtil;
import ad.bidding.express.ExpressAdCallback;
import ad.bidding.express.ExpressBidHolder;
import ad.bidding.express.ExpressInterstitialLoader;
import ad.bidding.express.FullScreenAdLoader;
import ad.bidding.express.InitState;
import ad.bidding.express.NativeFeedLoader;
import ad.bidding.express.NativeResponseStore;
import ad.bidding.express.RewardVideoManager;
import ad.bidding.express.SdkInitListener;
import ad.bidding.express.SdkInitializer;
import ad.bidding.express.SplashAdListener;
import ad.bidding.express.SplashAdManager;
import ad.bidding.express.SplashContainer;
import app.codec.builder.strings.BuilderStringDecryptor;
import app.codec.text.impl.strings.StringDecoder;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.manager.AdParams;
import app.ads.manager.BaseAdPlatform;
import app.platform.SocialManager;
import app.util2.LogUtil;
import app.util2.MainThread2;
import app.box.ad.PreloadManager;


import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.cxt.bdjyyb.R;
import com.text.codec.util.TextDecoder;

/**
 * One instance serves every ad type for this platform. The six holder fields below are the only
 * per-type state shared between the load, open and clear paths.
 */
public class BaiduAdapter extends BaseAdPlatform {
    public static String TAG = "ad-baidu";
    private static final String adapterName = TextDecoder.decode(new byte[] {}, 55);

    /**
     * Splash holder: caches SplashAd objects by request id in adCache, and keeps the item and
     * layout of the splash currently showing.
     */
    private SplashAdManager baiduSplash;
    /**
     * Native feed holder: NativeFeedLoader fills its nativeResponses map, keyed by request id.
     */
    private NativeResponseStore baiduNative;
    /**
     * Interstitial holder: loads express interstitials and keeps them in loadedAds until openAD or
     * clearTimeOutAd removes them.
     */
    private ExpressInterstitialLoader baiduPlaque;
    private RewardVideoManager baiduRewardVideo;
    private FullScreenAdLoader baiduPlaqueVideo;
    /**
     * Express feed holder: ExpressAdCallback fills its responses map, keyed by request id.
     */
    private ExpressBidHolder baiduNativeModel;

    private boolean inited;

    /**
     * Builds a fresh set of holders on every call, so calling it again drops any ads still cached
     * by the earlier set. The result is always true.
     */
    @Override
    public boolean init(Activity activity) {
        baiduNative = new NativeResponseStore();
        baiduSplash = new SplashAdManager();
        baiduPlaque = new ExpressInterstitialLoader();
        baiduRewardVideo = new RewardVideoManager();
        baiduPlaqueVideo = new FullScreenAdLoader();
        baiduNativeModel = new ExpressBidHolder();
        super.init(activity);
        return true;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[] {}, 119);
    }

    // 加载广告配置数据
    @Override
    public void loadAdSource(AdParams settings) {
        // The click URL from the settings is used as the Baidu app id for SDK setup.
        LogUtil.log(TAG, StringDecoder.decode(new byte[] {}, 169));
        String appId = settings.getClickUrl();
        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[] {}, 146) + appId);
        // The SDK is initialised only once per process
        if (!InitState.initialized) {
            // A null app id leaves InitState.initialized false, so a later call can still start
            // the SDK. The flag is set before the build, so an exception during build or init
            // blocks any retry in this process.
            if (appId != null) {
                InitState.initialized = true;
                BDAdConfig config = new BDAdConfig.Builder()
                        .setAppsid(appId)
                        .putExtraParam(TextDecoder.decode(new byte[] {}, 12), TextDecoder.decode(new byte[] {}, 189))
                        .putExtraParam(TextDecoder.decode(new byte[] {}, 94), TextDecoder.decode(new byte[] {}, 48))
                        .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(1).build())
                        .setBDAdInitListener(new SdkInitListener())
                        .build(AdManager2.getInstance().getApplication());

                // The builder's result is null-checked before init, so setup is skipped on a null
                // config but the flag stays set.
                if (config != null) {
                    config.init();
                }
                LogUtil.logDebug(TAG, StringDecoder.decode(new byte[] {}, 46));
                // The social-platform callback registration is wrapped in a catch for Throwable.
                // Any failure there is only logged and does not stop the permission settings that
                // follow.
                try {
                    SocialManager.getInstance().registerWxConfigCallback(new SdkInitializer(appId));
                } catch (Throwable e) {
                    LogUtil.logDebug(TAG, TextDecoder.decode(new byte[] {}, 4));
                }
                // These SDK permission switches are applied only on the first successful
                // initialization, after config.init has been called.
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                MobadsPermissionSettings.setPermissionLocation(true);
                MobadsPermissionSettings.setPermissionStorage(true);
                MobadsPermissionSettings.setPermissionAppList(true);
            }
        }
    }

    // 取消广告
    @Override
    public void closeAD(AdItem adItem) {
        // Only one type string leads to onClosed on the item. Every other type is just logged, and
        // the item is not notified.
        String type = adItem.getType();
        if (!type.equals(TextDecoder.decode(new byte[] {}, 164))) {
            LogUtil.log(StringDecoder.decode(new byte[] {}, 216), StringDecoder.decode(new byte[] {}, 151));
        } else {
            LogUtil.logDebug(TAG, StringDecoder.decode(new byte[] {}, 246));
            adItem.onClosed();
        }
    }

    // 加载广告
    @Override
    public void loadAD(AdItem adParam) {
        // Every load result reaches the AdItem through callbacks held by the holders, so this
        // method returns before any ad is ready.
        String type = adParam.getType();
        LogUtil.log(TAG, TextDecoder.decode(new byte[] {}, 150) + type);
        // The marker stays 65535 unless both the hash case and the equals check match. That sends
        // unknown types to the onLoadFailed branch at the end.
        char c = 65535;
        switch (type.hashCode()) {
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[] {}, 147))) {
                    c = 1;
                    break;
                }
                break;
            case -985760068:
                if (type.equals(TextDecoder.decode(new byte[] {}, 84))) {
                    c = 0;
                    break;
                }
                break;
            case 108417:
                if (type.equals(TextDecoder.decode(new byte[] {}, 22))) {
                    c = 2;
                    break;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[] {}, 225))) {
                    c = 3;
                    break;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decode(new byte[] {}, 194))) {
                    c = 4;
                    break;
                }
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[] {}, 227))) {
                    c = 5;
                    break;
                }
                break;
        }
        if (c == 0) {
            // The interstitial is requested right away, unlike the splash, reward and full-screen
            // branches, which are posted with a 500 ms delay.
            baiduPlaque.loadAd(adParam);
        } else if (c == 1) {
            MainThread2.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    // currentAd is a single field, so when two splash loads overlap, the later one
                    // replaces the item the shared splashListener reports to.
                    SplashAdManager manager = baiduSplash;
                    manager.currentAd = adParam;
                    // Requests a 720 by 1280 splash and passes four extra key/value pairs to the
                    // SDK.
                    RequestParameters.Builder builder = new RequestParameters.Builder().setHeight(1280)
                            .setWidth(720)
                            .addExtra(TextDecoder.decode(new byte[] {}, 186), TextDecoder.decode(new byte[] {}, 144))
                            .addExtra(TextDecoder.decode(new byte[] {}, 217), TextDecoder.decode(new byte[] {}, 22))
                            .addExtra(StringDecoder.decode(new byte[] {}, 62), StringDecoder.decode(new byte[] {}, 227))
                            .addExtra(TextDecoder.decode(new byte[] {}, 187), TextDecoder.decode(new byte[] {}, 38));
                    // The log line ends with whether the current activity is null, because the
                    // SplashAd below is built with that activity.
                    LogUtil.logDebug(TAG, new StringBuilder().append(adParam.getAdUnitId())
                            .append(TextDecoder.decode(new byte[] {}, 77))
                            .append(AdManager2.getInstance().getCurrentActivity() == null).toString());
                    SplashAd ad = new SplashAd(AdManager2.getInstance().getCurrentActivity(), adParam.getAdUnitId(),
                            builder.build(), manager.splashListener);
                    // The ad is cached under its request id before load starts, so openAD and
                    // clearTimeOutAd can find it by the same id.
                    manager.adCache.put(adParam.getRequestId(), ad);
                    ad.load();
                }
            }, 500);
        } else if (c == 2) {
            // Native feed requests use the application context and download confirmation policy 3.
            // NativeFeedLoader stores the responses in baiduNative for this item.
            new BaiduNativeManager(AdManager2.getInstance().getApplication(), adParam.getAdUnitId())
                    .loadFeedAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(),
                            new NativeFeedLoader(baiduNative, adParam));
        } else if (c == 3) {
            MainThread2.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    baiduRewardVideo.loadAd(adParam);
                }
            }, 500);
        } else if (c == 4) {
            // Express feed requests use the same context and policy, but their results go to
            // ExpressAdCallback and are stored in baiduNativeModel.
            new BaiduNativeManager(AdManager2.getInstance().getApplication(), adParam.getAdUnitId())
                    .loadExpressAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(),
                            new ExpressAdCallback(baiduNativeModel, adParam));
        } else if (c != 5) {
            // 未知广告类型
            adParam.onLoadFailed("", StringDecoder.decode(new byte[] {}, 145));
        } else {
            MainThread2.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    baiduPlaqueVideo.requestAd(adParam);
                }
            }, 500);
        }
    }

    // 打开广告请求
    @Override
    public void openAD(AdItem adItem, ActivityHost host) {
        // Each branch below finds its cached ad by the item's request id, which must match the id
        // used in loadAD.
        String type = adItem.getType();
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[] {}, 113, builder, type);
        LogUtil.log(TAG, builder.append(TextDecoder.decode(new byte[] {}, 6)).append(adItem.getRequestId()).toString());
        // These case constants match loadAD's, but the branch numbers differ. Both the native and
        // express types map to 2, and the full-screen type is 4 here.
        char c = 65535;
        switch (type.hashCode()) {
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[] {}, 102))) {
                    c = 1;
                    break;
                }
                break;
            case -985760068:
                if (type.equals(TextDecoder.decode(new byte[] {}, 214))) {
                    c = 0;
                    break;
                }
                break;
            case 108417:
                if (type.equals(StringDecoder.decode(new byte[] {}, 145))) {
                    c = 2;
                    break;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[] {}, 215))) {
                    c = 3;
                    break;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decode(new byte[] {}, 194))) {
                    c = 2;
                    break;
                }
                break;
            case 433879839:
                if (type.equals(TextDecoder.decode(new byte[] {}, 208))) {
                    c = 4;
                    break;
                }
                break;
        }
        if (c == 0) {
            // currentAd is set before show, so the interstitial holder's callbacks report events
            // to this item.
            baiduPlaque.currentAd = adItem;
            ExpressInterstitialAd ad = baiduPlaque.loadedAds.get(adItem.getRequestId());
            if (ad != null) {
                // Report the winning price before showing a bidding ad
                if (adItem.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    // A bidding ad reports a win only when the SDK gave a non-empty ECPM level.
                    // The level must be numeric, because Integer.valueOf throws
                    // NumberFormatException otherwise. The parsed value goes through
                    // PreloadManager.randomScaledDown before it is reported.
                    int price = PreloadManager.randomScaledDown(Integer.valueOf(ad.getECPMLevel()));
                    ad.biddingSuccess(AdBiddingUtil.buildReportParams(StringDecoder.decode(new byte[] {}, 212), true, price), null);
                }
                ad.show(host.getActivity());
            } else {
                adItem.onShowFailed(StringDecoder.decode(new byte[] {}, 162), TextDecoder.decode(new byte[] {}, 208));
            }
            // The entry is removed whether or not it was found, so each loaded interstitial is
            // offered for showing only once.
            baiduPlaque.loadedAds.remove(adItem.getRequestId());
        } else if (c == 1) {
            baiduSplash.callback = adItem;
            String message;
            // The splash needs a host with a live activity. Without one, the cache is left as it
            // is and the item gets onShowFailed with an empty code.
            if (host != null && host.getActivity() != null) {
                baiduSplash.splashAd = baiduSplash.adCache.get(adItem.getRequestId());
                // The cache entry is removed as soon as it is read, so a second open with the same
                // request id finds nothing and fails.
                baiduSplash.adCache.remove(adItem.getRequestId());
                if (baiduSplash.splashAd != null) {
                    if (adItem.isBidding() && !TextUtils.isEmpty(baiduSplash.splashAd.getECPMLevel())) {
                        SplashAd ad = baiduSplash.splashAd;
                        int price = PreloadManager.randomScaledDown(Integer.parseInt(ad.getECPMLevel()));
                        ad.biddingSuccess(AdBiddingUtil.buildReportParams(StringDecoder.decode(new byte[] {}, 191), true, price), null);
                    }
                    LogUtil.logDebug(TAG, TextDecoder.decode(new byte[] {}, 20));
                    // Inflates the splash layout with the current activity, keeps it in the
                    // holder's container field, and binds it to the host before the ad is shown
                    // into it.
                    host.bindView(baiduSplash.container = (RelativeLayout) View.inflate(AdManager2.getInstance().getCurrentActivity(),
                            R.layout.ci5, null), StringDecoder.decode(new byte[] {}, 36));
                    baiduSplash.splashAd.show(baiduSplash.container);
                    // Returning here skips the shared onShowFailed call below, which is reached
                    // only on the two failure paths.
                    return;
                }
                LogUtil.logDebug(TAG, TextDecoder.decode(new byte[] {}, 203));
                message = TextDecoder.decode(new byte[] {}, 220);
            } else {
                LogUtil.logDebug(TAG, TextDecoder.decode(new byte[] {}, 81));
                message = StringDecoder.decode(new byte[] {}, 63);
            }
            adItem.onShowFailed("", message);
        } else if (c == 2) {
            // Native and express ads are shown by the caller
        } else if (c == 3) {
            baiduRewardVideo.currentAd = adItem;
            RewardVideoAd ad = baiduRewardVideo.loadedAds.get(adItem.getRequestId());
            if (ad != null) {
                if (adItem.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    int price = PreloadManager.randomScaledDown(Integer.valueOf(ad.getECPMLevel()));
                    ad.biddingSuccess(AdBiddingUtil.buildReportParams(StringDecoder.decode(new byte[] {}, 159), true, price), null);
                }
                // Reward videos show without a host activity, unlike the interstitial and splash
                // branches.
                ad.show();
            } else {
                adItem.onShowFailed(StringDecoder.decode(new byte[] {}, 8), TextDecoder.decode(new byte[] {}, 22));
            }
            // As with interstitials, the cached reward video is dropped after one open attempt,
            // whether it succeeded or failed.
            baiduRewardVideo.loadedAds.remove(adItem.getRequestId());
        } else if (c != 4) {
            // 未知广告类型
            adItem.onShowFailed("", TextDecoder.decode(new byte[] {}, 222));
        } else {
            baiduPlaqueVideo.currentAd = adItem;
            // Full-screen videos follow the same steps as reward videos: look up by request id,
            // report a bidding win, show, then remove.
            FullScreenVideoAd ad = baiduPlaqueVideo.loadedAds.get(adItem.getRequestId());
            if (ad != null) {
                if (adItem.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    int price = PreloadManager.randomScaledDown(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingSuccess(AdBiddingUtil.buildReportParams(TextDecoder.decode(new byte[] {}, 103), true, price), null);
                }
                ad.show();
            } else {
                adItem.onShowFailed(TextDecoder.decode(new byte[] {}, 84), TextDecoder.decode(new byte[] {}, 204));
            }
            baiduPlaqueVideo.loadedAds.remove(adItem.getRequestId());
        }
    }

    /**
     * Returning false leaves back-press handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Unlike openAD, this loads and shows a splash in one step, with no AdItem and no cache. appId
     * is used as the ad unit id, and adPackage as the SDK app id.
     */
    @Override
    public void openSplash(String appId, String adPackage, String sub_id, String glid) {
        LogUtil.log(TAG, StringDecoder.decode(new byte[] {}, 180) + appId);
        // The read on the next line depends on construction having filled
        // SplashContainer.instance.
        if (SplashContainer.instance == null) {
            new SplashContainer();
        }
        SplashContainer container = SplashContainer.instance;
        // Starts the SDK with adPackage on every call, separate from the once-only setup in
        // loadAdSource.
        new BDAdConfig.Builder()
                .putExtraParam(StringDecoder.decode(new byte[] {}, 242), TextDecoder.decode(new byte[] {}, 111))
                .putExtraParam(StringDecoder.decode(new byte[] {}, 240), StringDecoder.decode(new byte[] {}, 37))
                .setAppsid(adPackage).build(AdManager2.getInstance().getApplication()).init();
        // Lazily attach the full-screen splash layout to the root view
        if (container.rootLayout == null) {
            // The root layout is inflated and attached at full size only the first time. Later
            // calls reuse it.
            container.rootLayout = (RelativeLayout) View.inflate(AdManager2.getInstance().getCurrentActivity(), R.layout.ci5, null);
            AdManager2.getInstance().getAdLayout(TextDecoder.decode(new byte[] {}, 133))
                    .addView(container.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        (container.adContainer = (RelativeLayout) container.rootLayout.findViewById(R.id.qv3))
                .addView(app.lifecycle.bridge.PreloadManager.getInstance().createLoadingView(AdManager2.getInstance().getCurrentActivity(), false));
        // A loading view is added on every call, so the same ad container can collect more than
        // one.
        container.adContainer.setVisibility(View.VISIBLE);
        container.rootLayout.setVisibility(View.VISIBLE);
        RequestParameters.Builder builder = new RequestParameters.Builder().setHeight(1280).setWidth(720)
                .addExtra(TextDecoder.decode(new byte[] {}, 155), TextDecoder.decode(new byte[] {}, 146))
                .addExtra(StringDecoder.decode(new byte[] {}, 125), TextDecoder.decode(new byte[] {}, 66))
                .addExtra(StringDecoder.decode(new byte[] {}, 116), StringDecoder.decode(new byte[] {}, 94))
                .addExtra(StringDecoder.decode(new byte[] {}, 52), TextDecoder.decode(new byte[] {}, 101));
        // SplashAdListener gets the container and the unit id, so it can react to this request's
        // outcome.
        new SplashAd(AdManager2.getInstance().getCurrentActivity(), appId, builder.build(),
                new SplashAdListener(container, appId)).loadAndShow(container.adContainer);
    }

    /**
     * Does nothing for every ad type.
     */
    @Override
    public void checkAD(AdItem adItem) {
        
    }

    /**
     * Called for expired items. Each branch finds the same request-id entry that loadAD filled,
     * and an unknown type does nothing.
     */
    @Override
    public void clearTimeOutAd(AdItem adItem) {
        String type = adItem.getType();
        char c = 65535;
        switch (type.hashCode()) {
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[] {}, 98))) {
                    c = 1;
                    break;
                }
                break;
            case -985760068:
                if (type.equals(TextDecoder.decode(new byte[] {}, 217))) {
                    c = 0;
                    break;
                }
                break;
            case 108417:
                if (type.equals(StringDecoder.decode(new byte[] {}, 254))) {
                    c = 2;
                    break;
                }
                break;
            case 112202875:
                if (type.equals(TextDecoder.decode(new byte[] {}, 95))) {
                    c = 3;
                    break;
                }
                break;
            case 115328330:
                if (type.equals(TextDecoder.decode(new byte[] {}, 159))) {
                    c = 4;
                    break;
                }
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[] {}, 185))) {
                    c = 5;
                    break;
                }
                break;
        }
        if (c == 0) {
            // Interstitial, splash, reward and full-screen holders always go through
            // reportBiddingFailure with their own cache, whether or not the item is bidding.
            this.baiduPlaque.reportBiddingFailure(baiduPlaque.loadedAds, adItem);
        } else if (c == 1) {
            this.baiduSplash.reportBiddingFailure(baiduSplash.adCache, adItem);
        } else if (c == 2) {
            // Native and express entries are reported as bidding failures only when the item bids.
            // Otherwise they are simply removed from the holder's map.
            if (adItem.isBidding()) {
                this.baiduNative.reportBiddingFailure(baiduNative.nativeResponses, adItem);
            } else {
                this.baiduNative.nativeResponses.remove(adItem.getRequestId());
            }
        } else if (c == 3) {
            this.baiduRewardVideo.reportBiddingFailure(baiduRewardVideo.loadedAds, adItem);
        } else if (c == 4) {
            if (adItem.isBidding()) {
                this.baiduNativeModel.reportBiddingFailure(baiduNativeModel.responses, adItem);
            } else {
                this.baiduNativeModel.responses.remove(adItem.getRequestId());
            }
        } else if (c == 5) {
            this.baiduPlaqueVideo.reportBiddingFailure(baiduPlaqueVideo.loadedAds, adItem);
        }
    }
}
