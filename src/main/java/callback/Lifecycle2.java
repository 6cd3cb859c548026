/*
 * Holds a ConfigCallback and exposes an int state through getState; init, onStart, onStop and
 * onError are its other inputs.
 */
package callback;

import app.sdk.platform.core.registry.model.ConfigCallback;

public interface Lifecycle2 {
    void init();

    void setCallback(ConfigCallback callback);

    int getState();

    void onError(String msg);

    void onStart();

    void onStop();
}
