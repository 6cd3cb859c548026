/*
 * Launches a URL with a Context, takes an int value with a ProgressHandler, and reports the
 * outcome as a success flag plus a message.
 */
package callback;

import android.content.Context;

import app.sdk.platform.core.registry.model.ProgressHandler;

public interface ResultCallback {
    void launch(Context context, String url);

    void setProgress(int value, ProgressHandler handler);

    void onResult(boolean success, String message);
}
