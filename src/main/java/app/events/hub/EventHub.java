/*
 * Delivers named events to registered handlers and runs start listeners once the hub has started.
 * State is read and changed under the hub's lock, but callbacks run after the lock is released, on
 * copies of the lists. Listeners added before start run when start is called. Listeners added
 * after it run at once.
 */
package app.events.hub;

import app.report.upload.ResultCallback;
import app.report.upload.StringPairListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's behaviour events: handlers registered for an event name are told each key and value of every
 * event of that name; start listeners are told once the hub has started.
 */
public class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    private final Map<String, List<StringPairListener>> handlers = new HashMap<>();
    private final List<ResultCallback> listeners = new ArrayList<>();
    private boolean started;

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void start() {
        List<ResultCallback> waiting;
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            // Only the first start reaches here; later calls return above, so waiting listeners
            // run once.
            waiting = new ArrayList<>(listeners);
        }
        for (ResultCallback cb : waiting) {
            cb.onResult("");
        }
    }

    public void addListener(ResultCallback cb) {
        boolean now;
        synchronized (this) {
            listeners.add(cb);
            now = started;
        }
        // A listener added after start runs right away, and it is still kept in the list.
        if (now) {
            cb.onResult("");
        }
    }

    public synchronized void register(String event, StringPairListener handler) {
        List<StringPairListener> list = handlers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(event, list);
        }
        list.add(handler);
    }

    public void broadcast(String event, HashMap<String, String> info) {
        List<StringPairListener> list;
        synchronized (this) {
            List<StringPairListener> registered = handlers.get(event);
            // An event with no handlers, or a null map, is ignored.
            if (registered == null || info == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        // Each handler gets one call per map entry. Example: two handlers and a map of three pairs
        // make six onResult calls, in the map's iteration order.
        for (StringPairListener handler : list) {
            for (Map.Entry<String, String> entry : info.entrySet()) {
                handler.onResult(entry.getKey(), entry.getValue());
            }
        }
    }
}
