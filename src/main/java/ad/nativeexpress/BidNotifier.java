/*
 * Looks up the ad object stored in a SparseArray under an AdItem's index and, for bidding items,
 * tells that ad whether it won or lost an auction, logging the lookup first. Both methods pick a
 * path by comparing the ad's simple class name with decoded strings. Splash, interstitial and
 * reward video ads share one LiteAbstractAD call made after the branch. Banner and native express
 * views are notified inside their own branch and return early. Unmatched types only log a warning.
 */
package ad.nativeexpress;

import app.common.util.codec.strings.TextDecoder;
import app.ads.manager.AdItem;
import app.box.ad.PreloadManager;
import app.util2.LogUtil;

import android.util.SparseArray;

import com.guard.strings.codec.StringDecoder;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

// Reports bidding wins and losses to the ad objects held in the sparse array.
public class BidNotifier {

    /**
     * Does nothing for a null item. Otherwise the ad at adItem.getAdIndex() must be present,
     * because its class is read for the two debug logs before the bidding check.
     */
    public void reportWin(SparseArray recycle, AdItem adItem) {
        if(adItem != null) {
            Object ad = recycle.get(adItem.getAdIndex());

            LogUtil.logDebug(TextDecoder.decode(new byte[]{}, 57), adItem.getName() + StringDecoder.decode(new byte[]{}, 24) + ad.getClass().getSimpleName());
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 198), adItem.getName() + TextDecoder.decode(new byte[]{}, 189) + ad.getClass().getName());
            // Items that are not bidding get only the debug logs and no notification.
            if(adItem.isBidding()) {
                String simpleName = ad.getClass().getSimpleName();
                LiteAbstractAD liteAd;
                // Matching is by getSimpleName, so a class whose simple name differs from the
                // decoded strings, such as a subclass, falls through to the warning branch.
                if (simpleName.equals(TextDecoder.decode(new byte[]{}, 35))) {
                    liteAd = (SplashAD) ad;
                } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 9))) {
                    liteAd = (UnifiedInterstitialAD) ad;
                } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 229))) {
                    ((UnifiedBannerView) ad).sendWinNotification(((UnifiedBannerView) ad).getECPM());
                    return;
                } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 49))) {
                    ((NativeExpressADView) ad).sendWinNotification(((NativeExpressADView) ad).getECPM());
                    return;
                } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 182))) {
                    liteAd = (RewardVideoAD) ad;
                } else {
                    // Unknown ad types are logged with their simple name and skipped, with no
                    // notification sent.
                    LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 215) + ad.getClass().getSimpleName());
                    return;
                }
                // Only the splash, interstitial and reward video branches reach this line, and
                // each assigns liteAd, so the win is reported at the ad's own eCPM.
                liteAd.sendWinNotification(liteAd.getECPM());
            }
        }
    }

    /**
     * Mirrors reportWin's lookup, logging and dispatch, but sends a loss notification whose price
     * comes from the ad's eCPM.
     */
    public void reportLoss(SparseArray recycle, AdItem adItem) {
        if(adItem != null) {
            Object ad = recycle.get(adItem.getAdIndex());

            LogUtil.logDebug(TextDecoder.decode(new byte[]{}, 51), adItem.getName() + StringDecoder.decode(new byte[]{}, 97) + ad.getClass().getSimpleName());
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 52), adItem.getName() + StringDecoder.decode(new byte[]{}, 202) + ad.getClass().getName());
            if(adItem.isBidding()) {
                String simpleName = ad.getClass().getSimpleName();
                LiteAbstractAD liteAd;
                String adnId;
                if (simpleName.equals(TextDecoder.decode(new byte[]{}, 240))) {
                    LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 164));
                    liteAd = (SplashAD) ad;
                    // adnId becomes the third argument of the shared sendLossNotification call,
                    // and each LiteAbstractAD branch sets its own decoded value.
                    adnId = TextDecoder.decode(new byte[]{}, 144);
                } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 180))) {
                    LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 59));
                    liteAd = (UnifiedInterstitialAD) ad;
                    adnId = StringDecoder.decode(new byte[]{}, 94);
                } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 168))) {
                    ((UnifiedBannerView) ad).sendLossNotification(PreloadManager.randomScaledUp(((UnifiedBannerView) ad).getECPM()), 1, StringDecoder.decode(new byte[]{}, 185));
                    LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 250), TextDecoder.decode(new byte[]{}, 234));
                    // The banner loss uses PreloadManager.randomScaledUp of its eCPM and reason
                    // code 1, the same form as the shared call below.
                    return;
                } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 141))) {
                    ((NativeExpressADView) ad).sendLossNotification(PreloadManager.randomScaledUp(((NativeExpressADView) ad).getECPM()), 1, StringDecoder.decode(new byte[]{}, 148));
                    LogUtil.logWarn(TextDecoder.decode(new byte[]{}, 250), TextDecoder.decode(new byte[]{}, 8));
                    return;
                } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 2))) {
                    LogUtil.logWarn(TextDecoder.decode(new byte[]{}, 26), TextDecoder.decode(new byte[]{}, 169));
                    liteAd = (RewardVideoAD) ad;
                    adnId = TextDecoder.decode(new byte[]{}, 66);
                } else {
                    LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 85) + ad.getClass().getSimpleName());
                    return;
                }
                // Every branch that reaches this line has set both liteAd and adnId. The reported
                // price is PreloadManager.randomScaledUp applied to the ad's own eCPM, with reason
                // code 1.
                liteAd.sendLossNotification(PreloadManager.randomScaledUp(liteAd.getECPM()), 1, adnId);
            }
        }
    }
}
