package ad.nativeview.template;

import app.ads.core.nativead.AdClickTargets;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public final NativeAdView adController;

    public SecondaryClickListener(NativeAdView nativeAdView) {
        adController = nativeAdView;
    }

    @Override
    public final void onClick(View view) {
        adController.clickHandler.handleClick(AdClickTargets.ClickTarget.Kind.SECONDARY, view);
    }
}
