// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.comm.managers.setting;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static int channel;
    private static int personalizedState;
    private static boolean agreePrivacy = true;
    private static final Map<String, String> extra = new HashMap<>();
    private static final JSONObject SETTINGS = new JSONObject();

    public static JSONObject getSettings() {
        return SETTINGS;
    }

    public static void setChannel(int c) {
        channel = c;
    }

    public static int getChannel() {
        return channel;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacy;
    }

    public static void setExtraUserData(Map<String, String> data) {
        extra.clear();
        if (data != null) {
            extra.putAll(data);
        }
    }

    private static final Map<String, Boolean> privacyInfo = new HashMap<>();

    /** Which kinds of device information the user agreed the SDK may read. */
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo.clear();
        if (info != null) {
            privacyInfo.putAll(info);
        }
    }

    public static Map<String, Boolean> getAgreeReadPrivacyInfo() {
        return privacyInfo;
    }
}
