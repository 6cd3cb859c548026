package ad.nativeview.template;

import app.ads.core.nativead.AdClickTargets;

import android.view.View;

/** The third button of NativeAdView2's message layout: a click on the ad through its third target. */
public final class ThirdActionListener implements View.OnClickListener {
    public final NativeAdView2 nativeAdView;

    public ThirdActionListener(NativeAdView2 nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    @Override
    public final void onClick(View view) {
        this.nativeAdView.adItem.handleClick(AdClickTargets.ClickTarget.Kind.TERTIARY, view);
    }
}
