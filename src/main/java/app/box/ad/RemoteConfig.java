package app.box.ad;

import android.text.TextUtils;

import android.content.SharedPreferences;

import app.ads.core.AdsSdkManager;

import org.json.JSONObject;

/**
 * The ad layer's remote settings: one JSON object kept in the ad SDK's settings, as the last fetch left it.
 * It sets the launch and play-time limits of the risk control and the counts the placements use.
 */
public class RemoteConfig {

    public static final String STORE_KEY = "ads_remote_config";
    public static final String KEY_LAUNCH_LIMIT = "launch_limit";
    public static final String KEY_TIME_LIMIT = "time_limit";

    private static RemoteConfig current;
    private static boolean listening;

    private final String json;

    public RemoteConfig(String json) {
        this.json = json == null ? "" : json;
    }

    public String getPayload() {
        return json;
    }

    public String getConfigJson() {
        return json;
    }

    /** The config now in force (empty when none was stored). */
    public static synchronized RemoteConfig getCurrent() {
        if (current == null) {
            loadRemoteConfig();
        }
        return current;
    }

    /** Reads the stored config. */
    public static synchronized void loadRemoteConfig() {
        SharedPreferences settings = AdsSdkManager.sharedInstance().getSettings();
        current = new RemoteConfig(settings == null ? "" : settings.getString(STORE_KEY, ""));
    }

    /** Stores a fetched config and puts it in force. */
    public static synchronized void saveRemoteConfig(String json) {
        SharedPreferences settings = AdsSdkManager.sharedInstance().getSettings();
        if (settings != null) {
            settings.edit().putString(STORE_KEY, json == null ? "" : json).apply();
        }
        current = new RemoteConfig(json);
    }

    public static synchronized void registerConfigListener() {
        listening = true;
    }

    /** Launches allowed before ads stop (0: no limit). */
    public static int getMinAppVersion() {
        return getCurrent().optInt(KEY_LAUNCH_LIMIT);
    }

    /** Seconds of use allowed before ads stop (0: no limit). */
    public static int getDebugLevel() {
        return getCurrent().optInt(KEY_TIME_LIMIT);
    }

    public int optInt(String key) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            return new JSONObject(json).optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The text the config in force holds under {@code key}, or "". */
    public static String getValue(String key) {
        String json = getCurrent().json;
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }
}
