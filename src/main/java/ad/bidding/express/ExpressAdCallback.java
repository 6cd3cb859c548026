/*
 * Receives Baidu express-ad load results for one AdItem. On a non-empty result it stores the first
 * response in the holder's responses under the item's key, calls onAdLoaded, records an event with
 * a price, wraps the express view in NativeAdData and calls render() after attaching an
 * ExpressInteractionHandler. The render outcome then reaches that handler. Both failure callbacks
 * pass the code, as a string, and the message to the item's onLoadFail.
 */
package ad.bidding.express;

import android.text.TextUtils;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.NativeAdData;
import app.codec.Base64DecoderKt;
import app.codec.text.BuilderStringDecoder;
import app.util2.LogUtil;

import com.app.shell.BaiduAdapter;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.internal.Inspent;
import com.codec.text.util.StringDecoder;

import java.util.List;

/**
 * ExpressInteractionHandler reads loader.tag, loader.responses and adHandler through this
 * instance, so both fields must stay set.
 */
public class ExpressAdCallback implements BaiduNativeManager.ExpressAdListener {
    public final ExpressBidHolder loader;
    public final AdItem adHandler;

    public ExpressAdCallback(ExpressBidHolder helper, AdItem handler) {
        this.loader = helper;
        this.adHandler = handler;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        LogUtil.logDebug(loader.tag, StringDecoder.decode(new byte[]{}, 25) + list.size());
        // An empty list does nothing, so the item gets neither onAdLoaded nor onLoadFail from this
        // call; responses after the first are ignored.
        if (list.size() > 0) {
            ExpressResponse expressResponse = list.get(0);
            //保存到内存
            loader.responses.put(adHandler.getKey(), expressResponse);
            adHandler.onAdLoaded();
            // Bidding items report the response's own eCPM level, and an empty level is only
            // logged with no event; non-bidding items report their configured ecpm as a string,
            // e.g. 150 becomes "150".
            if(adHandler.isBidding()) {
                if (TextUtils.isEmpty(expressResponse.getECPMLevel())) {
                    LogUtil.logDebugText(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53));
                } else {
                    Inspent.tjEvent(adHandler, expressResponse.getECPMLevel());
                }
            } else {
                Inspent.tjEvent(adHandler, adHandler.getEcpm() + "");
            }

            //渲染view
            NativeAdData nativeAdData = new NativeAdData(AdManager2.getInstance().getApplication(), adHandler);
            nativeAdData.setAdSource(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46));
            nativeAdData.setAdView(expressResponse.getExpressAdView());

            // 注册交互回调
            expressResponse.setInteractionListener(new ExpressInteractionHandler(this, nativeAdData, expressResponse));
            // Runs after the listener is attached, so onAdRenderSuccess or onAdRenderFail in the
            // handler receives the result.
            expressResponse.render();
        }
    }

    @Override
    public void onNoAd(int i, String s, ExpressResponse expressResponse) {
        LogUtil.logDebug(loader.tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60) + s);
        // The int code becomes a string, e.g. 40000 becomes "40000", matching what onNativeFail
        // reports.
        this.adHandler.onLoadFail(i + "", s);
    }

    @Override
    public void onNativeFail(int i, String s, ExpressResponse expressResponse) {
        StringBuilder builder = new StringBuilder();
        BuilderStringDecoder.appendDecoded(new byte[]{}, 229, builder, s);
        LogUtil.logWarn(loader.tag, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33)).append(i).toString());
        this.adHandler.onLoadFail(i + "", s);
    }

    @Override
    public void onVideoDownloadSuccess() {
    }


    @Override
    public void onLpClosed() {
        LogUtil.logDebug(loader.tag, StringDecoder.decode(new byte[]{}, 251));
    }

    @Override
    public void onVideoDownloadFailed() {
    }
}
