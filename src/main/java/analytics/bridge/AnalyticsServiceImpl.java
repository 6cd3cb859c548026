package analytics.bridge;

import callback.ActivityCallbacks;
import app.sdk.base.common.service.callback.AnalyticsInitCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

@ServiceImpl
public class AnalyticsServiceImpl implements ActivityCallbacks {

    @Override
    public void activityOnPause(Activity activity) {
        EventDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {
        EventDispatcher.getInstance().init(context);
    }

    @Override
    public void activityOnCreate(Activity activity) {
        EventDispatcher.getInstance().activityOnCreate(activity);
    }

    @Override
    public void applicationOnCreate(Application application) {
        EventDispatcher.getInstance().applicationOnCreate(application);
    }

    @Override
    public void realTimeUpload(String eventName, HashMap<String, Object> introductionField) {
        EventDispatcher.getInstance().realTimeUpload(eventName, introductionField);
    }

    @Override
    public void event(Context context, String onEventID, HashMap<String, String> map) {
        EventDispatcher.getInstance().event(context, onEventID, map);
    }

    @Override
    public void preload() {
        EventDispatcher.getInstance();
    }

    @Override
    public void activityOnDestroy(Activity activity) {
        EventDispatcher.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void activityOnResume(Activity activity) {
        EventDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
        EventDispatcher.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void setDNAnalyticsInitCallBack(AnalyticsInitCallback listener) {
        EventDispatcher.getInstance().setDNAnalyticsInitCallBack(listener);
    }

    @Override
    public void crashUpload(String eventName, HashMap<String, Object> introductionField) {
        EventDispatcher.getInstance().crashUpload(eventName, introductionField);
    }
}
