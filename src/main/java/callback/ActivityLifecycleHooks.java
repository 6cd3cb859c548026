/*
 * Declares the same methods with the same signatures as ActivityLifecycle, but neither type
 * extends the other, so an implementation of one cannot be passed as the other.
 */
package callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ActivityLifecycleHooks {
    void attach(Application application);

    void init(Context context);

    void onResume(Activity activity);

    void setup(Application application, Context context);

    void onPause(Activity activity);

    void release();

    void onStop(Activity activity);

    void onStart(Activity activity);
}
