/*
 * Handles the result of an express draw-feed ad request and turns the first returned ad into a
 * NativeAdData that is reported through the AdItem. On error, the code and message are forwarded.
 * On success, the item is marked loaded, video and interaction listeners are attached, and
 * render() is started. The rendered view, its size and the registrar are set on the NativeAdData
 * only when rendering succeeds, and the data is then handed to adItem.onRenderReady. Clicks and
 * shows are forwarded to the item.
 */
package app.ads.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.codec.text.strings.cipher.StringCipher;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.NativeAdData;
import app.util2.LogUtil;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.app.shell.HeadlineAdAdapter;
import com.shield.text.codec.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * 拉取广告监听器
 */
public class ExpressDrawFeedLoader$NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * The item that receives every load, click, show and render outcome from this listener.
     */
    public final AdItem adItem;

    public ExpressDrawFeedLoader$NativeExpressLoadListener(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public void onError(int i, String s) {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 197) + s);
        // The numeric code is turned into a string because onLoadFailed takes both values as
        // strings; for example, code 5 becomes "5".
        adItem.onLoadFailed(i + "", s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty list only logs and returns, so adItem receives neither onLoaded nor
        // onLoadFailed in that case.
        if (ads.isEmpty()) {
            LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 88));
            return;
        }
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 68));
        // The item is marked loaded before rendering, so a later render failure leaves it loaded
        // but never render-ready.
        adItem.onLoaded();
        final NativeAdData nativeAd = new NativeAdData(AdManager2.getInstance().getApplication(), adItem);
        nativeAd.setRenderType(StringCipher.decodeAndDecrypt(new byte[]{}, 178));

        // Only the first ad is used, which matches the single-ad count set in the request slot.
        TTNativeExpressAd expressAd = ads.get(0);

        // The extra value is copied only when the media extra map exists and holds a non-empty
        // string under the looked-up key.
        if (expressAd != null && expressAd.getMediaExtraInfo() != null) {
            if (!TextUtils.isEmpty((String) expressAd.getMediaExtraInfo().get(StringCipher.decodeAndDecrypt(new byte[]{}, 235)))) {
                adItem.setExtra(StringCipher.decodeAndDecrypt(new byte[]{}, 8), (String) expressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 57)));
            }
        }

        expressAd.setVideoAdListener(new ExpressDrawFeedLoader$NativeExpressLoadListener$ExpressVideoListener());

        expressAd.setCanInterruptVideoPlay(true); // 设置广告播放期间如Home键时打断播放

        //视频广告点击和展示回调
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adItem.onClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                adItem.onShown();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(HeadlineAdAdapter.TAG, StringCipher.decodeAndDecrypt(new byte[]{}, 110) + width + StringDecoder.decode(new byte[]{}, 23) + height);

                // Stores the rendered width and height as decimal strings in the ad info map; for
                // example, 360.0 becomes "360.0".
                HashMap<String, String> map = nativeAd.getAdInfo().getMap();
                map.put(StringDecoder.decode(new byte[]{}, 77), String.valueOf(width));
                map.put(StringDecoder.decode(new byte[]{}, 21), String.valueOf(height));

                nativeAd.setMediaView(view);
                nativeAd.setRegisterListener(new ExpressDrawFeedLoader$NativeExpressLoadListener$NoOpAdRegistrar());

                // The extra lookup is repeated after rendering and before onRenderReady is called.
                if (expressAd != null && expressAd.getMediaExtraInfo() != null) {
                    if (!TextUtils.isEmpty((String) expressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 241)))) {
                        adItem.setExtra(StringDecoder.decode(new byte[]{}, 85), (String) expressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 143)));
                    }
                }
                // Called last, so the NativeAdData already carries its view, size entries and
                // registrar when adItem receives it.
                adItem.onRenderReady(nativeAd);
            }
        });

        // Render results arrive through the interaction listener set above. Because onRenderFail
        // is empty, a failed render is never reported to adItem.
        expressAd.render();
    }

}
