/*
 * Hooks into the moment a rendered express ad is bound to its views. For bidding items it reports
 * a win on the ad stored for the item's slot. Then, when the binder has a root view, it installs a
 * DislikeCallback for the item on the handler's ad.
 */
package app.ads.feed;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.core.AdsSdkManager;
import app.box.ad.PreloadManager;
import app.codec.Base64DecoderKt;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.ViewBinder;

public class AdViewRegistrar implements AdClickTargets.AdShowListener {
    public final ExpressInteractionHandler  handler;

    public AdViewRegistrar(ExpressInteractionHandler expressInteractionHandler) {
        handler = expressInteractionHandler;
    }

    @Override
    public void registerAd(ViewBinder mBinder, List<View> clickTextViews, FrameLayout.LayoutParams adChoiceParams) {
        View rootView = mBinder.getRootView();
        // 实现头条竞价功能的部分代码
        if (handler.listener.adItem.isBidding()) {
            // Looks the ad up in the loader's per-slot map rather than using handler.ad, so the
            // slot entry must still be present here; CloseListener and BiddingCallback.onFail
            // remove it.
            TTNativeExpressAd ttNativeExpressAd = handler.listener.owner.ads.get(handler.listener.adItem.getSlotId());
            ttNativeExpressAd.win((double) PreloadManager.randomScaledDown(((Integer) handler.listener.owner.ads.get(handler.listener.adItem.getSlotId()).getMediaExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32)))));
        }
        //广告关闭的回调
        if (rootView != null) {
            handler.ad.setDislikeCallback(AdsSdkManager.getInstance().getActivity(), new DislikeCallback(handler.listener.adItem));
        }
    }
}
