package app.dialog;

import callback.AppLifecycleExt;
import app.sdk.common.support.service.message.sink.StringSink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AppLifecycleImpl implements AppLifecycleExt {
    @Override
    public void onApplicationCreated(Application application) { GameSdk.getInstance().applicationOnCreate(application); }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        GameSdk.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void init(Context context) { GameSdk.getInstance().init(context); }

    @Override
    public void onMessage(StringSink loader) { ResultDispatcher.getInstance().addListener(loader); }

    @Override
    public void onActivityCreated(Activity activity) { GameSdk.getInstance().activityOnCreate(activity); }

    @Override
    public void onActivityPaused(Activity activity) { GameSdk.getInstance().activityOnPause(activity); }

    @Override
    public void onActivityDestroyed(Activity activity) { GameSdk.getInstance().activityOnDestroy(activity); }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        GameSdk.getInstance().activityOnNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int i, int j, Intent result) {
        GameSdk.getInstance().activityOnActivityResult(activity, i, j, result);
    }

    @Override
    public void onActivityResumed(Activity activity) { GameSdk.getInstance().activityOnResume(activity); }

    @Override
    public void onServiceStart() { GameSdk.getInstance(); }
}
