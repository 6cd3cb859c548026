/*
 * Declares the same eight lifecycle methods as ActivityLifecycle in another order; declaration
 * order has no effect at runtime, so the caller decides the call sequence.
 */
package callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AppCallbacks {
    void onResume(Activity activity);

    void init(Context context);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void attach(Application application);

    void setup(Application application, Context context);

    void release();

    void onStop(Activity activity);
}
