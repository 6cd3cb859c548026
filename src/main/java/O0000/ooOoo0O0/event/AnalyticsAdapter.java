/*
 * Declares the hooks an analytics backend implements: an init step that reports success as a
 * boolean, activity lifecycle callbacks, three event overloads, two payment reports and activity
 * results.
 */
package O0000.ooOoo0O0.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AnalyticsAdapter {
    public abstract boolean init(Context context);

    public abstract void onCreate(Activity context);

    public abstract void onResume(Activity context);

    public abstract void onPause(Activity context);

    public abstract void onDestroy(Activity context);

    public abstract void event(Context context, String eventName);

    public abstract void event(Context context, String eventName, String eventValue);

    public abstract void event(Context context, String eventName, HashMap<String, String> message);

    /**
     * Unlike the other methods it has a body, which is empty, so a backend that has no use for
     * tracked events need not override it.
     */
    public void trackEvent(Context context, String eventName, HashMap<String, String> message) {
    }

    public abstract void pay(double money, double cash, int source);

    public abstract void pay(double money, String item, int amount, double price, int source);

    public abstract void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);
}
