/*
 * Handles the result of a native express ad request for one AdItem. On error it logs the code and
 * message and reports a load failure. On success it reports the load, takes the first ad in the
 * list, sends a tracking event and copies one media-extra value onto the item. It then installs a
 * bid callback and, if the price entry is present, stores the ad's bid price and sends a second
 * tracking event. When the bid is decided, the callback either reports a loss to the ad and drops
 * the item's entry from the holder's shared expressAdMap, or forwards the win to the item.
 */
package app.ads.feed;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import app.codec.StringDecoder;
import app.box.ad.PreloadManager;
import app.util2.BuilderStringDecryptor;
import app.util2.LogUtil;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import app.ads.manager.AdItem;

import java.util.List;

public class AdLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Shared holder whose expressAdMap loses this item's key when the bid is lost.
     */
    public final ExpressAdHolder holder;
    public final AdItem adItem;

    public AdLoadListener(ExpressAdHolder expressAdHolder, AdItem feedItem) {
        this.holder = expressAdHolder;
        this.adItem = feedItem;
    }

    @Override
    public void onError(int i, String str) {
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 189, builder, i);
        LogUtil.logDebug(HeadlineAdAdapter.TAG, builder.append(StringDecoder.decode(new byte[]{}, 93)).append(str).toString());
        // The numeric code is turned into a string so this failure has the same shape as the
        // empty-code failures reported on success.
        adItem.notifyLoadFailed(String.valueOf(i), str);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

        // The load is reported before the list is checked, so an empty list produces a loaded
        // notice followed by a failure.
        adItem.notifyLoaded();

        if (list.size() == 0) {
            adItem.notifyLoadFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23));
            return;
        }

        TTNativeExpressAd ad = list.get(0);
        // Bidding items track a price read from the ad's extra info, other items their configured
        // ecpm; concatenating with "" turns a missing value into the text "null".
        Inspent.tjEvent(adItem, adItem.isBidding() ? (ad.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164)) + "") : (adItem.getEcpm() + ""));
        if (ad != null && ad.getMediaExtraInfo() != null) {
            if (!TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 127)))) {
                adItem.putExtra(StringDecoder.decode(new byte[]{}, 165), (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 231)));
            }
        }

        TTNativeExpressAd ttNativeExpressAd = list.get(0);
        // The callback is installed before the price check below, so it stays on the item even
        // when that check fails and the method returns early.
        adItem.setBidCallback(new AdItem.AdBidCallback() {
            @Override
            public void onFail() {
                LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 188));
                // The reported loss price comes from PreloadManager.randomScaledUp applied to an
                // integer from the ad's extra info, and the item's key is then removed from the
                // shared map.
                ttNativeExpressAd.loss((double) PreloadManager.randomScaledUp((Integer) ttNativeExpressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 145))), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), null);
                holder.expressAdMap.remove(adItem.getKey());
            }

            @Override
            public void onWin() {
                LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37));
                adItem.notifyBidWin();
            }
        });

        // Without this extra entry the ad counts as failed and no bid price is stored.
        if (ttNativeExpressAd.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124)) == null) {
            adItem.notifyLoadFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36));
            return;
        }

        Integer tlBid = (Integer) ttNativeExpressAd.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55));
        adItem.setBidPrice(tlBid);
        // Sent only after the bid price is set, so it runs for ads that passed the price check.
        Inspent.tjEvent(adItem, adItem.getEcpm() + "");
    }
}
