/*
 * Receives SDK callbacks for one interstitial load and forwards them to the AdItem it was created
 * for, sharing the loader's loadedAds map and pendingQueue. For a bidding item, a cache success
 * installs a WinFailCallback and submits the parsed eCPM as the bid; a non-bidding item becomes
 * ready at once. A request failure drops the ad from loadedAds, and closing an ad starts loading
 * the next queued item.
 */
package ad.bidding.express;

import android.text.TextUtils;

import app.ads.manager.AdItem;
import app.util2.LogUtil;

import com.text.codec.util.StringDecoder;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.app.shell.BaiduAdapter;

import app.codec.Base64DecoderKt;
import app.util.text.BuilderStringDecryptor.TextBuilder;

public class ExpressAdListener implements ExpressInterstitialListener {
    public final ExpressInterstitialLoader loader;
    public final AdItem adItem;

    /**
     * 广告素材缓存成功回调
     */
    @Override
    public void onAdCacheSuccess() {
        LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171)+adItem.getId());
        /**
         * 竞价
         * 1、判断是否参加竞价
         * 2、竞价成功回调
         * 3、竞价失败回调
         */
        if (adItem.isBidding()) {   // 参与竞价
            // loadAd stores the ad under this id before calling load(), so the lookup normally
            // finds it here.
            ExpressInterstitialAd ad = loader.loadedAds.get(adItem.getId());
            // The callback is set before the bid is submitted, so it is already in place when
            // submitBidPrice runs.
            adItem.setBidCallback(new WinFailCallback( this));
            if (ad == null || TextUtils.isEmpty(ad.getECPMLevel())) {
                adItem.onLoadFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76));
            } else {
                // For example, an eCPM level of "350" submits a bid of 350; the item becomes ready
                // only later, through WinFailCallback.onWin.
                int ad_price = Integer.parseInt(ad.getECPMLevel());
                adItem.submitBidPrice(ad_price);
            }
        } else {
            // A non-bidding item skips the auction and is marked ready immediately.
            adItem.onReady();
        }
    }

    /**
     * 广告素材缓存失败回调
     */
    @Override
    public void onAdCacheFailed() {
        LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97));
        adItem.onLoadFailed("", StringDecoder.decode(new byte[]{}, 38));
    }

    /**
     * 广告加载成功回调
     */
    @Override
    public void onADLoaded() {
        // onLoaded is reported before the eCPM check, for bidding and non-bidding items alike.
        adItem.onLoaded();
        if (adItem.isBidding()) { // 参与竞价时上报ecpm
            if (TextUtils.isEmpty(loader.loadedAds.get(adItem.getId()).getECPMLevel())) {
                LogUtil.logDebugText(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 66));
            } else {
                // A bidding item sends the SDK's eCPM as a string, while a non-bidding item sends
                // its configured price instead.
                Inspent.tjEvent(adItem, Integer.parseInt(loader.loadedAds.get(adItem.getId()).getECPMLevel())+"");
            }
        } else {
            Inspent.tjEvent(adItem, adItem.getPrice()+"");
        }

        LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201));
    }

    /**
     * 广告曝光成功回调
     */
    @Override
    public void onADExposed() {
        adItem.onShown();
        // Inspent普通展示回调
        Inspent.tjShowEvent(adItem);
    }

    /**
     * 广告请求失败回调
     * @param code 错误码
     * @param message 错误消息
     */
    @Override
    public void onAdFailed(int code, String message) {
        LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184)+message);
        // The failed ad is dropped from the shared map before the item is told of the failure.
        loader.loadedAds.remove(adItem.getId());
        adItem.onLoadFailed(""+code, message);
    }

    /**
     * 无广告返回回调
     * @param code 错误码
     * @param message 错误消息
     */
    @Override
    public void onNoAd(int code, String message) {
        // onNoAd only logs; the item is not marked as failed here.
        LogUtil.logDebug(BaiduAdapter.TAG, TextBuilder.fromInt(code).append(StringDecoder.decode(new byte[]{}, 201)).append(message).toString());
    }

    /**
     * 广告曝光失败回调
     */
    @Override
    public void onADExposureFailed() {
        LogUtil.logDebug(BaiduAdapter.TAG,StringDecoder.decode(new byte[]{}, 71));
    }

    /**
     * 广告页面点击回调
     */
    @Override
    public void onAdClick() {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 195));
        adItem.onClicked();
    }

    /**
     * 落地页关闭回调
     */
    @Override
    public void onLpClosed() {
        LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183));
    }

    /**
     * 广告关闭后回调
     */
    @Override
    public void onAdClose() {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 85));
        adItem.onClosed();
        // The item is told it was closed before it is told it completed.
        adItem.onCompleted();
        // 加载队列中等待的下一个广告
        if (loader.pendingQueue.size() > 0) {
            // The head of the queue is loaded first and then removed; if loadAd queues it again,
            // it is appended at the end, so removing index 0 still drops the old entry.
            loader.loadAd(loader.pendingQueue.get(0));
            loader.pendingQueue.remove(0);
        }
    }

    public ExpressAdListener(ExpressInterstitialLoader loader, AdItem adItem) {
        this.loader = loader;
        this.adItem = adItem;
    }
}
