/*
 * Runnable used as a delayed retry of a link click: when run, it reads the ads SDK manager's
 * current activity at that moment and opens the span's URL through PromoConfig.
 */
package app.remoteconfig;

import android.app.Activity;

import app.ads.core.AdsSdkManager;

public class ClickRetryTask implements Runnable {

    public final LinkSpan linkSpan;

    public ClickRetryTask(LinkSpan linkSpan) {
        this.linkSpan = linkSpan;
    }

    @Override
    public void run() {
        Activity activity = AdsSdkManager.sharedInstance().getActivity();
        PromoConfig.openUrl(activity, linkSpan.url);
    }

}
