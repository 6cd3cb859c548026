/*
 * Supplies an AdRegistrar whose registerAd does nothing. The express-ad loader attaches it after a
 * successful render, so no container or click views are registered.
 */
package app.ads.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import app.ads.core.nativead.AdClickTargets.AdRegistrar;

public class ExpressDrawFeedLoader$NativeExpressLoadListener$NoOpAdRegistrar implements AdRegistrar {
    @Override
    public void registerAd(ViewGroup container, List<View> clicks, FrameLayout.LayoutParams params) {
    }
}
