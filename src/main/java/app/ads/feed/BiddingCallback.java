/*
 * Receives the bid outcome for an express ad whose price ExpressInteractionHandler reported. A win
 * is reported on the handler's own ad and then gives the item the render-ready signal that
 * non-bidding items get straight away. A loss is reported on the ad held for the slot, and that
 * slot entry is then dropped.
 */
package app.ads.feed;

import com.text.core.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;

import app.ads.manager.AdItem;
import app.box.ad.PreloadManager;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

public class BiddingCallback implements AdItem.AdBidCallback {
    public final ExpressInteractionHandler handler;

    public BiddingCallback(ExpressInteractionHandler ExpressInteractionHandler) {
        handler = ExpressInteractionHandler;
    }

    @Override
    public void onWin() {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 93));
        handler.ad.win((double) PreloadManager.randomScaledDown(((Integer) handler.ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 224)))));
        handler.listener.adItem.onRenderReady(handler.nativeAdData);
    }

    @Override
    public void onFail() {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162));
        // The loss goes to whatever the map holds for the slot, which can be a newer ad than
        // handler.ad if the slot was loaded again. With no entry the report is skipped, and the
        // removal below is then a no-op.
        if (handler.listener.owner.ads.get(handler.listener.adItem.getSlotId()) != null) {
            handler.listener.owner.ads.get(handler.listener.adItem.getSlotId()).loss((double) PreloadManager.randomScaledUp((Integer) handler.listener.owner.ads.get(handler.listener.adItem.getSlotId()).getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124))),
                    StringDecoder.decode(new byte[]{}, 214), null);
        }
        handler.listener.owner.ads.remove(handler.listener.adItem.getSlotId());
    }
}
