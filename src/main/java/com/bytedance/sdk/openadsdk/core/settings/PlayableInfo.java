package com.bytedance.sdk.openadsdk.core.settings;

// The ad's playable settings as AdInfo4 holds them: the SettingsConfig read from the ad's JSON
public class PlayableInfo extends SettingsConfig {

    public PlayableInfo(org.json.JSONObject json) {
        super(json);
    }

    public void writeTo(org.json.JSONObject target) {
        writeToJson(target);
    }
}
