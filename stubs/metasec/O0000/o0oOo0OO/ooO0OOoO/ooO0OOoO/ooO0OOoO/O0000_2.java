package O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Security SDK stand-in: its entry; init keeps each app's configuration, a client is made per app id on request
public class O0000_2 {
    private static final Map<String, ooO0OOoO> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, ooOo0000_2> CLIENTS = new ConcurrentHashMap<>();

    // Init with the app's configuration, found again by its app id or its license
    public static void ooOo0000(Context context, ooO0OOoO config) {
        if (config == null) {
            return;
        }
        if (config.appId != null) {
            CONFIGS.put(config.appId, config);
        }
        if (config.license != null) {
            CONFIGS.put(config.license, config);
        }
    }

    // The scene the app reports from: nothing here uses it
    public static void O0000(String value) {
    }

    // The client of an app id or license; null before that app was set up
    public static ooOo0000_2 ooO0OOoO(String appId) {
        if (appId == null) {
            return null;
        }
        ooO0OOoO config = CONFIGS.get(appId);
        if (config == null) {
            return null;
        }
        return CLIENTS.computeIfAbsent(appId, id -> new ooOo0000_2());
    }
}
