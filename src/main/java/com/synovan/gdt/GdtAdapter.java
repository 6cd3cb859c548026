/*
 * Connects one ad SDK to the shared BaseAdPlatform contract by sending each AdItem to an agent
 * object chosen by its type string. init builds the agent objects, loadAdSource applies a privacy
 * setting and starts the SDK, and openSplash picks one of two splash singletons. loadAD, openAD,
 * closeAD and clearTimeOutAd each turn the item's type into a small case code through a hashCode
 * switch guarded by equals, then call the matching agent. The agent fields stay null until init
 * runs, so these four methods depend on init having been called first. The splash branches go
 * through getInstance singletons and do not depend on init.
 */
package com.synovan.gdt;

import app.common.strings.builder.TextBuilder;
import app.codec.Base64DecoderKt;
import ad.nativeexpress.BannerAdManager;
import ad.nativeexpress.GdtInterstitialAdapter;
import ad.nativeexpress.InterstitialAdManager;
import ad.nativeexpress.NativeAdManager;
import ad.nativeexpress.NativeExpressLoader;
import ad.nativeexpress.NativeSplashAd;
import ad.nativeexpress.RewardVideoLoader;
import ad.nativeexpress.SdkInitializer;
import ad.nativeexpress.SplashAdManager;
import app.ads.manager.AdItem;
import app.ads.manager.AdParams;
import app.ads.manager.ActivityHost;
import app.ads.manager.BaseAdPlatform;
import app.util2.LogUtil;

import android.app.Activity;

import com.strings.crypt.core.StringDecoder;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;

