package app.ads.manager;

import org.json.JSONObject;

/**
 * What a request knows of its session, or of its failure: for an error the first two values hold the
 * network's code and message.
 */
public class SessionInfo {
    private final String packageName;
    private final String appVersion;
    private final String deviceModel;
    public final String osVersion;

    public SessionInfo(String packageName, String appVersion, String deviceModel, String osVersion) {
        this.packageName = packageName == null ? "" : packageName;
        this.appVersion = appVersion == null ? "" : appVersion;
        this.deviceModel = deviceModel == null ? "" : deviceModel;
        this.osVersion = osVersion == null ? "" : osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /** The code an error was reported with. */
    public String getSessionId() {
        return packageName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", packageName);
            json.put("message", appVersion);
            json.put("model", deviceModel);
            json.put("os", osVersion);
        } catch (Exception ignored) {
            // put only fails on a null key
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
