/*
 * Receives the SDK callbacks for one full-screen video request and forwards them to the AdItem it
 * was built with. An error is passed on with its code as a string. On load, an optional extra
 * value is copied into the item and a tracking event is sent. On cache, the ad is stored in the
 * loader's map. A non-bidding item is then shown, and a bidding item gets a bidding callback plus
 * either a price or an error.
 */
package app.ads.feed;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ads.manager.AdItem;
import app.codec.text.decode.impl.TextDecoder;
import app.util2.LogUtil;
import app.codec.builder.append.BuilderStringDecryptor;

public class LoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenVideoLoader loader;
    public final AdItem adItem;

    public LoadListener(FullScreenVideoLoader loader, AdItem adItem) {
        this.loader = loader;
        this.adItem = adItem;
    }

    @Override
    public void onError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 193, builder, code);
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, builder.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 140)).append(message).toString());
        // The int code is converted to a string for the item.
        adItem.onError(String.valueOf(code), message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The value is copied only when the extra map exists and the checked entry is non-empty.
        if (ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 156)))) {
            String back_up_ecpm = (String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 132));
            adItem.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 147), back_up_ecpm);
        }
        adItem.onLoaded();
        if (adItem.isBidding()) {
            // Unlike the check above, the map is not null-checked here, and string concatenation
            // turns a missing entry into "null".
            Inspent.tjEvent(adItem, "" + ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 225)));
        } else {
            Inspent.tjEvent(adItem, "" + adItem.getLoadSeq());
        }

    }

    /**
     * This overload does nothing; all caching work happens in the overload that receives the ad.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 251) + (Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 168)));
        // The ad is stored before show or bidding, so it is already in the loader's map when
        // either runs.
        loader.fullScreenAds.put(adItem.getKey(), ad);
        if (adItem.isBidding()) {
            adItem.setBiddingCallback(new FullScreenBiddingCallback(this));
            // With no price entry, the item gets an error with an empty code instead of a bid
            // price.
            if (ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 26)) == null) {
                adItem.onError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 86));
            } else {
                // The entry is cast to Integer, so a value of another type throws
                // ClassCastException.
                adItem.onBidPrice((Integer) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 191)));
            }

        } else {
            // A non-bidding item is shown as soon as its video is cached.
            adItem.show();
        }
    }
}
