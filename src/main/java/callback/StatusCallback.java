/*
 * Lifecycle calls init, onStart and onStop, plus onMessage text, onFinish, cancel, and a
 * StatusListener setter that receives results.
 */
package callback;

import app.sdk.platform.core.registry.model.StatusListener;

public interface StatusCallback {
    void onFinish();

    void cancel();

    void setListener(StatusListener listener);

    void onMessage(String message);

    void init();

    void onStart();

    void onStop();
}
