/*
 * Declares the AppLifecycle set plus onNewIntent, onActivityResult and setStringSink, which gives
 * the implementation a StringSink. onNewIntent must be forwarded, because Activity.getIntent keeps
 * returning the first Intent until setIntent is called.
 */
package callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.sdk.platform.core.registry.model.user.StringSink;

public interface AppLifecycleExt {
    void onResume(Activity activity);

    void setup(Application application, Context context);

    void onPause(Activity activity);

    void setStringSink(StringSink stringSink);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onStart(Activity activity);

    void attach(Application application);

    void init(Context context);

    void release();

    void onStop(Activity activity);
}
