/*
 * Connects the app's ad manager to the Ks ad SDK (KsAdSDK). loadAD turns an AdItem into a KsScene
 * and hands the SDK a listener for that ad format; openAD looks up the loaded SDK ad in the
 * matching agent's adMap by AdItem.getAdKey() and shows it; closeAD and clearTimeOutAd remove that
 * entry again. The agent fields are null until init runs, so init must come before loadAD, openAD,
 * closeAD or clearTimeOutAd. loadAD also does nothing until AdResponseBase.ready is true; the SDK
 * is started through AdResponseBase.initSdk from loadAdSource or openSplash. openSplash is a
 * separate splash path that uses the Level2 singleton rather than the ksSpalshAgent field.
 */
package com.ixdetec;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;

import adapter.kuaishou.agent.impl.AdReport;
import adapter.kuaishou.agent.impl.AdResponseBase;
import adapter.kuaishou.agent.impl.ApkInfoCache;
import adapter.kuaishou.agent.impl.AppContext;
import adapter.kuaishou.agent.impl.CacheManager;
import adapter.kuaishou.agent.impl.CallOptions;
import adapter.kuaishou.agent.impl.CityListFragment;
import adapter.kuaishou.agent.impl.CityResult;
import adapter.kuaishou.agent.impl.DrawAdLoadListener;
import adapter.kuaishou.agent.impl.FieldAlias;
import adapter.kuaishou.agent.impl.FullScreenVideoListener;
import adapter.kuaishou.agent.impl.InterstitialLoadListener;
import adapter.kuaishou.agent.impl.Level2;
import adapter.kuaishou.agent.impl.LoadCityCoroutine;
import adapter.kuaishou.agent.impl.MessageModelAgent;
import adapter.kuaishou.agent.impl.NativeAdPresenter;
import adapter.kuaishou.agent.impl.RouteFactory;
import adapter.kuaishou.agent.impl.backgroundTime;
import adapter.kuaishou.agent.impl.launMidRate;
import app.ads.base.lifecycle.tracker.ActivityTracker;
import app.util2.LogUtil;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.manager.AdParams;
import app.ads.manager.BaseAdPlatform;
import app.box.ad.AdWidthHelper;
import app.box.ad.PreloadManager;
import app.ads.core.widget.FeedAdContainer;
import app.text.builder.helper.StringBuilders;
import app.text.codec.cipher.impl.StringCipher;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.ad.interstitial.b_2;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.KsGroupAgent;
import com.bellanix.device.DeviceInfo;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaishouAdAdapter extends  BaseAdPlatform {

    /**
     * Log tag used by every log call in this class except the reward-video extra-data debug line.
     */
    public static String TAG="ad-kuaishou";
    private static final String adapterName = StringDecoder.decode(new byte[]{}, 245);

    /**
     * One agent per ad format. openAD, closeAD and clearTimeOutAd read and remove SDK ad objects
     * in each agent's adMap, keyed by AdItem.getAdKey(). The loadAD listeners receive these same
     * instances. ksMsgModelAgent and ksDrawAgent are created in init but never read here.
     */
    private Level2 ksSpalshAgent;
    private CityResult ksMsgNativeAgent;
    private LoadCityCoroutine ksPlaqueAgent;
    private launMidRate ksVideoAgent;
    private CacheManager ksPlaqueVideoAgent;
    private MessageModelAgent ksMsgModelAgent;
    private RouteFactory ksDrawAgent;

    @Override
    public String getName() {
        return StringCipher.decode(new byte[]{}, 245);
    }

    @Override
    public void loadAdSource(AdParams adParams) {
        //初始化广告SDK
        //参数:上下文、AppId(取自adParams)
        AdResponseBase.initSdk(AdManager2.getInstance().getApplication(), adParams.getAppId());
    }

    @Override
    public boolean init(Activity act) {
        // Each call builds new agents, so ads already held in the previous agents' maps can no
        // longer be reached.
        ksVideoAgent = new launMidRate();
        ksPlaqueAgent = new LoadCityCoroutine();
        ksMsgModelAgent = new MessageModelAgent();
        ksDrawAgent = new RouteFactory();
        ksSpalshAgent = new Level2();
        ksMsgNativeAgent = new CityResult();
        ksPlaqueVideoAgent = new CacheManager();
        super.init(act);
        return true;
    }

    @Override
    public void checkAD(AdItem ad) {

    }

    /**
     * 实现该广告的加载流程
     */
    @Override
    public void loadAD(AdItem ad) {
        LogUtil.logDebug(TAG,StringCipher.decode(new byte[]{}, 93)+ad.getType());

        //判断SDK是否初始化
        if(!AdResponseBase.ready) return;


        // Records the slot's ad type before the format is matched, so even unmatched types get
        // recorded.
        KsGroupAgent.setAdType(ad.getSlotId(),ad.getType());
        //类型名为加密字符串，先按hash匹配
        String type = ad.getType();
        int index = -1;
        // Two-step string match: a hash hit alone leaves index at -1 unless equals also succeeds.
        // Index numbers are local to this method and differ from those in openAD, closeAD and
        // clearTimeOutAd.
        switch (type.hashCode()){
            case -985760068:
                if (type.equals(StringCipher.decode(new byte[]{}, 217))) index = 0;
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, 249))) index = 1;
                break;
            case 108417:
                if (type.equals(StringCipher.decode(new byte[]{}, 66))) index = 2;
                break;
            case 3091780:
                if (type.equals(StringDecoder.decode(new byte[]{}, 211))) index = 3;
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 27))) index = 4;
                break;
            case 115328330:
                if (type.equals(StringCipher.decode(new byte[]{}, 192))) index = 5;
                break;
            case 433879839:
                if (type.equals(StringCipher.decode(new byte[]{}, 125))) index = 6;
                break;
            case 2027751386:
                if (type.equals(StringCipher.decode(new byte[]{}, 96))) index = 7;
                break;
        }
        switch (index){
            case 0: {//插屏
                // Interstitial, native, draw, reward and feed scenes use the code id. Splash and
                // full-screen use the slot id with whitespace trimmed.
                long slotId = Long.parseLong(ad.getCodeId());
                KsScene scene = new KsScene.Builder(slotId).build();
                // The listener gets ksPlaqueAgent, whose adMap openAD and closeAD later read for
                // this ad key.
                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(ksPlaqueAgent, ad));
                break;
            }
            case 1: {//启动广告
                KsScene scene = new KsScene.Builder(Long.parseLong(ad.getSlotId().trim())).build();
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new AppContext(ksSpalshAgent, ad));
                break;
            }
            case 2: {//信息流（单条）
                // adNum(1) asks the SDK for a single native ad per load.
                KsScene scene = new KsScene.Builder(Long.parseLong(ad.getCodeId())).adNum(1).build();
                KsAdSDK.getLoadManager().loadNativeAd(scene, new FieldAlias(ksMsgNativeAgent, ad));
                break;
            }
            case 3: {
                KsScene scene = new KsScene.Builder(Long.parseLong(ad.getCodeId())).adNum(1).build();
                // Unlike the other formats, the draw listener receives only the AdItem and no
                // agent.
                KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadListener(ad));
                break;
            }
            case 4: {//视频
                long slotId = Long.parseLong(ad.getCodeId());
                // The trade id and custom data are packed into a JSON string, because the reward
                // callback extra data is a String-to-String map.
                JSONObject extraData = new JSONObject();
                try {
                    extraData.put("tradeId", ad.getTradeId());
                    extraData.put("", ad.getCustomData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> map = new HashMap<>();
                // thirdUserId comes from the device-level user id, not from the AdItem.
                map.put("thirdUserId", DeviceInfo.getUserId());
                map.put("extraData", extraData.toString());
                LogUtil.logDebug("SHLogUtil", DeviceInfo.getUserId() + "+++" + extraData.toString());
                KsScene scene = new KsScene.Builder(slotId).rewardCallbackExtraData(map).build();
                KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new backgroundTime(ksVideoAgent, ad));
                break;
            }
            case 5: {//信息流（列表）
                // The "width" param must be a numeric string. For example, "360" requests width
                // 360, while "0" falls back to AdWidthHelper.getDefaultWidth().
                int width = Integer.valueOf((String) ad.getParams().get("width"));
                if (width == 0) {
                    width = AdWidthHelper.getDefaultWidth();
                }
                LogUtil.logDebug(TAG, "trueWidth = " + width);
                KsScene scene = new KsScene.Builder(Long.parseLong(ad.getCodeId())).width(width).adNum(1).build();
                // The container is built on the application context and styled "model" before
                // loading, and the listener gets both the container and the ad.
                FeedAdContainer feedAdContainer = new FeedAdContainer(AdManager2.getInstance().getApplication(), ad);
                feedAdContainer.setStyle("model");
                KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new ApkInfoCache(ad, feedAdContainer));
                break;
            }
            case 6: {//全屏视频
                long slotId = Long.parseLong(ad.getSlotId().trim());
                // Orientation here comes from ksPlaqueVideoAgent.getOrientation with a null
                // activity. openAD asks again with the container's activity.
                KsScene scene = new KsScene.Builder(slotId).screenOrientation(ksPlaqueVideoAgent.getOrientation(null))
                        .build();
                KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new AdReport(ksPlaqueVideoAgent, ad));
                break;
            }
            // This type is recognised but loads nothing and fires no callback.
            case 7:
                break;
            default:
                // Only types that match no case reach here and receive onAdError.
                ad.onAdError("", StringCipher.decode(new byte[]{}, 84));
                break;
        }
    }

    /**
     * 实现该广告的打开操作
     */
    @Override
    public void openAD(AdItem ad, ActivityHost container) {
        LogUtil.logDebug(TAG,StringCipher.decode(new byte[]{}, 82)+ad.getType());

        String type = ad.getType();
        int index = -1;
        // Only four formats can be shown here. For any other type, including native, draw and
        // feed, nothing happens and no callback fires.
        switch (type.hashCode()){
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 135))) index = 2;
                break;
            case -895866265:
                if (type.equals(StringCipher.decode(new byte[]{}, 203))) index = 0;
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 107))) index = 4;
                break;
            case 433879839:
                if (type.equals(StringCipher.decode(new byte[]{}, 210))) index = 3;
                break;
        }
        switch (index){
            case 2: {//插屏
                // The interstitial stays in adMap after showing. closeAD or clearTimeOutAd removes
                // it later.
                KsInterstitialAd interstitialAd = ksPlaqueAgent.adMap.get(ad.getAdKey());
                KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                String sourceType = ad.getSourceType();
                // Sound is off only for source types "plaquevideo_plaque" and
                // "rewardvideo_plaque". Any other source type, such as "plaque", plays with sound.
                KsVideoPlayConfig config = builder.videoSoundEnable(!(sourceType.equals("plaquevideo_plaque")
                        || sourceType.equals("rewardvideo_plaque"))).build();
                if (interstitialAd != null) {
                    if (ad.isBidding()) {
                        // When bidding, the ad's own eCPM is passed through
                        // PreloadManager.randomScaledDown before being set as the bid.
                        interstitialAd.setBidEcpm(PreloadManager.randomScaledDown(interstitialAd.getECPM()));
                    }
                    interstitialAd.setAdInteractionListener(new CityListFragment(ad));
                    // The container's activity only gates showing. The ad is actually shown on
                    // ActivityTracker's current top activity.
                    if (container != null && container.getActivity() != null) {
                        KsGroupAgent.tjShowEvent(ad);
                        LogUtil.logInfo(TAG,
                                StringBuilders.create("KsInterstitialAdAgent show with Activity : ")
                                .append(ActivityTracker.getInstance().getTopActivity()).toString());
                        interstitialAd.showInterstitialAd(ActivityTracker.getInstance().getTopActivity(), config);
                    } else {
                        // In this branch the ad is not shown and no show-error callback is sent.
                        LogUtil.logDebug(TAG, "KsInterstitialAdAgent    container is null");
                    }
                } else {
                    LogUtil.logError(TAG, "KsInterstitialAdAgent    Video is null or is not enable");
                    ad.onShowError("", "Video is null or is not enable");
                }
                break;
            }
            case 4: {//视频
                // The entry is taken out of the map before any check, so a fetched reward video
                // can be shown at most once, and a disabled one is dropped too.
                KsRewardVideoAd videoAd = ksVideoAgent.adMap.get(ad.getAdKey());
                ksVideoAgent.adMap.remove(ad.getAdKey());
                if (videoAd != null && videoAd.isAdEnable()) {
                    // The shared agent's rewarded flag is cleared before each show, because every
                    // reward video uses the same ksVideoAgent.
                    ksVideoAgent.rewarded = false;
                    // Starts from the application's configuration and prefers the container
                    // activity's configuration when one exists. Landscape there makes the video
                    // play in landscape.
                    Configuration configuration = AdManager2.getInstance().getApplication().getResources().getConfiguration();
                    if (container != null && container.getActivity() != null) {
                        configuration = container.getActivity().getResources().getConfiguration();
                    }
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                            .showLandscape(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            .videoSoundEnable(true)
                            .build();
                    // The interaction listener is attached even if no activity exists and the show
                    // is skipped.
                    videoAd.setRewardAdInteractionListener(new NativeAdPresenter(ksVideoAgent, ad));
                    if (container != null && container.getActivity() != null) {
                        if (ad.isBidding()) {
                            videoAd.setBidEcpm(PreloadManager.randomScaledDown(videoAd.getECPM()));
                        }
                        KsGroupAgent.tjShowEvent(ad);
                        // Shown on the container's own activity, unlike the interstitial, which
                        // uses the tracker's top activity.
                        videoAd.showRewardVideoAd(container.getActivity(), config);
                    } else {
                        LogUtil.logDebug(TAG, "KSAgent     container is null");
                    }
                } else {
                    LogUtil.logError(TAG, "KSAgent     Video is null or is not enable");
                    ad.onShowError("", "Video is null or is not enable");
                }
                break;
            }
            case 0: {//启动广告
                KsSplashScreenAd splashAd = ksSpalshAgent.adMap.get(ad.getAdKey());
                // Removed before the null check, so a splash ad is consumed by the first open
                // attempt.
                ksSpalshAgent.adMap.remove(ad.getAdKey());
                if (splashAd != null) {
                    if (ad.isBidding()) {
                        splashAd.setBidEcpm(PreloadManager.randomScaledDown(splashAd.getECPM()));
                    }
                    // Display is delegated to the Level2 singleton, together with the AdItem and
                    // container.
                    Level2.getInstance().showSplash(ad, container, splashAd);
                } else {
                    ad.onShowError("", "ksSplashScreenAd is null");
                }
                break;
            }
            case 3: {//全屏视频
                KsFullScreenVideoAd fullScreenVideoAd = ksPlaqueVideoAgent.adMap.get(ad.getAdKey());
                // The state entry for this key is set to FALSE and kept, while the ad itself is
                // removed from adMap.
                ksPlaqueVideoAgent.stateMap.put(ad.getAdKey(), Boolean.FALSE);
                ksPlaqueVideoAgent.adMap.remove(ad.getAdKey());
                if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
                    if (ad.isBidding()) {
                        fullScreenVideoAd.setBidEcpm(PreloadManager.randomScaledDown(fullScreenVideoAd.getECPM()));
                    }
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(ksPlaqueVideoAgent, ad));
                    KsGroupAgent.tjShowEvent(ad);
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true)
                            .showLandscape(ksPlaqueVideoAgent.getOrientation(container.getActivity()) == 2).build();
                    fullScreenVideoAd.showFullScreenVideoAd(container.getActivity(), config);
                } else {
                    LogUtil.logError(TAG, "KSAgent     Full screen video is null or is not enable");
                    ad.onShowError("", "Full screen video is null or is not enable");
                }
                break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * 实现该广告的关闭操作
     */
    @Override
    public void closeAD(AdItem ad) {
        LogUtil.logDebug(TAG,StringCipher.decode(new byte[]{}, 11)+ad.getType());

        String type = ad.getType();
        int index = -1;
        // Only two types are handled. For every other type, closeAD does nothing.
        switch (type.hashCode()){
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 29))) index = 2;
                break;
            case 108417:
                if (type.equals(StringCipher.decode(new byte[]{}, 36))) index = 1;
                break;
        }
        switch (index){
            case 2: {
                LogUtil.logInfo(TAG, "KsInterstitialAdAgent closeIntersitial");
                KsInterstitialAd interstitialAd = ksPlaqueAgent.adMap.get(ad.getAdKey());
                // Removed before any dismissal, so even when the dialog cannot be reached the
                // entry is gone.
                ksPlaqueAgent.adMap.remove(ad.getAdKey());
                // Only when the SDK ad is a b_2 instance is a declared field read reflectively. If
                // reflection throws, the trace is printed, dialog stays null and no callback
                // fires.
                if (interstitialAd instanceof b_2) {
                    //通过反射取出插屏弹窗并关闭
                    Object dialog = null;
                    try {
                        Field declaredField = b_2.class.getDeclaredField("");
                        declaredField.setAccessible(true);
                        dialog = declaredField.get(interstitialAd);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    // onAdDismiss and then onAdClose fire only after the dialog has actually been
                    // dismissed.
                    if (dialog instanceof Dialog) {
                        ((Dialog) dialog).dismiss();
                        ad.onAdDismiss();
                        ad.onAdClose();
                    }
                }
                break;
            }
            case 1:
                // For this type, only the close callback fires. Nothing is removed from any agent
                // map.
                ad.onAdClose();
                break;
        }
    }

    @Override
    public void clearTimeOutAd(AdItem adItem) {
        String type = adItem.getType();
        int index = -1;
        // Five formats are cleaned up. Draw, feed and the type that loadAD matches without loading
        // anything are not handled here.
        switch (type.hashCode()){
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 75))) index = 0;
                break;
            case -895866265:
                if (type.equals(StringCipher.decode(new byte[]{}, 254))) index = 1;
                break;
            case 108417:
                if (type.equals(StringCipher.decode(new byte[]{}, 124))) index = 2;
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 233))) index = 3;
                break;
            case 433879839:
                if (type.equals(StringCipher.decode(new byte[]{}, 254))) index = 4;
                break;
        }
        switch (index){
            case 0: {
                KsInterstitialAd interstitialAd = ksPlaqueAgent.adMap.get(adItem.getAdKey());
                // When bidding, the shared failedReason is overwritten with a
                // PreloadManager.randomScaledUp value of this ad's eCPM and then reported as an
                // exposure failure. The map entry is removed whether or not the ad was bidding.
                if (adItem.isBidding()) {
                    ksPlaqueAgent.failedReason.winEcpm = PreloadManager.randomScaledUp(interstitialAd.getECPM());
                    interstitialAd.reportAdExposureFailed(2, ksPlaqueAgent.failedReason);
                }
                ksPlaqueAgent.adMap.remove(adItem.getAdKey());
                break;
            }
            case 1: {
                KsSplashScreenAd splashAd = ksSpalshAgent.adMap.get(adItem.getAdKey());
                if (adItem.isBidding()) {
                    // Level2.failedReason is static, so every Level2 instance shares and
                    // overwrites it.
                    Level2.failedReason.winEcpm = PreloadManager.randomScaledUp(splashAd.getECPM());
                    splashAd.reportAdExposureFailed(2, Level2.failedReason);
                }
                ksSpalshAgent.adMap.remove(adItem.getAdKey());
                break;
            }
            case 2:
                if (adItem.isBidding()) {
                    // The native ad is looked up in adMap twice, once for its eCPM and once for
                    // the report.
                    ksMsgNativeAgent.failedReason.winEcpm = PreloadManager.randomScaledUp(ksMsgNativeAgent.adMap.get(adItem.getAdKey())
                            .getECPM());
                    ksMsgNativeAgent.adMap.get(adItem.getAdKey())
                            .reportAdExposureFailed(2, ksMsgNativeAgent.failedReason);
                }
                ksMsgNativeAgent.adMap.remove(adItem.getAdKey());
                break;
            case 3: {
                KsRewardVideoAd videoAd = ksVideoAgent.adMap.get(adItem.getAdKey());
                if (adItem.isBidding()) {
                    ksVideoAgent.failedReason.winEcpm = PreloadManager.randomScaledUp(videoAd.getECPM());
                    videoAd.reportAdExposureFailed(2, ksVideoAgent.failedReason);
                }
                ksVideoAgent.adMap.remove(adItem.getAdKey());
                break;
            }
            case 4: {
                KsFullScreenVideoAd fullScreenVideoAd = ksPlaqueVideoAgent.adMap.get(adItem.getAdKey());
                if (adItem.isBidding()) {
                    ksPlaqueVideoAgent.failedReason.winEcpm = PreloadManager.randomScaledUp(fullScreenVideoAd.getECPM());
                    fullScreenVideoAd.reportAdExposureFailed(2, ksPlaqueVideoAgent.failedReason);
                }
                ksPlaqueVideoAgent.adMap.remove(adItem.getAdKey());
                break;
            }
        }
    }

    @Override
    public void openSplash(String code, String appId, String appKey, String bakup) {
        // Splash is loaded only when both code and appId are non-null. appKey and bakup are not
        // read.
        Level2 splashAgent = Level2.getInstance();
        LogUtil.logDebug(TAG, "KSSpalsh   openSplash - id = " + code + " appId = " + appId);
        if (code != null && appId != null) {
            LogUtil.logDebug(TAG, "KSSpalsh   Start load Splash");
            // Stores the code in a static field on Level2 before the SDK is started with the given
            // appId.
            Level2.splashCode = code;
            AdResponseBase.initSdk(AdManager2.getInstance().getApplication(), appId);
            KsScene scene = new KsScene.Builder(Long.parseLong(code)).build();
            // The CallOptions listener wraps the Level2 singleton rather than the ksSpalshAgent
            // field, so openAD's adMap lookup does not cover this load.
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new CallOptions(splashAgent));
        } else {
            LogUtil.logDebug(TAG, "KSSpalsh   appId or code is null");
        }
    }



}
