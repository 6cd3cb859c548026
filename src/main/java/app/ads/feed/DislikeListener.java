/*
 * Handles the dislike feedback of an express ad. When the user picks a dislike option, the ad's
 * slot is removed through the ExpressAdHolder; showing or cancelling the dialog only logs.
 */
package app.ads.feed;

import app.ads.manager.AdItem;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import com.app.strings.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 穿山甲 -  不喜欢反馈 事件监听器
 */
public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    /**
     * Holder whose removeAd takes this slot's ad away once the user dislikes it.
     */
    public final ExpressAdHolder expressViewHolder;
    public final AdItem adSlot;
    public DislikeListener(ExpressAdHolder showAd, AdItem adItem) {
        this.expressViewHolder = showAd;
        this.adSlot = adItem;
    }
    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // The ad is removed before logging. The position and enforce arguments are ignored, and
        // only the chosen value reaches the log text.
        expressViewHolder.removeAd( adSlot);
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 182) + value);
    }

    @Override
    public void onCancel() {
        // Cancelling leaves the ad in place and only logs.
        LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30));
    }
}
