/*
 * Declares the same lifecycle set again as a separate type; an implementation must be wired by its
 * own interface name, not by any of its lookalikes.
 */
package callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AppLifecycle {
    void onResume(Activity activity);

    void setup(Application application, Context context);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void attach(Application application);

    void init(Context context);

    void release();

    void onStop(Activity activity);
}
