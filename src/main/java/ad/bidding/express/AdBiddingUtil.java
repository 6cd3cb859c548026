/*
 * Builds the parameter map sent with a bidding result, and reports lost bids back to ad SDK
 * objects kept in a SparseArray. reportBiddingFailure looks up the ad by the item's id and picks
 * the SDK type by instanceof. It derives a loss price from the ad's eCPM level through
 * PreloadManager.randomScaledUp and passes buildReportParams(..., false, price) to that ad's
 * biddingFail. Afterwards the entry is removed from the array, so a later lookup by that id
 * returns null. Subclasses inherit reportBiddingFailure and supply their own arrays.
 */
package ad.bidding.express;

import android.util.SparseArray;

import com.text.codec.util.StringDecoder;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.app.shell.BaiduAdapter;

import app.ads.manager.AdItem;
import app.box.ad.PreloadManager;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import java.util.LinkedHashMap;
import java.util.Random;

/**
 * 广告竞价
 */

public class AdBiddingUtil {
    /**
     * 构建竞价结果上报参数
     * @param type
     * @param isWin
     * @param price
     * @return
     */
    public static LinkedHashMap<String,Object> buildReportParams(String type, boolean isWin,
                                                                 int price) {
        // A LinkedHashMap keeps insertion order, so the entries come out in the order they are put
        // below.
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        // Seconds since the epoch serve as the id, so two calls within the same second produce the
        // same value.
        long biddingId = System.currentTimeMillis()/1000;
        params.put(StringDecoder.decode(new byte[]{}, 61), biddingId);
        int mediaType = 3;
        params.put(StringDecoder.decode(new byte[]{}, 168), mediaType);
        // nextInt(3) yields 0 to 2, so the stored value is 1, 2 or 3.
        int randomType = new Random().nextInt(3) + 1;
        params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), randomType);
        // 根据广告类型确定取值，未匹配时为 2
        int slotType;
        // The branches are tested in order and the first match wins; for example, a type equal to
        // the first constant gets 6, and one equal to either of the next two gets 4.
        if (type.equals(StringDecoder.decode(new byte[]{}, 108))) {
            slotType = 6;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 155))
                || type.equals(StringDecoder.decode(new byte[]{}, 71))) {
            slotType = 4;
        } else {
            slotType = 2;
        }
        params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230), slotType);
        // The price is stored exactly as passed in; on a win nothing is added after this entry.
        params.put(StringDecoder.decode(new byte[]{}, 17), price);
        // 竞价失败时附加失败信息
        if (!isWin) {
            // Loss entries are appended after the common ones; if a key here equals an earlier
            // key, put replaces that value but keeps its original position in the map.
            params.put(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 245));
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), 1);
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168), 2);
        }
        return params;
    }

    /**
     * 上报竞价失败，并从缓存中移除该广告
     * @param array
     * @param adItem
     */
    public void reportBiddingFailure(SparseArray array, AdItem adItem) {
        // A null item is ignored entirely, so nothing is reported and nothing is removed.
        if (adItem != null) {
            Object ad = array.get(adItem.getId());
            LogUtil.logDebug(BaiduAdapter.TAG,
                    adItem.getName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182) + ad.getClass().getSimpleName());
            // Only bidding items get a loss report; non-bidding items go straight to removal.
            if (adItem.isBidding()) {
                if (ad instanceof SplashAd) {
                    SplashAd splashAd = (SplashAd) ad;
                    // The eCPM level is parsed as a decimal int, and a non-numeric level makes
                    // parseInt throw before biddingFail or the removal runs; the reported price is
                    // the scaled value, not the raw eCPM.
                    int lossPrice = PreloadManager.randomScaledUp(Integer.parseInt(splashAd.getECPMLevel()));
                    // For every ad type the second argument of biddingFail is passed as null.
                    splashAd.biddingFail(buildReportParams(StringDecoder.decode(new byte[]{}, 228), false, lossPrice),
                            null);
                } else if (ad instanceof RewardVideoAd) {
                    RewardVideoAd rewardVideoAd = (RewardVideoAd) ad;
                    int lossPrice = PreloadManager.randomScaledUp(Integer.parseInt(rewardVideoAd.getECPMLevel()));
                    rewardVideoAd.biddingFail(buildReportParams(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), false, lossPrice), null);
                } else if (ad instanceof NativeResponse) {
                    NativeResponse nativeResponse = (NativeResponse) ad;
                    int lossPrice = PreloadManager.randomScaledUp(Integer.parseInt(nativeResponse.getECPMLevel()));
                    nativeResponse.biddingFail(buildReportParams(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), false, lossPrice), null);
                } else if (ad instanceof ExpressInterstitialAd) {
                    ExpressInterstitialAd interstitialAd = (ExpressInterstitialAd) ad;
                    int lossPrice = PreloadManager.randomScaledUp(Integer.parseInt(interstitialAd.getECPMLevel()));
                    interstitialAd.biddingFail(buildReportParams(StringDecoder.decode(new byte[]{}, 123), false, lossPrice),
                            null);
                } else if (ad instanceof FullScreenVideoAd) {
                    FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd) ad;
                    int lossPrice = PreloadManager.randomScaledUp(Integer.parseInt(fullScreenVideoAd.getECPMLevel()));
                    fullScreenVideoAd.biddingFail(buildReportParams(StringDecoder.decode(new byte[]{}, 154),
                            false, lossPrice), null);
                } else if (ad instanceof ExpressResponse) {
                    ExpressResponse expressResponse = (ExpressResponse) ad;
                    int lossPrice = PreloadManager.randomScaledUp(Integer.parseInt(expressResponse.getECPMLevel()));
                    expressResponse.biddingFail(buildReportParams(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), false, lossPrice), null);
                } else {
                    // An unrecognised type is only logged; no report is sent, but the entry is
                    // still removed below.
                    LogUtil.logDebugText(BaiduAdapter.TAG,
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155) + ad.getClass().getSimpleName());
                }
            }
            // Removal comes after the report, so the ad is still in the array while biddingFail
            // runs.
            array.remove(adItem.getId());
        }
    }
}
