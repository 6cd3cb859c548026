/*
 * Forwards the context, event name and parameter map unchanged to
 * EventReporter.reportEventWithParams.
 */
package app.util2;

import android.content.Context;

import java.util.HashMap;

public class EventReportFacade {
    public static void reportEvent(Context context, String eventName, HashMap<String, String> eventParams) {
        EventReporter.reportEventWithParams(context, eventName, eventParams);
    }
}
