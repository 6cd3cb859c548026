/*
 * A task lifecycle of init, start, cancel and finish, with string progress, success and error
 * callbacks, bound to a TaskViewModel.
 */
package callback;

import app.sdk.platform.core.registry.model.TaskViewModel;

public interface TaskCallback {
    void setViewModel(TaskViewModel vm);

    void onError(String msg);

    void init();

    void onProgress(String progress);

    void start();

    void onSuccess(String data);

    void cancel();

    void finish();
}
