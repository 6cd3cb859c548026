/*
 * Adapts the ActivityCallbacks interface onto the EventDispatcher singleton. Each callback fetches
 * the instance and forwards its arguments to one dispatcher method, and the class keeps no state
 * of its own. Several callback names do not match their targets, which matters when tracing a
 * call.
 */
package analytics.bridge;

import callback.ActivityCallbacks;
import app.sdk.platform.core.registry.model.AnalyticsCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

@ServiceImpl
public class AnalyticsServiceImpl implements ActivityCallbacks {

    @Override
    public void onPause(Activity activity) {
        EventDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {
        EventDispatcher.getInstance().init(context);
    }

    /**
     * onStart is routed to the dispatcher's create handler, and onStop below to its destroy
     * handler, not to start or stop counterparts.
     */
    @Override
    public void onStart(Activity activity) {
        EventDispatcher.getInstance().activityOnCreate(activity);
    }

    /**
     * attach forwards to applicationOnCreate; setup further down is the one that reaches
     * applicationAttachBaseContext.
     */
    @Override
    public void attach(Application application) {
        EventDispatcher.getInstance().applicationOnCreate(application);
    }

    /**
     * trackEvent goes to realTimeUpload, while logEvent goes to crashUpload; both pass the
     * Object-valued map unchanged.
     */
    @Override
    public void trackEvent(String eventName, HashMap<String, Object> introductionField) {
        EventDispatcher.getInstance().realTimeUpload(eventName, introductionField);
    }

    @Override
    public void configure(Context context, String onEventID, HashMap<String, String> map) {
        EventDispatcher.getInstance().event(context, onEventID, map);
    }

    @Override
    public void release() {
        EventDispatcher.getInstance();
    }

    @Override
    public void onStop(Activity activity) {
        EventDispatcher.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        EventDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void setup(Application application, Context base) {
        EventDispatcher.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void setAnalyticsCallback(AnalyticsCallback listener) {
        EventDispatcher.getInstance().setDNAnalyticsInitCallBack(listener);
    }

    @Override
    public void logEvent(String eventName, HashMap<String, Object> introductionField) {
        EventDispatcher.getInstance().crashUpload(eventName, introductionField);
    }

    /**
     * Makes the same dispatcher call as configure, with the Application passed as the Context.
     */
    @Override
    public void onRecord(Application application, String event, HashMap<String, String> record) {
        EventDispatcher.getInstance().event(application, event, record);
    }
}
