/*
 * Keeps a count per event name in memory, mirrored as one JSON object string in KvStore, plus a
 * running total of foreground milliseconds under a second key. getInstance lazily makes the single
 * shared instance. load replaces the in-memory counts with the stored ones, so it has to run
 * before the first onEvent: each onEvent rewrites the whole stored map from memory. Every method
 * that touches state is synchronized on the instance.
 */
package app.remote.config;

import android.text.TextUtils;

import app.util2.KvStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** Counts the events the stats track (kept across runs) and adds up the time the app spent in the foreground. */
public class EventTracker {
    private static final String KEY_COUNTS = "session_stats_event_counts";
    private static final String KEY_ACTIVE_MS = "session_stats_active_ms";

    private static EventTracker instance;

    private final HashMap<String, Integer> counts = new HashMap<>();

    private EventTracker() {
    }

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /** The parameters of an error report. */
    public HashMap<String, Object> buildParams(int errorCode, String errorMessage, String uri) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", errorCode);
        params.put("message", errorMessage);
        params.put("uri", uri);
        return params;
    }

    public synchronized void load() {
        counts.clear();
        // A missing or empty stored value leaves the counts cleared, so counting starts from zero.
        String json = KvStore.getString6(KEY_COUNTS, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                // getInt throws on a value that isn't a number; the catch then keeps only the
                // names read before it.
                counts.put(name, object.getInt(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void onEvent(String eventName, Map<String, Object> properties) {
        Integer count = counts.get(eventName);
        // A first occurrence stores 1; for example, {a=2} becomes {a=3} after onEvent("a").
        counts.put(eventName, count == null ? 1 : count + 1);
        KvStore.putString3(KEY_COUNTS, new JSONObject(counts).toString());
    }

    /** Adds a stretch of foreground time (ms). */
    public synchronized void sendReport(int duration) {
        // A missing key counts as 0; for example, a stored 5000 plus a duration of 1200 stores
        // 6200.
        KvStore.putLong3(KEY_ACTIVE_MS, KvStore.getLong4(KEY_ACTIVE_MS, 0) + duration);
    }
}
