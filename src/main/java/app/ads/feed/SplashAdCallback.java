/*
 * Receives the SDK's splash ad events and relays them to the AdItem held as
 * SplashAdManager.currentAd. Clicks, shows and closes are forwarded to that item, and a close also
 * removes the splash view. When no current ad is set, clicks and shows are only tracked as events
 * with an empty code id, and a close does nothing.
 */
package app.ads.feed;

import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;

import app.ads.manager.AdItem;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.util2.MainThread2;
import com.shield.text.codec.StringDecoder;

public class SplashAdCallback implements CSJSplashAd.SplashAdListener {
    /**
     * Shared manager whose currentAd and isShowing fields these callbacks read and write.
     */
    public final SplashAdManager splashHolder;

    @Override
    public void onSplashAdClick(CSJSplashAd splashAd) {

        LogUtil.logDebug(HeadlineAdAdapter.TAG,Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));
        if (splashHolder.currentAd != null) {
            splashHolder.currentAd.notifyClick();
        } else {
            AdItem.track(StringDecoder.decodeAndDecrypt(new byte[]{}, 82),AdItem.SplashAdEvent.powerConnected, "");
        }

    }

    @Override
    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG,StringDecoder.decodeAndDecrypt(new byte[]{}, 206));
        if (splashHolder.currentAd != null) {
            splashHolder.currentAd.notifyClosed();
            // The item is notified before its view is removed from the manager.
            splashHolder.removeSplashView(splashHolder.currentAd);
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd splashAd) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
        // Set before the null check, so the manager is marked as showing even without a current
        // ad.
        splashHolder.isShowing = true;
        if (splashHolder.currentAd != null) {
            splashHolder.currentAd.notifyShown();
            Inspent.tjShowEvent(splashHolder.currentAd);
            //开始计时
            MainThread2.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    boolean showing = splashHolder.isShowing;
                }
            },6000L);
        } else {
            AdItem.track(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120),AdItem.SplashAdEvent.LoadCityCoroutine, "");
        }
    }
    public SplashAdCallback(SplashAdManager splashHolder){
        this.splashHolder = splashHolder;
    }
}
