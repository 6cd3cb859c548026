/*
 * Forwards each application and activity lifecycle callback to the AnalyticsManager instance,
 * mapping names along the way: attach becomes applicationOnCreate, setup becomes
 * applicationAttachBaseContext, onStart becomes activityOnCreate and onStop becomes
 * activityOnDestroy. Pause and resume pass through under matching names.
 */
package O0000.ooOoo0O0.event;

import callback.AppCallbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AppLifecycleService implements AppCallbacks {
    @Override
    public void onPause(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {
        // The context argument is not passed on, because AnalyticsManager.init takes no
        // parameters.
        AnalyticsManager.getInstance().init();
    }

    @Override
    public void onStart(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void attach(Application application) {
        AnalyticsManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void release() {
        AnalyticsManager.getInstance();
    }

    @Override
    public void onStop(Activity activity) {
        AnalyticsManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void setup(Application application, Context base) {
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, base);
    }

}
