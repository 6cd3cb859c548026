/*
 * Passes app and activity lifecycle events from the AppLifecycle contract to the SocialManager
 * singleton. init starts SocialManager, while setup and attach do nothing.
 */
package app.platform;

import callback.AppLifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AppLifecycleImpl implements AppLifecycle {
    @Override
    public void setup(Application application, Context context) {

    }

    @Override
    public void attach(Application application) {

    }

    @Override
    public void init(Context context) {
        SocialManager.getInstance().init();
    }

    @Override
    public void release() {
        SocialManager.getInstance();
    }

    /**
     * Each activity callback hands the activity to a SocialManager method: onStart to
     * activityOnCreate, onResume to activityOnResume, onPause to activityOnPause, onStop to
     * activityOnDestroy.
     */
    @Override
    public void onStart(Activity activity) {
        SocialManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SocialManager.getInstance().activityOnDestroy(activity);
    }
}
