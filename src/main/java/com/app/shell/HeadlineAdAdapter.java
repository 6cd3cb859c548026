/*
 * Adapts the TTAdSdk ad SDK (com.bytedance.sdk.openadsdk) to the app's BaseAdPlatform. The ad
 * manager calls loadAD, openAD, closeAD and clearTimeOutAd with an AdItem. Each of these hashes
 * the item's type string, confirms the match with equals, turns it into a branch index, and then
 * dispatches to a loader object created in init or to the SplashAdManager and NativeSplashAd
 * singletons. Load listeners fill per-type maps keyed by AdItem.getKey(); openAD reads those maps
 * to show an ad, reporting a bidding win first, while clearTimeOutAd reports a bidding loss and
 * removes the entry. init must run before the other methods, because they dereference the loader
 * fields without null checks, and openSplash is a separate path driven by raw code and app ids.
 */
package com.app.shell;

import app.text.codec.cipher.core.StringCipher;
import app.text.format.builder.BuilderText;
import app.ads.feed.RewardVideoRunnable;
import app.ads.feed.RewardVideoListener;
import app.ads.feed.DislikeListener;
import app.ads.feed.ExpressAdListener;
import app.ads.feed.RewardVideoLoader;
import app.ads.feed.NativeAdCache;
import app.ads.feed.DisplayUtils;
import app.ads.feed.FullScreenVideoLoader;
import app.ads.feed.SplashAdManager;
import app.ads.feed.SplashClickListener;
import app.ads.feed.FeedAdLoader;
import app.ads.feed.ExpressAdHolder;
import app.ads.feed.SplashAdCallback;
import app.ads.feed.AdCloseCallback;
import app.ads.feed.NativeSplashAd;
import app.ads.feed.AppDownloadLogger;
import app.ads.feed.ExpressDrawFeedLoader;
import app.ads.feed.FullScreenVideoListener;
import app.ads.feed.NativeAdLoadListener;
import app.ads.feed.AdLoadListener;
import app.ads.feed.ExpressAdLoadListener;
import app.ads.feed.SplashLoadCallback;
import app.ads.feed.NativeExpressAdLoader;
import app.ads.feed.AdSdkInitializer;
import app.ads.feed.AdContainer;
import app.ads.feed.FeedAdLoader2;
import app.ads.feed.FeedAdLoader3;
import app.box.ad.PreloadManager;
import app.ads.manager.BaseAdPlatform;
import app.ads.manager.AdItem;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdManager2;
import app.ads.manager.AdParams;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.NativeAdView;
import app.util2.LogUtil;
import app.sdk.support.common.screen.ScreenUtils;
import app.ads.core.AdsSdkManager;
import app.remoteconfig.PromoConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cxt.bdjyyb.R;
import com.support.device.AdConfig;
import com.text.codec.util.StringDecoder;
import com.evnovo.CountdownArcView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every per-type branch looks up its cache by AdItem.getKey(), so a load, the later show and the
 * final cleanup of the same AdItem all meet in the same map entry of the same loader object.
 */
public class HeadlineAdAdapter extends BaseAdPlatform {
    /**
     * Decoded once when the class initialises; getName decodes its own value on each call and does
     * not read this field.
     */
    public static final String adapterName = StringCipher.decode(new byte[]{}, 2);
    /**
     * Log tag for every LogUtil call in this class except one in openSplash's native branch, which
     * passes a decoded tag instead.
     */
    public static String TAG = "ad-headline";
    /**
     * Feed loader that loadAD uses for the type hashing to 108417 and that clearTimeOutAd cleans
     * through its feedAds map.
     */
    private FeedAdLoader mHeadlineMsgNative;
    /**
     * Reward video loader; its rewardAds map is read by openAD for the win report and the show,
     * and a key is dropped from it by clearTimeOutAd or closeAD.
     */
    private RewardVideoLoader mHeadlineVideo;
    private SharedPreferences.Editor edit;
    /**
     * Full-screen video loader shared by two type strings in every dispatcher; its fullScreenAds
     * map holds loaded ads by AdItem key.
     */
    private FullScreenVideoLoader mHeadlinePlaqueVideo;

    /**
     * Banner holder: expressAdMap holds preloaded banners by key, and codeId and slotIndex carry
     * rotation state from one bidding banner request in loadAD to the next.
     */
    private ExpressAdHolder headlineBanner;
    /**
     * Draw-feed loader, reached only from loadAD.
     */
    private ExpressDrawFeedLoader headlineDraw;

    private SharedPreferences sp;
    /**
     * Native cache whose nativeAds and bitmaps maps feed the native splash, whose loaders map
     * feeds the rendered feed view, and whose attached flag and viewHeight are used by openAD.
     */
    private NativeAdCache mHeadlineNative;
    /**
     * Express ad loader used by loadAD and cleaned by clearTimeOutAd through its ads map.
     */
    private NativeExpressAdLoader headlineMsgModel;

    @Override
    public String getName() {
        return StringCipher.decode(new byte[]{}, 138);
    }


    /**
     * Creates all seven loaders and only then calls super.init. The other methods use these fields
     * without null checks, so init has to run before them. It returns true on every call.
     */
    @Override
    public boolean init(Activity activity) {
        mHeadlineVideo = new RewardVideoLoader();
        mHeadlineMsgNative = new FeedAdLoader();
        mHeadlinePlaqueVideo = new FullScreenVideoLoader();
        mHeadlineNative = new NativeAdCache();
        headlineMsgModel = new NativeExpressAdLoader();
        headlineDraw = new ExpressDrawFeedLoader();
        headlineBanner = new ExpressAdHolder();
        super.init(activity);
        return true;
    }


