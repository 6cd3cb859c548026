/*
 * Forwards analytics events to SessionStats as a string map, while the init, lifecycle and payment
 * hooks do nothing. The name-only and name-plus-value event overloads both funnel into the map
 * overload, so reportStringMap is the one place where events leave this class.
 */
package com.evnovo;

import app.remote.config.SessionStats;
import O0000.ooOoo0O0.event.AnalyticsAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class AnalyticsReporter extends AnalyticsAdapter {

    @Override
    public void event(Context context, String eventName) {
        // An empty value makes the next overload build an empty map, so the event is reported with
        // no attributes.
        event(context, eventName, "");
    }

    @Override
    public void event(Context context, String eventName, String value) {
        try {
            HashMap hashMap = new HashMap();
            // A null or empty value leaves the map empty; otherwise the value is stored under the
            // event name itself, e.g. ("level", "3") becomes {level=3}.
            if (!TextUtils.isEmpty(value)) {
                hashMap.put(eventName, value);
            }
            event(context, eventName, (HashMap<String, String>) hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void event(Context context, String eventName, HashMap<String, String> attributes) {
        SessionStats.getInstance().reportStringMap(eventName, attributes);
    }

    @Override
    public boolean init(Context context) {
        // There is nothing to set up, so initialisation always reports success.
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void pay(double money, double coin, int source) {

    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {

    }
}
