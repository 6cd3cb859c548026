/*
 * Adapts the AppLifecycleExt hooks onto the GameSdk singleton. Application base-context
 * attachment, creation and init, and the activity events, are each handed to a GameSdk method. The
 * string sink is the one hook that goes elsewhere: it is registered as a listener on the
 * ActivityLauncher singleton instead.
 */
package app.dialog;

import callback.AppLifecycleExt;
import app.core.ui.dialog.ActivityLauncher;
import app.sdk.platform.core.registry.model.user.StringSink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AppLifecycleImpl implements AppLifecycleExt {
    @Override
    public void attach(Application application) { GameSdk.getInstance().applicationOnCreate(application); }

    @Override
    public void setup(Application application, Context base) {
        GameSdk.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void init(Context context) { GameSdk.getInstance().init(context); }

    @Override
    public void setStringSink(StringSink loader) { ActivityLauncher.getInstance().addListener(loader); }

    @Override
    public void onStart(Activity activity) { GameSdk.getInstance().activityOnCreate(activity); }

    @Override
    public void onPause(Activity activity) { GameSdk.getInstance().activityOnPause(activity); }

    @Override
    public void onStop(Activity activity) { GameSdk.getInstance().activityOnDestroy(activity); }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        GameSdk.getInstance().activityOnNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int i, int j, Intent result) {
        GameSdk.getInstance().activityOnActivityResult(activity, i, j, result);
    }

    @Override
    public void onResume(Activity activity) { GameSdk.getInstance().activityOnResume(activity); }

    @Override
    public void release() { GameSdk.getInstance(); }
}