    /**
     * Logs the device info from AdConfig and starts the SDK, passing the click URL of the
     * parameters as the argument to initSdk; openSplash calls the same initializer with an app id.
     */
    @Override
    public void loadAdSource(AdParams adParams) {
        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 67) + AdConfig.getInfo());
        AdSdkInitializer.getInstance().initSdk(adParams.getClickUrl());
    }


    @Override
    public void checkAD(AdItem adInstance) {
    }


    /**
     * Abandons a timed-out item. For a bidding item whose ad is still cached, it reports a loss,
     * using PreloadManager.randomScaledUp applied to an Integer read from the ad's media extra
     * info. It then removes the cache entry for the key whether or not the item was bidding, so a
     * later openAD for that key finds nothing.
     */
    @Override
    public void clearTimeOutAd(AdItem adInstance) {
        String mType = adInstance.getType();
        // maps the ad type to a branch index
        int i = 6;
        // Each case confirms the hash with equals, since different strings can share a hash code.
        // A failed equals or an unknown hash yields -1, which the second switch ignores.
        switch (mType.hashCode()) {
            case -1396342996:
                if (!mType.equals(StringCipher.decode(new byte[]{}, 87))) {
                    i = -1;
                    break;
                }
                i = 0;
                break;
            case -985760068:
                if (!mType.equals(StringDecoder.decode(new byte[]{}, 12))) {
                    i = -1;
                    break;
                }
                i = 1;
                break;
            case -895866265:
                if (!mType.equals(StringDecoder.decode(new byte[]{}, 110))) {
                    i = -1;
                    break;
                }
                i = 2;
                break;
            case 108417:
                if (!mType.equals(StringDecoder.decode(new byte[]{}, 29))) {
                    i = -1;
                    break;
                }
                i = 3;
                break;
            case 112202875:
                if (!mType.equals(StringDecoder.decode(new byte[]{}, 71))) {
                    i = -1;
                    break;
                }
                i = 4;
                break;
            case 115328330:
                if (!mType.equals(StringCipher.decode(new byte[]{}, 115))) {
                    i = -1;
                    break;
                }
                i = 5;
                break;
            // A match here leaves i at its starting value 6, which the second switch handles
            // together with index 1 as a full-screen video.
            case 433879839:
                if (!mType.equals(StringCipher.decode(new byte[]{}, 255))) {
                    i = -1;
                }
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0: {
                ExpressAdHolder banner = this.headlineBanner;
                // The loss report needs both a bidding item and a cached banner. The remove below
                // runs in every case, including a key that was never cached.
                if (adInstance.isBidding() && banner.expressAdMap.get(adInstance.getKey()) != null) {
                    banner.expressAdMap.get(adInstance.getKey())
                            .loss((double) PreloadManager.randomScaledUp((Integer) banner.expressAdMap.get(adInstance.getKey())
                                    .getMediaExtraInfo()
                                    .get(StringCipher.decode(new byte[]{}, 92))),
                                    StringDecoder.decode(new byte[]{}, 193), null);
                }
                banner.expressAdMap.remove(adInstance.getKey());
                break;
            }
            // Indices 1 and 6 are two type strings served by the same full-screen loader, so both
            // clear the same fullScreenAds map.
            case 1:
            case 6: {
                FullScreenVideoLoader fullscreenLoader = this.mHeadlinePlaqueVideo;
                if (adInstance.isBidding() && fullscreenLoader.fullScreenAds.get(adInstance.getKey()) != null) {
                    fullscreenLoader.fullScreenAds.get(adInstance.getKey())
                            .loss((double) PreloadManager.randomScaledUp((Integer) fullscreenLoader.fullScreenAds.get(adInstance.getKey())
                                    .getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 93))),
                                    StringCipher.decode(new byte[]{}, 217), null);
                }
                fullscreenLoader.fullScreenAds.remove(adInstance.getKey());
                break;
            }
            case 2: {
                // Splash ads are cached in the SplashAdManager singleton rather than in a field of
                // this adapter. This cleanup therefore goes through the shared instance that
                // loadAD, openAD and closeAD also use.
                SplashAdManager splashAdManager = SplashAdManager.getInstance();
                if (adInstance.isBidding() && splashAdManager.splashAds.get(adInstance.getKey()) != null) {
                    splashAdManager.splashAds.get(adInstance.getKey())
                            .loss((double) PreloadManager.randomScaledUp((Integer) splashAdManager.splashAds.get(adInstance.getKey())
                                    .getMediaExtraInfo()
                                    .get(StringCipher.decode(new byte[]{}, 11))),
                                    StringDecoder.decode(new byte[]{}, 129), null);
                }
                splashAdManager.splashAds.remove(adInstance.getKey());
                break;
            }
            case 3: {
                FeedAdLoader feedLoader = this.mHeadlineMsgNative;
                if (adInstance.isBidding() && feedLoader.feedAds.get(adInstance.getKey()) != null) {
                    feedLoader.feedAds.get(adInstance.getKey())
                            .loss((double) PreloadManager.randomScaledUp((Integer) feedLoader.feedAds.get(adInstance.getKey())
                                    .getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 85))),
                                    StringDecoder.decode(new byte[]{}, 37), null);
                }
                feedLoader.feedAds.remove(adInstance.getKey());
                break;
            }
            case 4: {
                RewardVideoLoader rewardVideoLoader = this.mHeadlineVideo;
                if (adInstance.isBidding() && rewardVideoLoader.rewardAds.get(adInstance.getKey()) != null) {
                    rewardVideoLoader.rewardAds.get(adInstance.getKey())
                            .loss((double) PreloadManager.randomScaledUp((Integer) rewardVideoLoader.rewardAds.get(adInstance.getKey())
                                    .getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 80))),
                                    StringDecoder.decode(new byte[]{}, 22), null);
                }
                rewardVideoLoader.rewardAds.remove(adInstance.getKey());
                break;
            }
            case 5: {
                NativeExpressAdLoader expressLoader = this.headlineMsgModel;
                if (adInstance.isBidding() && expressLoader.ads.get(adInstance.getKey()) != null) {
                    expressLoader.ads.get(adInstance.getKey())
                            .loss((double) PreloadManager.randomScaledUp((Integer) expressLoader.ads.get(adInstance.getKey())
                                    .getMediaExtraInfo()
                                    .get(StringCipher.decode(new byte[]{}, 135))),
                                    StringCipher.decode(new byte[]{}, 18), null);
                }
                expressLoader.ads.remove(adInstance.getKey());
                break;
            }
            // Hashes not listed above, for example 3091780, which loadAD sends to the draw-feed
            // loader, fall here and leave every cache untouched.
            default:
                break;
        }
    }


    /**
     * Starts loading for one AdItem. It first registers the code id and type with
     * Inspent.setAdStyle and logs type, key and bidding flag. It then maps the type to an index
     * and hands the item to the matching loader, whose listener later reports success or failure
     * on the item. Some types report loaded at once without a request, and an unknown type reports
     * a load failure immediately.
     */
    @Override
    public void loadAD(AdItem adInstance) {
        String adType = adInstance.getType();
        Inspent.setAdStyle(adInstance.getCodeId(), adInstance.getType());
        StringBuilder logBuilder = new StringBuilder();
        BuilderText.appendKeyValue(new byte[]{}, 252, logBuilder, adType);
        logBuilder.append(StringDecoder.decode(new byte[]{}, 12)).append(adInstance.getKey());
        // Starts at 9 because the 115328330 case only breaks on a match without assigning, so that
        // type reaches the express loader at index 9.
        int i = 9;
        LogUtil.logDebug(TAG, logBuilder.append(StringCipher.decode(new byte[]{}, 16))
                .append(adInstance.isBidding()).toString());
        switch (adType.hashCode()) {
            case -2143881299:
                if (!adType.equals(StringCipher.decode(new byte[]{}, 1))) {
                    i = -1;
                    break;
                }
                i = 0;
                break;
            case -1733298371:
                if (!adType.equals(StringDecoder.decode(new byte[]{}, 71))) {
                    i = -1;
                    break;
                }
                i = 1;
                break;
            case -1643404568:
                if (!adType.equals(StringDecoder.decode(new byte[]{}, 238))) {
                    i = -1;
                    break;
                }
                i = 2;
                break;
            case -1396342996:
                if (!adType.equals(StringCipher.decode(new byte[]{}, 105))) {
                    i = -1;
                    break;
                }
                i = 3;
                break;
            case -985760068:
                if (!adType.equals(StringCipher.decode(new byte[]{}, 224))) {
                    i = -1;
                    break;
                }
                i = 4;
                break;
            case -895866265:
                if (!adType.equals(StringCipher.decode(new byte[]{}, 211))) {
                    i = -1;
                    break;
                }
                i = 5;
                break;
            case 108417:
                if (!adType.equals(StringDecoder.decode(new byte[]{}, 186))) {
                    i = -1;
                    break;
                }
                i = 6;
                break;
            case 3091780:
                if (!adType.equals(StringCipher.decode(new byte[]{}, 194))) {
                    i = -1;
                    break;
                }
                i = 7;
                break;
            case 112202875:
                if (!adType.equals(StringDecoder.decode(new byte[]{}, 146))) {
                    i = -1;
                    break;
                }
                i = 8;
                break;
            case 115328330:
                if (!adType.equals(StringDecoder.decode(new byte[]{}, 216))) {
                    i = -1;
                }
                break;
            case 433879839:
                if (!adType.equals(StringDecoder.decode(new byte[]{}, 148))) {
                    i = -1;
                    break;
                }
                i = 10;
                break;
            case 2027751386:
                if (!adType.equals(StringDecoder.decode(new byte[]{}, 11))) {
                    i = -1;
                    break;
                }
                i = 11;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            // Reported loaded without any request; openAD, at index 3 for the same hash, makes the
            // real native request when the item is shown.
            case 0:
                adInstance.notifyLoaded();
                break;
            // Indices 1 and 11 neither load nor notify, so these items get no load callback from
            // this method.
            case 1:
            case 11:
                break;
            case 2: {
                NativeAdCache nativeCache = this.mHeadlineNative;
                // The application's orientation picks the requested image size: 1080×1920 in
                // portrait, 1920×1080 otherwise. FeedAdLoader3 receives the native cache and the
                // item.
                AdSlot adSlot = (ScreenUtils.isPortrait(AdManager2.getInstance().getApplication()) ?
                        new AdSlot.Builder().setCodeId(adInstance.getCodeId())//广告位id
                                .setSupportDeepLink(true)
                                .setImageAcceptedSize(1080, 1920)//设置期望值
                        : new AdSlot.Builder().setCodeId(adInstance.getCodeId())//广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1920, 1080))//设置期望值
                        .build();
                TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication())
                        .loadFeedAd(adSlot, new FeedAdLoader3(nativeCache, adInstance));
                break;
            }
            case 3: {
                // Banner
                ExpressAdHolder banner = this.headlineBanner;
                // Only a bidding banner is requested here. A non-bidding banner is marked loaded
                // at once below and is requested only when openAD shows it.
                if (adInstance.isBidding()) {
                    Activity activity = AdsSdkManager.sharedInstance().getCurrentActivity();
                    LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 144) + adInstance.getCodeId());
                    AdManager2.getInstance().getApplication().getResources().getDisplayMetrics();
                    float density = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics().density; // 获取设备的密度
                    int layoutMode = PromoConfig.getInstance().getLayoutMode();
                    Point screenSize = new Point();
                    // getSize fills the display size in pixels from the current activity, which
                    // must be non-null at this point.
                    activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 183) + screenSize.x);
                    int adWidth;
                    // Layout mode 0 requests 13/32 of the pixel width using integer division: a
                    // 1080-pixel screen gives 1080 × 13 / 32 = 438. Any other mode uses the full
                    // width.
                    if (layoutMode == 0) {
                        int screenWidth = screenSize.x;
                        adWidth = screenWidth * 13 / 32;
                        float num = (screenWidth / 6.4F);
                        int adHeight = Math.round(num / 2);
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 150));
                    } else {
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 177));
                        adWidth = screenSize.x;
                        float num = (adWidth / 6.4F);
                        int adHeight = Math.round(num);
                    }
                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 13) + adWidth);
                    // The chosen width goes through ExpressAdHolder.dpToPx and becomes the express
                    // view width, with a fixed height of 55.
                    int width = ExpressAdHolder.dpToPx(adWidth);
                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 136) + width);
                    // One ad per request with the PRELOAD load type. The rotation logic below may
                    // still add a prime code id and a load sequence to this builder before it is
                    // built.
                    AdSlot.Builder builder = new AdSlot.Builder()
                            .setCodeId(adInstance.getCodeId())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(width, 55.0F)
                            .setImageAcceptedSize(640, 100)
                            .setAdLoadType(TTAdLoadType.PRELOAD);
                    // Rotation settings come from a JSON parameter. When it is empty or absent,
                    // the builder is sent as it is.
                    String adInfos = adInstance.getParam(StringCipher.decode(new byte[]{}, 182));
                    if (!TextUtils.isEmpty(adInfos)) {
                        // 解析json和缓存参数
                        try {
                            JSONObject jsonObject = new JSONObject(adInfos);
                            // The refresh type is required: a missing key throws JSONException,
                            // and the outer handler catches it, skips rotation and still sends the
                            // request.
                            int adRefreshType = jsonObject.getInt(StringCipher.decode(new byte[]{}, 207));
                            int adCacheSize;
                            // The cache size is optional and falls back to 0. A size of 0 never
                            // advances slotIndex, so every rotating request is pinned to the
                            // stored code id.
                            try {
                                adCacheSize = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 146));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                adCacheSize = 0;
                            }
                            if (adRefreshType == 1) {
                                // 需要轮询；
                                // 第一次初始化
                                if (banner.codeId == null) {
                                    // codeId is taken from the first rotating request and not
                                    // overwritten here, so later items with other code ids are
                                    // still pointed back at it.
                                    banner.codeId = adInstance.getCodeId();
                                }
                                // Worked case with a cache size of 3 and slotIndex at 0: the first
                                // two requests raise slotIndex to 1 and then 2. On the third
                                // request, 2 + 1 < 3 fails, so that request is pinned to the
                                // stored code id with the load sequence, and slotIndex returns to
                                // 0. isBidding is always true inside this block.
                                if (adCacheSize != 0 && adInstance.isBidding() && banner.slotIndex + 1 < adCacheSize) {
                                    // max-size不为0 & 还有剩余
                                    banner.slotIndex += 1;
                                } else {
                                    if (adInstance.isBidding()) {
                                        LogUtil.logDebug(TAG, adInstance.getSlotName() + StringDecoder.decode(new byte[]{}, 16) + adCacheSize);
                                    }
                                    // 走原始位置，不参与广告轮换；同时把当前的请求引导到正确的广告位置
                                    builder.setPrimeRit(banner.codeId);
                                    // The load sequence parameter must parse as a decimal integer.
                                    // Otherwise Integer.valueOf throws NumberFormatException, and
                                    // only JSONException is caught around this block.
                                    builder.setAdloadSeq(Integer.valueOf(adInstance.getParam(StringCipher.decode(new byte[]{}, 253))));
                                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 38) + banner.codeId + StringDecoder.decode(new byte[]{}, 242) + adInstance.getParam(StringCipher.decode(new byte[]{}, 211)));
                                    banner.slotIndex = 0;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    AdSlot adSlot = builder.build();
                    // AdLoadListener receives the banner holder and the item; openAD's bidding
                    // branch later reads the banner from expressAdMap under this item's key.
                    TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication())
                            .loadBannerExpressAd(adSlot, new AdLoadListener(banner, adInstance));
                    break;
                }
                // Non-bidding banners skip the request here; openAD requests and shows them in one
                // step.
                adInstance.notifyLoaded();
                break;
            }
            // Two type strings share the full-screen loader, matching indices 1 and 6 in
            // clearTimeOutAd.
            case 4:
            case 10:
                mHeadlinePlaqueVideo.loadAd(adInstance);
                break;
            case 5:
                // The splash loader is the shared SplashAdManager singleton, the same instance
                // that openAD, closeAD and clearTimeOutAd use.
                SplashAdManager.getInstance().loadSplashAd(adInstance);
                break;
            case 6:
                mHeadlineMsgNative.requestFeedAd(adInstance);
                break;
            case 7:
                headlineDraw.loadAd(adInstance);
                break;
            case 8:
                mHeadlineVideo.loadRewardVideo(adInstance);
                break;
            case 9:
                headlineMsgModel.loadAd(adInstance);
                break;
            default:
                // Unknown types, and hashes that fail the equals check, fail at once with the
                // item's code id, so the item still gets a callback.
                adInstance.notifyLoadFailed(adInstance.getCodeId(), StringDecoder.decode(new byte[]{}, 160));
                break;
        }
    }

    /**
     * Returns true while the splash manager's isRemoving flag is set, which happens in openAD's
     * splash branch, or while the native splash's adShown flag is set. The non-short-circuit |
     * reads both flags on every call.
     */
    @Override
    public boolean onBackPressed() {
        return SplashAdManager.getInstance().isRemoving | NativeSplashAd.getInstance().adShown;
    }

    /**
     * Shows a previously loaded item inside the host. Most branches take the cached SDK object by
     * key, report a bidding win using PreloadManager.randomScaledDown of the ad's extra-info
     * value, attach listeners and show it. The splash, native and feed-entity branches drop their
     * cache entry after use; banner, full-screen and reward entries stay until a later cleanup
     * call. Some failures report notifyShowFailed, others only log.
     */
    @Override
    public void openAD(AdItem adInstance, ActivityHost actHost) {
        String adType = adInstance.getType();
        StringBuilder logBuilder = new StringBuilder();
        BuilderText.appendLabelValue(new byte[]{}, 32, logBuilder, adType);
        LogUtil.logDebug(TAG, logBuilder.append(StringDecoder.decode(new byte[]{}, 247))
                .append(adInstance.getDescription()).toString());
        // Starts at 8 so a match on 433879839, which breaks without assigning, joins index 7 as
        // the second full-screen type.
        int i = 8;
        switch (adType.hashCode()) {
            case -2143881299:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 204))) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case -1733298371:
                if (adType.equals(StringCipher.decode(new byte[]{}, 149))) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            case -1643404568:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 78))) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case -1396342996:
                if (adType.equals(StringCipher.decode(new byte[]{}, 222))) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case -985760068:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 91))) {
                    i = 7;
                    break;
                }
                i = -1;
                break;
            case -895866265:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 223))) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 108417:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 13))) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case 112202875:
                if (adType.equals(StringCipher.decode(new byte[]{}, 12))) {
                    i = 9;
                    break;
                }
                i = -1;
                break;
            case 115328330:
                if (adType.equals(StringCipher.decode(new byte[]{}, 131))) {
                    i = 4;
                    break;
                }
                i = -1;
                break;
            case 433879839:
                if (adType.equals(StringCipher.decode(new byte[]{}, 175))) {
                    break;
                }
                i = -1;
                break;
            case 2027751386:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 220))) {
                    i = 10;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0: {
                SplashAdManager splashAdManager = SplashAdManager.getInstance();
                // Both the host and its activity are required; otherwise the failure is logged and
                // reported after this block.
                if (actHost != null && actHost.getActivity() != null) {
                    CSJSplashAd splashAd = splashAdManager.splashAds.get(adInstance.getKey());
                    // A win is reported only for a bidding item whose splash is still cached,
                    // using the Integer from its media extra info passed through randomScaledDown.
                    if (adInstance.isBidding() && splashAd != null) {
                        splashAd.win((double) PreloadManager.randomScaledDown((Integer) splashAd.getMediaExtraInfo()
                                .get(StringDecoder.decode(new byte[]{}, 214))));
                    }
                    // If no splash is cached for this key, nothing is shown and no callback fires,
                    // even though the host check passed.
                    if (splashAd != null) {
                        SplashAdManager manager = SplashAdManager.getInstance();
                        RelativeLayout layout = manager.splashLayout;
                        // drop the splash that is still on screen
                        if (layout != null) {
                            // An earlier splash layout is detached from its parent, and its item
                            // gets notifyClosed, before the new one takes over. This keeps a
                            // single splash layout on screen through this manager.
                            ViewGroup parent = (ViewGroup) layout.getParent();
                            if (parent != null) {
                                parent.removeView(manager.splashLayout);
                            }
                            manager.splashLayout = null;
                            AdItem previousAd = manager.currentAd;
                            if (previousAd != null) {
                                previousAd.notifyClosed();
                            }
                        }
                        // From here on, onBackPressed returns true because isRemoving is set.
                        manager.isRemoving = true;
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 89));
                        // currentAd and dismissed are reset for the new item before its layout is
                        // inflated; SplashAdCallback is built on this same manager.
                        manager.currentAd = adInstance;
                        manager.dismissed = false;
                        // A fresh layout is inflated from the application context and handed to
                        // the host through bindView. The container inside it receives the SDK's
                        // splash view.
                        manager.splashLayout = (RelativeLayout) View.inflate(AdManager2.getInstance().getApplication(),
                                R.layout.xps, null);
                        actHost.bindView(manager.splashLayout, StringCipher.decode(new byte[]{}, 231));
                        manager.splashContainer = (FrameLayout) manager.splashLayout.findViewById(R.id.qv3);
                        manager.splashLayout.setVisibility(View.VISIBLE);
                        manager.splashContainer.setVisibility(View.VISIBLE);
                        // The layout is also recorded by key in splashLayouts, alongside the
                        // single splashLayout field.
                        manager.splashLayouts.put(manager.currentAd.getKey(), manager.splashLayout);
                        if (manager.splashLayout == null) {
                            StringBuilder builder1 = new StringBuilder();
                            BuilderText.appendFlag(new byte[]{}, 203, builder1, false);
                            LogUtil.logDebug(TAG, builder1.append(manager.splashLayout == null).toString());
                        } else {
                            View splashView = splashAd.getSplashView();
                            // The container is emptied before the splash view is added, so views
                            // from an earlier show do not stay behind it.
                            manager.splashContainer.removeAllViews();
                            manager.splashContainer.addView(splashView);
                            splashAd.setSplashAdListener(new SplashAdCallback(manager));
                        }
                        // 清除已经展示了的缓存了
                        splashAdManager.splashAds.remove(adInstance.getKey());
                    }
                    break;
                }
                // Reached only when the host or its activity is missing.
                LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 38));
                adInstance.notifyShowFailed("", StringCipher.decode(new byte[]{}, 242));
                break;
            }
            case 1: {
                // Native Ad
                NativeAdCache mNative = this.mHeadlineNative;
                if (actHost != null && actHost.getActivity() != null) {
                    // Both the native ad and its bitmap must be cached. If either is missing,
                    // nothing is shown and no callback fires, but both entries are still removed
                    // below.
                    if (mNative.nativeAds.get(adInstance.getKey()) != null && mNative.bitmaps.get(adInstance.getKey()) != null) {
                        NativeSplashAd nativeSplashAd = NativeSplashAd.getInstance();
                        TTNativeAd ad1 = mNative.nativeAds.get(adInstance.getKey());
                        Bitmap b = mNative.bitmaps.get(adInstance.getKey());
                        // showSplash decides whether the overlay can appear. On true, the
                        // singleton sets adShown, which onBackPressed and closeAD read, stores the
                        // item in callback, which openSplash reads, and binds ad and bitmap into
                        // its views.
                        if (nativeSplashAd.showSplash(AdsSdkManager.sharedInstance().getCurrentActivity(), actHost)) {
                            nativeSplashAd.adShown = true;
                            nativeSplashAd.callback = adInstance;
                            nativeSplashAd.bindAdContent(AdsSdkManager.sharedInstance().getCurrentActivity(), ad1, b);
                        } else {
                            adInstance.notifyShowFailed("", StringDecoder.decode(new byte[]{}, 122));
                            adInstance.notifyClosed();
                        }
                    }
                    // Entries are removed whether or not the show succeeded, so each native ad is
                    // consumed by a single openAD call.
                    mNative.nativeAds.remove(adInstance.getKey());
                    mNative.bitmaps.remove(adInstance.getKey()); // 清空头条的广告缓存
                    break;
                }
                LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 18));
                adInstance.notifyShowFailed("", StringCipher.decode(new byte[]{}, 22));
                break;
            }
            case 2: {
                // Banner
                ExpressAdHolder banner = this.headlineBanner;
                // Non-bidding banners were only marked loaded in loadAD, so the request happens
                // now. It uses the same size rule but no PRELOAD load type and no rotation, and
                // ExpressAdLoadListener also receives the host.
                if (!adInstance.isBidding()) {
                    Activity activity = AdsSdkManager.sharedInstance().getCurrentActivity();
                    LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 48) + adInstance.getCodeId());
                    AdManager2.getInstance().getApplication().getResources().getDisplayMetrics();
                    float density = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics().density; // 获取设备的密度
                    int layoutMode = PromoConfig.getInstance().getLayoutMode();
                    Point screenSize = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 199) + screenSize.x);
                    int adWidth;
                    // Same width rule as loadAD: for a 720-pixel screen, mode 0 gives 720 × 13 /
                    // 32 = 292, and other modes give 720.
                    if (layoutMode == 0) {
                        int screenWidth = screenSize.x;
                        adWidth = screenWidth * 13 / 32;
                        float num = (screenWidth / 6.4F);
                        int adHeight = Math.round(num / 2);
                        LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 230));
                    } else {
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 136));
                        adWidth = screenSize.x;
                        float num = (adWidth / 6.4F);
                        int adHeight = Math.round(num);
                    }
                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 252) + adWidth);
                    int width = ExpressAdHolder.dpToPx(adWidth);
                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 181) + width);
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(adInstance.getCodeId())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(width, 55.0F)
                            .setImageAcceptedSize(640, 100)
                            .build();
                    TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication())
                            .loadBannerExpressAd(adSlot, new ExpressAdLoadListener(banner, adInstance, actHost));
                    break;
                }
                // Bidding banners were preloaded by loadAD, but showing them still needs a live
                // host and activity.
                if (actHost != null && actHost.getActivity() != null) {
                    LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 241));
                    // While ads are suspended, the show fails before any win is reported or the
                    // banner is touched.
                    if (AdManager2.getInstance().isAdSuspended()) {
                        adInstance.notifyShowFailed("", StringCipher.decode(new byte[]{}, 78));
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 200));
                        break;
                    }
                    TTNativeExpressAd bannerView = banner.expressAdMap.get(adInstance.getKey());
                    if (bannerView != null && adInstance.isBidding()) {
                        bannerView.win((double) PreloadManager.randomScaledDown((Integer) bannerView.getMediaExtraInfo()
                                .get(StringCipher.decode(new byte[]{}, 119))));
                    }
                    // A destroyed item is not rendered. Neither that case nor a missing banner
                    // sends a show callback.
                    if (bannerView != null && adInstance.getStatus() != AdItem.STATUS_DESTROYED) {
                        // ExpressAdListener and DislikeListener both get the holder and the item;
                        // the dislike callback is bound to the host's activity.
                        bannerView.setExpressInteractionListener(new ExpressAdListener(banner, adInstance, actHost));
                        bannerView.setDislikeCallback(actHost.getActivity(), new DislikeListener(banner, adInstance));
                        bannerView.render();
                    }
                    break;
                }
                LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 178));
                adInstance.notifyShowFailed("", StringCipher.decode(new byte[]{}, 69));
                break;
            }
            case 3: {
                // This type is loaded on demand, since loadAD already reported it loaded. The real
                // request is made here with a 690×690 image and one ad, and attached is set on the
                // cache before it starts.
                NativeAdCache nativeCache = this.mHeadlineNative;
                nativeCache.attached = true;
                AdSlot adSlot = new AdSlot.Builder().setCodeId(adInstance.getCodeId()).setAdCount(1)
                        .setSupportDeepLink(true).setImageAcceptedSize(690, 690).build();
                TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication())
                        .loadNativeAd(adSlot, new NativeAdLoadListener(nativeCache, adInstance, actHost));
                break;
            }
            case 6: {
                NativeAdCache nativeCache = this.mHeadlineNative;
                // The feed entity is taken from the cache's loaders map and removed at once, so it
                // is used at most once even when showing fails.
                NativeAdData entity = nativeCache.loaders.get(adInstance.getKey());
                nativeCache.loaders.remove(adInstance.getKey());
                String message;
                if (entity != null) {
                    // Needs a host and a current activity. The entity is rendered into a new
                    // NativeAdView using nativeCache.viewHeight, a close click goes to
                    // AdCloseCallback, and the view itself is registered as the clickable area.
                    if (actHost != null && AdsSdkManager.sharedInstance().getCurrentActivity() != null) {
                        int containerWidth = (int) (0 * 0.8);

                        NativeAdView feedAdView = new NativeAdView(AdsSdkManager.sharedInstance().getCurrentActivity());
                        feedAdView.renderView(entity, containerWidth, nativeCache.viewHeight);
                        feedAdView.setClickCloseListener(new AdCloseCallback(adInstance));

                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(feedAdView);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(containerWidth, nativeCache.viewHeight);
                        params.gravity = Gravity.CENTER;
                        entity.registerViews(feedAdView, clickableViews, null);
                        break;
                    }
                    // The two failure messages tell a missing host or activity apart from a
                    // missing entity.
                    message = StringDecoder.decode(new byte[]{}, 229);
                } else {
                    message = StringCipher.decode(new byte[]{}, 157);
                }
                adInstance.notifyShowFailed("", message);
                break;
            }
            case 7:
            case 8: {
                // Plaque Video
                FullScreenVideoLoader fullscreenLoader = this.mHeadlinePlaqueVideo;
                TTFullScreenVideoAd fs = fullscreenLoader.fullScreenAds.get(adInstance.getKey());
                // The win uses the Integer from the ad's media extra info passed through
                // randomScaledDown, and only when the ad is cached.
                if (adInstance.isBidding()) {
                    if (fs != null) {
                        Object obj = fs.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 143));
                        fs.win((double) PreloadManager.randomScaledDown((Integer) obj));
                    }
                }
                // A missing ad or a missing host is only logged with the tagged logger; neither
                // case sends a show-failed callback.
                if (fs == null) {
                    LogUtil.logDebugTagged(TAG, StringCipher.decode(new byte[]{}, 144));
                    break;
                }
                if (actHost == null || actHost.getActivity() == null) {
                    LogUtil.logDebugTagged(TAG, StringCipher.decode(new byte[]{}, 23));
                    break;
                }
                // The listener gets the loader and the item. The show uses the current activity
                // from AdsSdkManager rather than the host's activity.
                fs.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(fullscreenLoader, adInstance));
                fs.showFullScreenVideoAd(AdsSdkManager.sharedInstance().getCurrentActivity());
                break;
            }
            case 9: {
                // 激励视频
                RewardVideoLoader rewardVideoLoader = this.mHeadlineVideo;
                TTRewardVideoAd ttRewardVideoAd = rewardVideoLoader.rewardAds.get(adInstance.getKey());
                if (adInstance.isBidding()) {
                    if (ttRewardVideoAd != null) {
                        Object obj = ttRewardVideoAd.getMediaExtraInfo().get(StringCipher.decode(new byte[]{}, 220));
                        ttRewardVideoAd.win((double) PreloadManager.randomScaledDown((Integer) obj));
                    }
                }
                // Without a cached reward ad, or without a host and activity, the branch only logs
                // and sends no callback.
                if (ttRewardVideoAd != null) {
                    if (actHost == null || actHost.getActivity() == null) {
                        LogUtil.logDebugTagged(TAG, StringDecoder.decode(new byte[]{}, 176));
                    } else {
                        LogUtil.logDebugTagged(TAG, StringCipher.decode(new byte[]{}, 132));
                        ttRewardVideoAd.setRewardAdInteractionListener(new RewardVideoListener(rewardVideoLoader, adInstance, ttRewardVideoAd));
                        ttRewardVideoAd.setDownloadListener(new AppDownloadLogger());
                        // The listeners are set first, and the show is then posted to the current
                        // activity's UI thread through RewardVideoRunnable.
                        AdsSdkManager.sharedInstance().getCurrentActivity().runOnUiThread(new RewardVideoRunnable(ttRewardVideoAd));
                    }
                } else {
                    LogUtil.logDebugTagged(TAG, StringDecoder.decode(new byte[]{}, 10));
                }
                break;
            }
            // Indices 4, 5 and 10 have no branch, so those types get neither a show nor a callback
            // here.
            default:
                break;
        }
    }

    /**
     * Starts a launch splash outside the AdItem flow. One mode value selects the SDK splash: a
     * container view is found or inflated, given an optional card view, and loadSplashAd is called
     * with SplashLoadCallback. Any other mode shows the native splash overlay first, then either
     * loads a feed ad into it or dismisses it when a code id or app id is empty.
     */
    @Override
    public void openSplash(String codeId, String appId, String info, String mode) {
        // mode must be non-null, since equals is called on it.
        boolean equals = mode.equals(StringDecoder.decode(new byte[]{}, 125));
        // i acts as a flag in the native branch: it becomes 1 only when both ids are non-empty.
        int i = 0;
        if (equals) {
            // The result of new AdContainer() is discarded, so the code relies on the constructor
            // to set AdContainer.instance before it is read below.
            if (AdContainer.instance == null) {
                new AdContainer();
            }
            AdContainer splashLoader = AdContainer.instance;
            StringBuilder logBuilder = new StringBuilder();
            BuilderText.appendKeyValue(new byte[]{}, 206, logBuilder, codeId);
            BuilderText.appendKeyValue(new byte[]{}, 239, logBuilder, appId);
            LogUtil.logDebug(TAG, logBuilder.append(StringDecoder.decode(new byte[]{}, 123))
                    .append(info).toString());
            // Each call stores a fresh slot id and resets loaded to false; SplashLoadCallback
            // receives this same container.
            splashLoader.slotId = codeId;
            splashLoader.loaded = false;
            // The activity's own view with id kt9 is reused when present. Otherwise a new layout
            // is inflated and added at full size (-1 is MATCH_PARENT) to the ad layout returned
            // for a decoded key.
            splashLoader.adView = (RelativeLayout) AdsSdkManager.sharedInstance().getCurrentActivity()
                    .findViewById(R.id.kt9);
            if (splashLoader.adView == null) {
                splashLoader.adView = (RelativeLayout) View.inflate(AdsSdkManager.sharedInstance()
                        .getCurrentActivity(), R.layout.xps, null);
                AdManager2.getInstance().getAdLayout(StringCipher.decode(new byte[]{}, 27))
                        .addView(splashLoader.adView, new ViewGroup.LayoutParams(-1, -1));
            }
            splashLoader.container = (FrameLayout) splashLoader.adView.findViewById(R.id.qv3);
            View view = PromoConfig.getInstance()
                    .createCardView(AdsSdkManager.sharedInstance().getCurrentActivity(), false);
            // createCardView may return null, in which case the container gets no card view.
            if (view != null) {
                splashLoader.container.addView(view);
            }
            splashLoader.container.setVisibility(View.VISIBLE);
            splashLoader.container.setOnClickListener(new SplashClickListener());
            splashLoader.adView.setVisibility(View.VISIBLE);
            // The SDK is initialised with the app id before the splash request below is made.
            AdSdkInitializer.getInstance().initSdk(appId);
            LogUtil.logDebug(TAG, StringCipher.decode(new byte[]{}, 109));
            Activity activity = AdsSdkManager.sharedInstance().getCurrentActivity();
            DisplayUtils.isFeatureSupported(AdManager2.getInstance().getApplication());
            int widthPixels = AdManager2.getInstance().getApplication().getApplicationContext().getResources()
                    .getDisplayMetrics().widthPixels;
            Context application = AdManager2.getInstance().getApplication();
            float heightPixels = application.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
            // The requested height adds DisplayUtils.getResourceDimen to the screen height, and
            // the slot adds 100 more. On a 1080×2340 screen with a resource value of 63, height is
            // 2403 and the slot asks for 1080×2503.
            int height = (int) (DisplayUtils.getResourceDimen(application) + heightPixels);
            DisplayUtils.pxToDp(AdManager2.getInstance().getApplication(), height);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(widthPixels, height + 100)
                    .setAdLoadType(TTAdLoadType.LOAD).setSupportDeepLink(true).build();
            LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 193));
            // Uses LOAD rather than PRELOAD and passes 5000 as the load timeout in milliseconds.
            TTAdSdk.getAdManager().createAdNative(activity)
                    .loadSplashAd(adSlot, new SplashLoadCallback(splashLoader), 5000);
        } else {
            NativeSplashAd nativeSplashAd = NativeSplashAd.getInstance();
            LogUtil.logDebug(StringCipher.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 139));
            // If showSplash returns false, nothing further happens: no request and no callback.
            if (nativeSplashAd.showSplash(AdsSdkManager.sharedInstance().getCurrentActivity(), null)) {
                nativeSplashAd.adShown = true;
                StringBuilder logBuilder = new StringBuilder();
                BuilderText.appendKeyValue(new byte[]{}, 253, logBuilder, appId);
                LogUtil.logDebug(TAG, logBuilder.append(StringCipher.decode(new byte[]{}, 205)).append(codeId).toString());
                // Both ids must be non-empty. Otherwise the overlay is dismissed, and any item
                // left in callback by an earlier openAD gets show-failed and then closed.
                if (codeId != null && codeId.length() != 0 && appId != null && appId.length() != 0) {
                    i = 1;
                } else {
                    nativeSplashAd.dismiss(false);
                }
                if (i == 0) {
                    AdItem callback = nativeSplashAd.callback;
                    if (callback != null) {
                        callback.notifyShowFailed("", StringCipher.decode(new byte[]{}, 15));
                        nativeSplashAd.callback.notifyClosed();
                    }
                } else {
                    // The image size follows the overlay's isLandscape flag: 1080×1920 when false,
                    // 1920×1080 when true. slotId is stored before FeedAdLoader2 receives the
                    // overlay, the code id and the activity.
                    AdSdkInitializer.getInstance().initSdk(appId);
                    Activity activity = AdsSdkManager.sharedInstance().getCurrentActivity();
                    AdSlot adSlot = (!nativeSplashAd.isLandscape
                            ? new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            : new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                            .setImageAcceptedSize(1920, 1080)).setAdCount(1).build();
                    nativeSplashAd.slotId = codeId;
                    TTAdSdk.getAdManager().createAdNative(activity)
                            .loadFeedAd(adSlot, new FeedAdLoader2(nativeSplashAd, codeId, activity));
                }
            }
        }
    }

    /**
     * Ends an item's display according to its type. Splash and native overlays are torn down
     * through their singletons, and banner and native entries are handed to their owners for
     * removal. Some types only notify, and the full-screen types also finish the current activity.
     * The reward branch removes the cached ad without notifying, and hash 2027751386 has no
     * branch.
     */
    @Override
    public void closeAD(AdItem adInstance) {
        String adType = adInstance.getType();
        StringBuilder logBuilder = new StringBuilder();
        BuilderText.appendKeyValue(new byte[]{}, 223, logBuilder, adType);
        LogUtil.logDebug(TAG, logBuilder.append(StringCipher.decode(new byte[]{}, 134))
                .append(adInstance.getDescription()).toString());
        // Starts at 8 so a match on 433879839 joins index 7: both clear fullScreenAds and finish
        // the current activity.
        int i = 8;
        switch (adType.hashCode()) {
            case -2143881299:
                if (adType.equals(StringCipher.decode(new byte[]{}, 113))) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case -1733298371:
                if (adType.equals(StringCipher.decode(new byte[]{}, 204))) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            case -1643404568:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 122))) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case -1396342996:
                if (adType.equals(StringCipher.decode(new byte[]{}, 64))) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case -985760068:
                if (adType.equals(StringCipher.decode(new byte[]{}, 173))) {
                    i = 7;
                    break;
                }
                i = -1;
                break;
            case -895866265:
                if (adType.equals(StringCipher.decode(new byte[]{}, 129))) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 108417:
                if (adType.equals(StringCipher.decode(new byte[]{}, 82))) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case 3091780:
                if (adType.equals(StringCipher.decode(new byte[]{}, 160))) {
                    i = 10;
                    break;
                }
                i = -1;
                break;
            case 112202875:
                if (adType.equals(StringCipher.decode(new byte[]{}, 187))) {
                    i = 9;
                    break;
                }
                i = -1;
                break;
            case 115328330:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 19))) {
                    i = 4;
                    break;
                }
                i = -1;
                break;
            case 433879839:
                if (adType.equals(StringCipher.decode(new byte[]{}, 207))) {
                    break;
                }
                i = -1;
                break;
            case 2027751386:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 190))) {
                    i = 11;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                SplashAdManager.getInstance().closeSplash(adInstance);
                adInstance.notifyClosed();
                break;
            case 1: {
                // notifyComplete is sent only if the overlay was marked shown, so closing one that
                // never appeared yields only notifyClosed.
                if (NativeSplashAd.getInstance().adShown) {
                    adInstance.notifyComplete();
                }
                NativeSplashAd nativeSplashAd = NativeSplashAd.getInstance();
                // Clearing adShown also stops onBackPressed from returning true on account of this
                // overlay; the root view is removed and a running countdown cancelled.
                nativeSplashAd.adShown = false;
                ScreenUtils.removeView(nativeSplashAd.rootLayout);
                CountdownArcView countdownView = nativeSplashAd.countDownView;
                if (countdownView != null) {
                    countdownView.cancelCountdown();
                }
                // rootLayout is set to null only after its view has been removed from the screen.
                nativeSplashAd.rootLayout = null;
                adInstance.notifyClosed();
                break;
            }
            case 2:
                headlineBanner.removeAd(adInstance);
                break;
            case 3:
                mHeadlineNative.clearNativeAd(adInstance);
                break;
            case 4:
                LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 223));
                adInstance.notifyClosed();
                break;
            case 5:
                LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 143));
                adInstance.notifyClosed();
                break;
            case 6:
                // This type reports completion before it reports close.
                adInstance.notifyComplete();
                adInstance.notifyClosed();
                break;
            case 7:
            case 8:
                // Besides dropping the cached full-screen ad, finish is called on whichever
                // activity AdsSdkManager reports as current at close time.
                mHeadlinePlaqueVideo.fullScreenAds.remove(adInstance.getKey());
                AdsSdkManager.sharedInstance().getCurrentActivity().finish();
                break;
            case 9:
                // The reward ad is only dropped from the cache; no close callback is sent from
                // here.
                mHeadlineVideo.rewardAds.remove(adInstance.getKey());
                break;
            case 10:
                adInstance.notifyClosed();
                break;
            // Index 11 (hash 2027751386) and unknown types close nothing and send no callback.
            default:
                break;
        }
    }
}
