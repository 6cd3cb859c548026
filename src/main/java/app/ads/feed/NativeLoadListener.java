/*
 * Receives the result of one express ad request for an AdItem. Errors and empty results fail the
 * item. Otherwise the first ad is stored in the loader under the item's slot id, wrapped in a
 * NativeAdData and an ExpressInteractionHandler, and rendered. The rest of the flow then continues
 * in that handler's callbacks.
 */
package app.ads.feed;

import android.text.TextUtils;

import com.text.core.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.ads.core.nativead.NativeAdData;
import app.codec.builder.decode.BuilderStringDecryptor;

public class NativeLoadListener implements TTAdNative.NativeExpressAdListener {
    public final NativeExpressAdLoader owner;
    public final AdItem adItem;

    public NativeLoadListener(NativeExpressAdLoader NativeExpressAdLoader, AdItem AdItem) {
        owner = NativeExpressAdLoader;
        adItem = AdItem;
    }

    @Override
    public void onError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 21, builder, code);
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143)).append(message).toString());
        adItem.onLoadFailed(String.valueOf(code), message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is used, matching the single-ad request built by the loader.
        if (ads.size() <= 0 || ads.get(0) == null) {
            adItem.onLoadFailed("", StringDecoder.decode(new byte[]{}, 166));
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        adItem.onLoaded();
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29)))) {
            String dataId = (String) ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198));
            adItem.putExtra(StringDecoder.decode(new byte[]{}, 137), dataId);
        }
        // For bidding items a media extra value is turned into text with +"", so a missing value
        // becomes the text null.
        Inspent.tjEvent(adItem, adItem.isBidding() ? ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207)) + "" : adItem.getAdType() + "");

        // Stored before rendering so the handler and its callbacks can find the ad by slot id.
        owner.ads.put(adItem.getSlotId(), ad);
        NativeAdData adData = new NativeAdData(AdManager2.getInstance().getApplication(), adItem);
        adData.setRenderType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215));
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 30));
        ExpressInteractionHandler miniCardHandler = new ExpressInteractionHandler(this, adData, ad);
        // The listener is set before render() so that render success or failure reaches the
        // handler.
        ad.setExpressInteractionListener(miniCardHandler);
        ad.render();
    }
}
