/*
 * Repeats the eight lifecycle methods of ActivityLifecycle and adds analytics hooks: two event
 * methods with a name and an object map, an AnalyticsCallback setter, configure with a string map,
 * and onRecord. The Activity events come one call at a time, so the host must forward each one
 * itself.
 */
package callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import app.sdk.platform.core.registry.model.AnalyticsCallback;

public interface ActivityCallbacks {
    void attach(Application application);

    /**
     * trackEvent and logEvent have the same signature, so swapping one for the other still
     * compiles.
     */
    void trackEvent(String eventName, HashMap<String, Object> params);

    void init(Context context);

    void onResume(Activity activity);

    void setup(Application application, Context context);

    void setAnalyticsCallback(AnalyticsCallback callback);

    void onPause(Activity activity);

    void release();

    void configure(Context context, String value, HashMap<String, String> params);

    void onStop(Activity activity);

    void onStart(Activity activity);

    void logEvent(String eventName, HashMap<String, Object> params);

    /** Hands on the record of an app an ad offered for download. */
    void onRecord(Application application, String event, HashMap<String, String> record);
}
