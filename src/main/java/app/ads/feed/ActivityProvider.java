/*
 * Supplies an Activity for showing ads, taking the one held by the AdManager singleton and falling
 * back to the ProxyActivity instance when that is null.
 */
package app.ads.feed;

import android.app.Activity;

import app.ads.manager.AdManager;
import app.proxy.host.ProxyActivity;

public class ActivityProvider {
    public static Activity getActivity() {
        Activity activity = AdManager.getInstance().getActivity();
        if (activity == null) {
            activity = ProxyActivity.getInstance();
        }
        return activity;

    }

}
