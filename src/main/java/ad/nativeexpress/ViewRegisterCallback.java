/*
 * Called when the host places a rendered ad into a container. It sends the SDK a win notice priced
 * at the stored view's eCPM, and drops the view from the loader's map so releaseAd will not later
 * report a loss for it. It also watches the container's first layout to learn its width.
 */
package ad.nativeexpress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.core.nativead.AdClickTargets;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class ViewRegisterCallback implements AdClickTargets.AdRegistrar {
    public final NativeExpressListener listener;
    public final NativeExpressADView adView;

    public ViewRegisterCallback(NativeExpressListener listener, NativeExpressADView adView) {
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void registerAd(final ViewGroup container, List<View> allClickArea, FrameLayout.LayoutParams param) {
        // A null container does nothing, which leaves the view stored for releaseAd.
        if (container != null) {
            adView.sendWinNotification(
                    listener.loader.getAdViews().get(listener.item.getKey()).getECPM()
            );
            listener.loader.getAdViews().remove(listener.item.getKey());
            container.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutChangeListener(this, container));
        }

    }

}
