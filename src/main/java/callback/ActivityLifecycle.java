/*
 * Eight lifecycle hooks: attach and setup take the Application, init takes a Context, release
 * takes nothing, and the four onX methods take the Activity; the type itself enforces no call
 * order.
 */
package callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ActivityLifecycle {
    void attach(Application application);

    void init(Context context);

    void onResume(Activity activity);

    void setup(Application application, Context context);

    void onPause(Activity activity);

    void release();

    void onStop(Activity activity);

    void onStart(Activity activity);
}
