/*
 * Declares the same methods as Lifecycle2 in another order; the two are separate types, so neither
 * can stand in for the other.
 */
package callback;

import app.sdk.platform.core.registry.model.ConfigCallback;

public interface StateHolder {
    void onStart();

    void setCallback(ConfigCallback cfg);

    int getState();

    void onError(String msg);

    void init();

    void onStop();
}