public class GdtAdapter extends BaseAdPlatform {
    /**
     * Decoded once when the class is initialized, from the given byte array and key.
     */
    private static final String adapterName = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 4);
    /**
     * Public and static, decoded once at class initialization like adapterName.
     */
    public static final String TAG = StringDecoder.decode(new byte[] {}, 190);
    /**
     * This field and the five agent fields below are assigned only in init and stay null before
     * it.
     */
    private BannerAdManager mGDTBannerAgent;
    /**
     * Reached from loadAD, closeAD and clearTimeOutAd but never from openAD.
     */
    private NativeAdManager mGDTMsgNativeAgent;
    /**
     * Reached only from loadAD and clearTimeOutAd.
     */
    private NativeExpressLoader mGDTNativeExpressAgent;
    private InterstitialAdManager mGDTPlaqueAgent;
    /**
     * Used by all four routing methods: fetchAd on load, showAd on open, release on close and
     * loadAd on timeout.
     */
    private GdtInterstitialAdapter mGDTPlaqueVideoAgent;
    private RewardVideoLoader mGDTVideoAgent;

    /**
     * Left empty, so checking an item has no effect for this platform.
     */
    @Override
    public void checkAD(AdItem adItem) {
    }

    @Override
    public String getName() {
        // The name is decoded again on every call rather than cached.
        return StringDecoder.decode(new byte[] {}, 173);
    }

    @Override
    public boolean onBackPressed() {
        // The non-short-circuit | reads both singletons every time; the result is true while
        // either splash flag is set.
        if (SplashAdManager.getInstance().adShowing | NativeSplashAd.getInstance().showing) {
            return true;
        }
        return false;
    }

    @Override
    public boolean init(Activity activity) {
        // The base class is set up before any agent is built.
        super.init(activity);
        // Each agent is created fresh, so a second init call replaces the earlier agents and
        // whatever state they held.
        this.mGDTVideoAgent = new RewardVideoLoader();
        this.mGDTNativeExpressAgent = new NativeExpressLoader();
        this.mGDTMsgNativeAgent = new NativeAdManager();
        this.mGDTPlaqueAgent = new InterstitialAdManager();
        this.mGDTPlaqueVideoAgent = new GdtInterstitialAdapter();
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 158), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 55));
        this.mGDTBannerAgent = new BannerAdManager();
        // Always reports success, since no step here signals failure.
        return true;
    }

    @Override
    public void loadAD(AdItem adItem) {
        // A null type would throw at type.hashCode() below, because nothing checks for it.
        String type = adItem.getType();
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 200), TextBuilder.concatDecoded(new byte[] {}, 175, new StringBuilder(), type));
        // 65535 is the no-match sentinel for a char: no case label in the second switch equals it,
        // so an unknown type reaches default and nothing is loaded.
        char c = 65535;
        // Map the ad type to the agent that loads it
        switch (type.hashCode()) {
            case -1733298371:
                // The equals check guards against a different string with the same hash; on a
                // mismatch, c keeps the sentinel.
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 104))) {
                    c = 0;
                    break;
                }
                break;
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[] {}, 201))) {
                    c = 1;
                    break;
                }
                break;
            case -985760068:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 31))) {
                    c = 2;
                    break;
                }
                break;
            case -895866265:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 148))) {
                    c = 3;
                    break;
                }
                break;
            case 108417:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 1))) {
                    c = 4;
                    break;
                }
                break;
            case 3091780:
                if (type.equals(StringDecoder.decode(new byte[] {}, 21))) {
                    c = 5;
                    break;
                }
                break;
            case 112202875:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 62))) {
                    c = 6;
                    break;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decode(new byte[] {}, 223))) {
                    c = 7;
                    break;
                }
                break;
            case 433879839:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 25))) {
                    c = 8;
                    break;
                }
                break;
            case 2027751386:
                if (type.equals(StringDecoder.decode(new byte[] {}, 240))) {
                    c = '\t';
                    break;
                }
                break;
        }
        // Example: a type whose hash is 108417 and which equals its decoded key sets c to 4. Case
        // 4 shares a branch with 5, so the item goes to loadNativeAd. The pairs 0 with 8, 4 with 5
        // and 6 with 9 each send two type strings to one agent.
        switch (c) {
            case 0:
            case 8:
                this.mGDTPlaqueVideoAgent.fetchAd(adItem);
                return;
            case 1:
                this.mGDTBannerAgent.refreshBanner(adItem);
                return;
            case 2:
                this.mGDTPlaqueAgent.loadAd(adItem);
                return;
            case 3:
                // Preloading goes through the splash singleton rather than an agent field, so this
                // branch works even before init.
                SplashAdManager.getInstance().preloadAd(adItem);
                return;
            case 4:
            case 5:
                this.mGDTMsgNativeAgent.loadNativeAd(adItem);
                return;
            case 6:
            case 9:
                this.mGDTVideoAgent.queueAd(adItem);
                return;
            case 7:
                this.mGDTNativeExpressAgent.loadAd(adItem);
                return;
            default:
                return;
        }
    }

    @Override
    public void openSplash(String str, String str2, String str3, String str4) {
        // str4 selects the splash implementation, and a null str4 throws here. The first three
        // arguments pass unchanged to whichever singleton is picked.
        if (str4.equals(StringDecoder.decode(new byte[] {}, 148))) {
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 118), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 29));
            SplashAdManager.getInstance().fetchAd(str, str2, str3);
            return;
        }
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 42), StringDecoder.decode(new byte[] {}, 109));
        // Any str4 other than the decoded value falls back to NativeSplashAd.
        NativeSplashAd.getInstance().loadAd(str, str2, str3);
    }

    @Override
    public void loadAdSource(AdParams adParams) {
        // One key is set to false, and the map is handed to the SDK's GlobalSetting before
        // SdkInitializer runs.
        HashMap<String, Boolean> hashMap = new HashMap<>();
        hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 128), false);
        GlobalSetting.setAgreeReadPrivacyInfo(hashMap);
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 196), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 189));
        // The click URL from AdParams is the only value passed to the initializer.
        SdkInitializer.initSdk(adParams.getClickUrl());
    }

    @Override
    public void openAD(AdItem adItem, ActivityHost activityHost) {
        String type = adItem.getType();
        StringBuilder builder = new StringBuilder();
        // The log text is built in one StringBuilder: a decoded prefix with the type, then a
        // decoded separator and the ad id.
        TextBuilder.appendDecodedValue(new byte[] {}, 124, builder, type);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 213), builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 149)).append(adItem.getAdId()).toString());
        // Same sentinel as in loadAD. Every hash label here also appears in loadAD, but no branch
        // reaches mGDTMsgNativeAgent or mGDTNativeExpressAgent.
        char c = 65535;
        // Map the ad type to the agent that shows it
        switch (type.hashCode()) {
            case -1733298371:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 49))) {
                    c = 0;
                    break;
                }
                break;
            case -1396342996:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 12))) {
                    c = 1;
                    break;
                }
                break;
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[] {}, 102))) {
                    c = 2;
                    break;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[] {}, 85))) {
                    c = 3;
                    break;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[] {}, 199))) {
                    c = 4;
                    break;
                }
                break;
            case 433879839:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 67))) {
                    c = 5;
                    break;
                }
                break;
            case 2027751386:
                if (type.equals(StringDecoder.decode(new byte[] {}, 116))) {
                    c = 6;
                    break;
                }
                break;
        }
        // Cases 0 and 5 both go to mGDTPlaqueVideoAgent and cases 4 and 6 to mGDTVideoAgent. Each
        // call also receives the ActivityHost.
        switch (c) {
            case 0:
            case 5:
                this.mGDTPlaqueVideoAgent.showAd(adItem, activityHost);
                return;
            case 1:
                this.mGDTBannerAgent.attachBanner(adItem, activityHost);
                return;
            case 2:
                this.mGDTPlaqueAgent.showAd(adItem, activityHost);
                return;
            case 3:
                // The splash singleton receives the same item and host, independent of the agent
                // fields.
                SplashAdManager.getInstance().showCachedAdOn(adItem, activityHost);
                return;
            case 4:
            case 6:
                this.mGDTVideoAgent.showWithActivity(adItem, activityHost);
                return;
            default:
                return;
        }
    }

    @Override
    public void closeAD(AdItem adItem) {
        String type = adItem.getType();
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendDecoded(new byte[] {}, 175, builder, type);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 248), builder.append(StringDecoder.decode(new byte[] {}, 145)).append(adItem.getAdId()).toString());
        // Matching hashes here set codes from 0 to 9 in a different order than loadAD, but the
        // ladder below acts only on 0, 2, 5, 6 and 8.
        char c = 65535;
        // Map the ad type to the agent that closes it; types without a closing agent are ignored
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(StringDecoder.decode(new byte[] {}, 164))) {
                    c = 3;
                    break;
                }
                break;
            case -1733298371:
                if (type.equals(StringDecoder.decode(new byte[] {}, 226))) {
                    c = 7;
                    break;
                }
                break;
            case -1643404568:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 10))) {
                    c = 1;
                    break;
                }
                break;
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[] {}, 124))) {
                    c = 2;
                    break;
                }
                break;
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[] {}, 81))) {
                    c = 6;
                    break;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[] {}, 196))) {
                    c = 0;
                    break;
                }
                break;
            case 108417:
                if (type.equals(StringDecoder.decode(new byte[] {}, 162))) {
                    c = 5;
                    break;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[] {}, 109))) {
                    c = '\t';
                    break;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decode(new byte[] {}, 234))) {
                    c = 4;
                    break;
                }
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[] {}, 236))) {
                    c = '\b';
                    break;
                }
                break;
            case 2027751386:
                if (type.equals(StringDecoder.decode(new byte[] {}, 113))) {
                    // On a match, c is left at 65535, so this type falls through the ladder with
                    // no call, just like an unmatched one.
                    break;
                }
                break;
        }
        // The nested ifs act as a switch. Code 0 reaches dismissItem at the bottom, 2 closes the
        // banner, 5 releases the message-native ad, 8 releases the plaque-video item and 6 closes
        // the plaque ad. Codes 1, 3, 4, 7, 9 and the sentinel reach the innermost plain return.
        if (c != 0) {
            if (c != 2) {
                if (c != 5) {
                    if (c != '\b') {
                        if (c == 6) {
                            this.mGDTPlaqueAgent.closeAd(adItem);
                            return;
                        }
                        return;
                    }
                    this.mGDTPlaqueVideoAgent.release(adItem);
                    return;
                }
                this.mGDTMsgNativeAgent.releaseAd(adItem);
                return;
            }
            this.mGDTBannerAgent.closeBanner(adItem);
            return;
        }
        // Reached only when c is 0, and it goes through the splash singleton.
        SplashAdManager.getInstance().dismissItem(adItem);
    }

    @Override
    public void clearTimeOutAd(AdItem adItem) {
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 77), StringDecoder.decode(new byte[] {}, 225));
        String type = adItem.getType();
        // There is no case label here for the hashes -1733298371, 3091780 or 2027751386, so a type
        // with one of those hashes reaches default.
        char c = 65535;
        // Map the ad type to the agent that drops its timed-out ad
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[] {}, 206))) {
                    c = 0;
                    break;
                }
                break;
            case -985760068:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 26))) {
                    c = 1;
                    break;
                }
                break;
            case -895866265:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 165))) {
                    c = 2;
                    break;
                }
                break;
            case 108417:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 161))) {
                    c = 3;
                    break;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[] {}, 176))) {
                    c = 4;
                    break;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decode(new byte[] {}, 243))) {
                    c = 5;
                    break;
                }
                break;
            case 433879839:
                if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 180))) {
                    c = 6;
                    break;
                }
                break;
        }
        // Each code maps to exactly one call, with no shared branches. The agent methods differ,
        // e.g. showBanner for the banner agent and loadAd for the plaque-video agent.
        switch (c) {
            case 0:
                this.mGDTBannerAgent.showBanner(adItem);
                return;
            case 1:
                this.mGDTPlaqueAgent.reloadAd(adItem);
                return;
            case 2:
                // Splash timeouts go to the singleton's onBidLoss, so this case does not depend on
                // init.
                SplashAdManager.getInstance().onBidLoss(adItem);
                return;
            case 3:
                this.mGDTMsgNativeAgent.onAdLost(adItem);
                return;
            case 4:
                // The reward-video agent gets notifyLoss, while the native-express agent in case 5
                // gets releaseAd.
                this.mGDTVideoAgent.notifyLoss(adItem);
                return;
            case 5:
                this.mGDTNativeExpressAgent.releaseAd(adItem);
                return;
            case 6:
                this.mGDTPlaqueVideoAgent.loadAd(adItem);
                return;
            default:
                return;
        }
    }
}
