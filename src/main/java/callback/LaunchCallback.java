package callback;

import android.content.Context;

import app.sdk.platform.core.registry.model.StartListener;

/**
 * start takes both a Context and a StartListener; cancel takes neither.
 */
public interface LaunchCallback {
    void start(Context context, StartListener listener);

    void cancel();

    /** Runs once the ad sources are loaded at the app's start. */
    void launch();
}
