// Stand-in for the GDT SDK's global settings (the SDK is not served): one JSON object of options.
package com.qq.e.comm.managers.setting;

import org.json.JSONObject;

public class GlobalSetting {
    private static final JSONObject SETTINGS = new JSONObject();

    public static JSONObject getSettings() {
        return SETTINGS;
    }
}
