/*
 * Forwards each click on the view it is attached to into the host banner's ad item as a
 * HOST-target click.
 */
package ad.nativeview.template;

import app.ads.core.nativead.AdClickTargets;

import android.view.View;

public final class HostClickListener implements View.OnClickListener {
    public final BannerAdView host;

    @Override
    public final void onClick(View v) {
        host.adItem.handleClick(AdClickTargets.Click.Target.HOST, v);
    }

    public HostClickListener(BannerAdView host) {
        this.host = host;
    }
}
