/*
 * Sends each click on its view to the NativeAdView2 host's ad item as a HOST-target click, along
 * with the clicked view.
 */
package ad.nativeview.template;

import app.ads.core.nativead.AdClickTargets;

import android.view.View;

public final class TemplateClickListener implements View.OnClickListener {
    public final NativeAdView2 host;

    @Override
    public final void onClick(View v) {
        host.adItem.handleClick(AdClickTargets.Click.Target.HOST, v);
    }

    public TemplateClickListener(NativeAdView2 host) {
        this.host = host;
    }
}
