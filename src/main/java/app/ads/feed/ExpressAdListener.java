/*
 * Reacts to express feed ad events. Clicks and shows are forwarded to the AdItem, and a failed
 * render is reported to it as a failure with the code and message. A successful render attaches
 * the ad view: it goes into the ActivityHost when one is given, wrapped in a bottom-centred
 * FrameLayout when PromoConfig's layout mode is 0; without a host it is added straight onto the
 * current activity's content. After attaching, the view is cached in the holder's viewMap under
 * the slot key.
 */
package app.ads.feed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.core.AdsSdkManager;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.codec.builder.BuilderStringDecryptor;
import app.remoteconfig.PromoConfig;
import app.util2.LogUtil;
import com.app.strings.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cxt.bdjyyb.R;

/**
 * 穿山甲 -  信息流 ( 含 Express类 Native部分广告 ) 事件监听器
 */
public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressAdHolder expressViewHolder;
    public final AdItem adSlot;
    /**
     * Optional host; when null the view is placed over the current activity instead.
     */
    public final ActivityHost adContainer;

    public ExpressAdListener(ExpressAdHolder showAd, AdItem ad, ActivityHost adHost) {
        this.expressViewHolder = showAd;
        this.adSlot = ad;
        this.adContainer = adHost;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57) + type);
        adSlot.onClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 169) + type);
        adSlot.onShown();
        // A show is reported both to the slot and through Inspent.tjShowEvent.
        Inspent.tjShowEvent(adSlot);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        String tag = HeadlineAdAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendInt(new byte[]{}, 92, builder, code);
        LogUtil.logDebug(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72)).append(msg).toString());
        // The numeric code is passed as text, e.g. code 40001 becomes "40001".
        adSlot.onFailed(String.valueOf(code), msg);
    }

    @Override
    public void onRenderSuccess(View view, float x, float y) {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178) + x + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143) + y);
        // For MODE_NO_DISPLAY slots the render only logs: the view is never attached, onSuccess is
        // not called and nothing is cached.
        if (adSlot.getShowMode() == AdItem.MODE_NO_DISPLAY) {
             return;
        }
        // getCurrentActivity must return a non-null activity here, since it is dereferenced for
        // logging right away and reused below.
        Activity currentActive = AdsSdkManager.sharedInstance().getCurrentActivity();
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 189) + currentActive.toString() + StringDecoder.decodeAndDecrypt(new byte[]{}, 217) + currentActive.getClass().getName());
        // While ads are suspended, the rendered view is dropped and the slot fails with an empty
        // code.
        if (AdManager2.getInstance().isAdSuspended()) {
            adSlot.onFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 179));
            LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47));
            return;
        }

        // FrameLayout params are built because both the wrapper frame and addContentView take
        // them; the gravity keeps the view at the bottom, horizontally centred.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The fixed id is set before the view gets any parent.
        view.setId(R.id.yoc);
        FrameLayout frame = new FrameLayout(AdsSdkManager.sharedInstance().getCurrentActivity());
        if (adContainer != null) {
            // Layout mode 0 wraps the view in the frame so it sits centred; any other value binds
            // the bare view to the host.
            if (PromoConfig.getInstance().getLayoutMode() == 0) {
                frame.addView(view, params);  //banner  居中
                adContainer.bindView(frame, StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
            } else {
                adContainer.bindView(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196));
            }
        } else {
            AdsSdkManager.sharedInstance().getCurrentActivity().addContentView(view, ((FrameLayout.LayoutParams) params));
        }
        // onSuccess is reached only after the view is attached somewhere.
        adSlot.onSuccess();
        // 缓存该广告的view
        expressViewHolder.viewMap.put(adSlot.getKey(), view);
    }
}
