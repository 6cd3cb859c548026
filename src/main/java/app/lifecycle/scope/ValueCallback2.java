/*
 * Callback handed an AdRequest, with a nested no-argument completion callback.
 */
package app.lifecycle.scope;

import androidx.annotation.NonNull;

public interface ValueCallback2<T> {

    void onResult(@NonNull AdRequest request);

    interface Completion {
        void onComplete();
    }
}
