/*
 * Receives the ad SDK's result for a native express ad request and turns it into state changes on
 * the shared AdItem. On error it logs the code and message and reports a failure. On load it marks
 * the item loaded, copies a media-extra value into it and records an event. It then checks for a
 * live host activity and a global suspension flag before attaching interaction and dislike
 * listeners and rendering. Both listeners receive the same ExpressAdHolder and AdItem as this one.
 */
package app.ads.feed;

import android.text.TextUtils;

import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.protect.strings.decode.StringDecoder;

import java.util.List;

import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.strings.BuilderStringDecryptor;
import app.util2.LogUtil;

/**
 * 信息流广告监听
 */
public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ExpressAdHolder callbacks;
    public final AdItem adState;
    public final ActivityHost host;

    public ExpressAdLoadListener(ExpressAdHolder callbacks, AdItem adState, ActivityHost host) {
        this.callbacks = callbacks;
        this.adState = adState;
        this.host = host;
    }

    @Override
    public void onError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        // The numeric error code is appended into the same builder as the message, so one debug
        // line carries both.
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 23, builder, code);
        LogUtil.logDebug(HeadlineAdAdapter.TAG, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84)).append(message).toString());
        adState.reportFailure(String.valueOf(code), message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        adState.markLoaded();

        // Only the first ad of the batch is used.
        TTNativeExpressAd expressAd = list.get(0);
        // The extra is copied into the item only when the ad's media-extra map holds a non-empty
        // value under the looked-up key.
        if (expressAd != null && expressAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) expressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 99)))) {
            adState.putExtra(StringDecoder.decode(new byte[]{}, 51), (String) expressAd.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76)));
        }

        // The event label comes from the ad's media-extra map when the item reports one, otherwise
        // from the item's own label; appending "" turns either into a String.
        Inspent.tjEvent(adState, (adState.hasMediaExtra() ? expressAd.getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16)) : adState.getEventLabel()) + "");

        // The dislike callback below needs an activity, so without one the load is reported as
        // failed after it was already marked loaded.
        if (host == null || host.getActivity() == null) {
            LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187));
            adState.reportFailure("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62));
            return;
        }

        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 178));
        // A suspension in AdManager2 turns an otherwise good load into a failure.
        if (AdManager2.getInstance().isAdSuspended()) {
            adState.reportFailure("", StringDecoder.decode(new byte[]{}, 225));
            LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
            return;
        }

        // An item the user has already closed keeps its loaded state but is never rendered.
        if (adState.getStatus() != AdItem.CLOSED) {
            expressAd.setExpressInteractionListener(new ExpressAdListener(callbacks, adState, host));
            expressAd.setDislikeCallback(host.getActivity(), new DislikeListener(callbacks, adState));
            expressAd.render();
        }
    }
}
