/*
 * Receives load and render results for a splash ad and drives the AdContainer passed in. Each
 * failure is reported as a FAIL event for the container's slotId and removes the ad view. A
 * successful render reports SUCCESS, puts the SDK's splash view into the container and registers a
 * listener for click, show and close. A successful load on its own only logs, since the view is
 * added in onSplashRenderSuccess.
 */
package app.ads.feed;

import android.view.View;

import app.ads.manager.AdItem;
import app.codec.StringDecoder;
import app.util2.LogUtil;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.strings.codec.text.TextDecoder;

public class SplashLoadCallback implements TTAdNative.CSJSplashAdListener {

    public final AdContainer host;

    public SplashLoadCallback(AdContainer host) {
        this.host = host;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 125));

    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {


        LogUtil.logDebug(HeadlineAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 43) + csjAdError.getCode()
                + StringDecoder.decode(new byte[]{}, 160) + csjAdError.getMsg());

        AdItem.reportEvent(TextDecoder.decode(new byte[]{}, 62), AdItem.SplashAdEvent.FAIL, host.slotId);

        host.removeAdView();
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 233) + csjAdError.getMsg()
                + TextDecoder.decode(new byte[]{}, 135) + csjAdError.getCode());

        AdItem.reportEvent(TextDecoder.decode(new byte[]{}, 190), AdItem.SplashAdEvent.FAIL, host.slotId);

        host.removeAdView();
    }

    @Override
    public void onSplashRenderSuccess(final CSJSplashAd ad) {

        // 成功加载广告后的操作
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 205) + ad.getInteractionType());

        AdItem.reportEvent(TextDecoder.decode(new byte[]{}, 135), AdItem.SplashAdEvent.SUCCESS, host.slotId);

        // If the container's adView was cleared before rendering finished, the splash view is not
        // added and no interaction listener is registered, though SUCCESS has already been
        // reported.
        if (host.adView == null) {
            LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 248) + false + (host.adView == null));
            return;
        }
        // 获取SplashView
        View splashView = ad.getSplashView();
        // 将splashView 添加到你的容器里
        host.container.removeAllViews();
        host.container.addView(splashView);
        // 设置广告互动监听回调
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 233));
                AdItem.reportEvent(StringDecoder.decode(new byte[]{}, 132), AdItem.SplashAdEvent.CLICK, host.slotId);
            }

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                LogUtil.logDebug(HeadlineAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 219));
                // attached is set only here, once the SDK reports the ad as shown, not when the
                // view is added to the container.
                host.attached = true;
                AdItem.reportEvent(StringDecoder.decode(new byte[]{}, 131), AdItem.SplashAdEvent.SHOW, host.slotId);

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 239));
                // A close removes the ad view the same way a failure does, whatever the int
                // argument holds.
                host.removeAdView();
            }
        });
    }


}
