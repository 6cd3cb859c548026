/*
 * Passes every click on the view it is set on to the held NativeAdView2's adItem as an ACTION-kind
 * click, together with the clicked view.
 */
package ad.nativeview.template;

import app.ads.core.nativead.AdClickTargets;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final NativeAdView2 nativeAdView;

    public ActionClickListener(NativeAdView2 nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    @Override
    public final void onClick(View view) {
        this.nativeAdView.adItem.handleClick(AdClickTargets.Targets.Kind.ACTION, view);
    }
}
