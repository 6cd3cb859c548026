package app.config.manager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Where each config of the app lives in its assets: a config key names its asset folder (or file), unless
 * another place was registered for it.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final ConcurrentHashMap<String, String> places = new ConcurrentHashMap<>();

    public static ConfigManager getConfigManager() {
        return INSTANCE;
    }

    public void register(String key, String assetPath) {
        if (key != null && assetPath != null) {
            places.put(key, assetPath);
        }
    }

    public String lookupConfig(String key) {
        if (key == null) {
            return "";
        }
        String place = places.get(key);
        return place != null ? place : key;
    }
}
