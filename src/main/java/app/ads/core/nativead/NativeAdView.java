/*
 * Deprecated FrameLayout for a native ad that holds a media view, a close listener and a
 * ViewBinder. setRootViewBg forwards to setBackgroundColor, and getViewBinder returns the stored
 * binder field. The constructor passes a null attribute set, so XML attributes are not applied.
 */
package app.ads.core.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class NativeAdView extends FrameLayout {
    private View mediaView;
    private NativeCloseListener closeListener;
    private ViewBinder viewBinder;

    public NativeAdView(Context context) {
        super(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void renderView(final NativeAdData ad, int alignTop, int alignBottom) {
    }

    /**
     * The value goes straight to setBackgroundColor, so it must be a packed ARGB color, not a
     * color resource id.
     */
    public void setRootViewBg(int colorId) {
        setBackgroundColor(colorId);
    }

    public ViewBinder getViewBinder(){
        return viewBinder;
    }

    public void closeAd() {

    }

    @Deprecated
    public void setClickCloseListener(NativeCloseListener listener) {
        closeListener = listener;
    }

    /**
     * A no-argument callback, stored by setClickCloseListener, for reacting to the ad being
     * closed.
     */
    public interface NativeCloseListener {
        void onClose();
    }
}
