/*
 * Has the same task methods as TaskCallback, but its setter takes a ResultHandler instead of a
 * TaskViewModel.
 */
package callback;

import app.sdk.platform.core.registry.model.ResultHandler;

public interface TaskListener {
    void setResultHandler(ResultHandler handler);

    void onError(String msg);

    void init();

    void onProgress(String progress);

    void start();

    void onSuccess(String data);

    void cancel();

    void finish();
}
