/*
 * Declares the lifecycle hooks of ActivityLifecycle plus onActivityResult, which forwards the
 * request code, result code and Intent from Activity.onActivityResult. That Intent may be null
 * when the finished activity set no data.
 */
package callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public interface ActivityResultCallbacks {
    void attach(Application application);

    void init(Context context);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onResume(Activity activity);

    void setup(Application application, Context context);

    void onPause(Activity activity);

    void release();

    void onStop(Activity activity);

    void onStart(Activity activity);
}
