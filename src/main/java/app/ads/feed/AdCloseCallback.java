/*
 * Relays a native ad view's close event to its AdItem.
 */
package app.ads.feed;

import app.ads.manager.AdItem;
import app.ads.core.nativead.NativeAdView;

public class AdCloseCallback implements NativeAdView.NativeCloseListener{
    public final AdItem adHolder;

    public AdCloseCallback(AdItem adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onClose() {
        // Close is reported before the item is released.
        adHolder.notifyClosed();
        adHolder.release();
    }
}
