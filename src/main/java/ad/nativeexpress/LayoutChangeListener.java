/*
 * Captures the real width of the container an ad was registered into, once, after its first layout
 * pass. The width is converted from pixels to dp, kept on the NativeExpressLoader that all
 * listeners of one loader share, and also written to PrefsStore. The rest of the callback only
 * logs sizes.
 */
package ad.nativeexpress;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.ads.manager.AdManager2;
import app.screen.DensityUtil;
import app.util2.LogUtil;
import app.util2.PrefsStore;
import app.codec.Base64DecoderKt;

import com.secure.text.decoder.StringDecoder;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewRegisterCallback callback;
    public final ViewGroup group;

    public LayoutChangeListener(ViewRegisterCallback callback, ViewGroup group) {
        this.callback = callback;
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself before doing anything else so the work runs for the first
        // layout only; a global layout listener otherwise fires on every layout of the tree.
        group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Converts the container's pixel width with DensityUtil.pxToDp against the current
        // activity and stores it on the shared loader.
        callback.listener.loader.setAdWidth(DensityUtil.pxToDp(
                AdManager2.getInstance().getCurrentActivity(), group.getWidth()));

        int width = callback.listener.loader.getAdWidth();
        PrefsStore.putInt4(
                StringDecoder.decrypt(new byte[]{}, 134),
                StringDecoder.decrypt(new byte[]{}, 49),
                width
        );

        // Logs the ad view height next to the container's width and height for debugging; nothing
        // reads this string afterwards.
        StringBuilder builder = new StringBuilder()
                .append(callback.adView.getHeight()).append(StringDecoder.decrypt(new byte[]{}, 142))
                .append(group.getWidth()).append(StringDecoder.decrypt(new byte[]{}, 112))
                .append(group.getHeight());
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 165), builder.toString());

        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 102),
                new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136)).append(DensityUtil.dpToPx(
                        AdManager2.getInstance().getCurrentActivity(), group.getWidth()))
                        .append(StringDecoder.decrypt(new byte[]{}, 224)).append(DensityUtil.dpToPx(
                                AdManager2.getInstance().getCurrentActivity(), group.getHeight())).toString()
        );
    }


}
