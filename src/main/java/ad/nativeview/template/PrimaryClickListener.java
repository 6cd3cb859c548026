/*
 * Forwards each tap on the view it is attached to as a PRIMARY click to the wrapped BannerAdView's
 * adItem, passing the tapped view along.
 */
package ad.nativeview.template;

import app.ads.core.nativead.AdClickTargets;

import android.view.View;

public final class PrimaryClickListener implements View.OnClickListener {
    public final BannerAdView adController;

    public PrimaryClickListener(BannerAdView nativeAdView) {
        adController = nativeAdView;
    }

    @Override
    public final void onClick(View view) {
        adController.adItem.handleClick(AdClickTargets.ClickTarget.Kind.PRIMARY, view);
    }
}
