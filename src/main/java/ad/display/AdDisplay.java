/*
 * Contract for showing an ad in an ActivityHost, closing it, handling clicks and registering a
 * close listener.
 */
package ad.display;

import app.ads.manager.ActivityHost;

public interface AdDisplay {
    void showAd(ActivityHost activityHost);

    void closeAd();

    void setOnCloseListener(AdCloseListener listener);

    void onClick();
}
