package app.platform;

import callback.AppLifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AppLifecycleImpl implements AppLifecycle {
    @Override
    public void onAttachContext(Application application, Context context) {

    }

    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void init(Context context) {
        SocialManager.getInstance().init();
    }

    @Override
    public void warmUp() {
        SocialManager.getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        SocialManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SocialManager.getInstance().activityOnDestroy(activity);
    }
}
