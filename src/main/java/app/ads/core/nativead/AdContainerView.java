/*
 * Deprecated FrameLayout meant to host a native ad, with an optional close listener. The
 * one-argument constructor delegates with a null ad, and the two-argument one hands only the
 * context to FrameLayout, so the ad is not kept. The render, show and close methods take the ad,
 * its AdItem or an ActivityHost.
 */
package app.ads.core.nativead;

import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;

import android.content.Context;
import android.widget.FrameLayout;

@Deprecated
public class AdContainerView extends FrameLayout {

    private ContainerCloseListener closeListener;

    @Deprecated
    public AdContainerView(Context context) {
        this(context, null);
    }

    public AdContainerView(Context context, NativeAdData ad) {
        super(context);
    }

    @Deprecated
    public void renderView(NativeAdData ad, boolean autoAdaptSize, boolean shouldShowClose) {

    }

    public void closeAd() {

    }

    @Deprecated
    public void setClickCloseListener(ContainerCloseListener listener) {
        closeListener = listener;
    }

    public void showAd(AdItem ad, ActivityHost activityHost) {

    }

    /**
     * A no-argument callback, stored by setClickCloseListener, for reacting to the ad being
     * closed.
     */
    public interface ContainerCloseListener {
        void onClose();
    }
}
