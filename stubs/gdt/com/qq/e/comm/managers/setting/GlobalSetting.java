// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.comm.managers.setting;

import org.json.JSONObject;

import java.util.Map;

public class GlobalSetting {
    private static final JSONObject SETTINGS = new JSONObject();

    public static JSONObject getSettings() {
        return SETTINGS;
    }

    /** Which kinds of device information the user agreed the SDK may read: the placeholder ads read none. */
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }
}
