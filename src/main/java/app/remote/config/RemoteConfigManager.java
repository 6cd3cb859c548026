package app.remote.config;

import android.text.TextUtils;

import app.box.ad.RemoteConfig;
import app.device.db.EventCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The event rules of the app's remote settings ({@link RemoteConfig} under {@link #KEY}): events sent at once
 * ("direct"), the events let through when the app filters ("allow": no list lets every event through), and events
 * listed with a level ("levels"), which are kept as given.
 */
public class RemoteConfigManager {
    public static final String KEY = "event_rules";

    private static RemoteConfigManager instance;

    private final Set<String> excluded = new HashSet<>();
    private final Set<String> allowed = new HashSet<>();
    private final Map<String, Integer> levels = new HashMap<>();

    private RemoteConfigManager() {
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /** Reads the rules from the remote settings in force. */
    public synchronized void init() {
        excluded.clear();
        allowed.clear();
        levels.clear();
        String json = RemoteConfig.getValue(KEY);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject rules = new JSONObject(json);
            addAll(rules.optJSONArray("direct"), excluded);
            addAll(rules.optJSONArray("allow"), allowed);
            JSONObject listed = rules.optJSONObject("levels");
            if (listed != null) {
                Iterator<String> names = listed.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    levels.put(name, listed.getInt(name));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addAll(JSONArray array, Set<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }

    public synchronized boolean isExcluded(String eventName) {
        return excluded.contains(eventName);
    }

    public synchronized boolean isAllowed(String eventName) {
        return allowed.isEmpty() || allowed.contains(eventName);
    }

    /** The event's level, or -1 when it isn't listed. */
    public synchronized int getListLevel(String eventName) {
        Integer level = levels.get(eventName);
        return level == null ? -1 : level;
    }

    /** Keeps a listed event as it was given, without the common parameters. */
    public void recordEvent(int level, String eventName, Map<String, Object> properties) {
        EventCache.getInstance().insertRecord(eventName,
                new JSONObject(properties == null ? new HashMap<String, Object>() : properties).toString());
    }
}
