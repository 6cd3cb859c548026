/*
 * Banner contract: initSdk takes the Application, loadBanner takes a placement id, results go to
 * the AdListener, and getView returns the View to place in a layout.
 */
package callback;

import android.app.Application;
import android.view.View;

import app.sdk.platform.core.registry.model.AdListener;

public interface BannerHost {
    void init();

    void loadBanner(String placementId);

    void setListener(AdListener listener);

    void sendEvent(String key, Object value);

    void initSdk(Application app);

    View getView();
}
