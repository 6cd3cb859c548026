package com.bytedance.sdk.openadsdk.playstats;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import org.json.JSONObject;

// One play-statistics event to send: the ad, its tag, the values the report is written into, and the report part
public class StatsTask<T extends JsonReport> {
    private final AdInfo4 adInfo;
    private final String tag;
    private final JSONObject extraJson;
    private final T report;
    // Whether the ad's render properties are checked before the event is named (set by the reporter's precheck)
    private boolean checkEnabled;

    public StatsTask(AdInfo4 adInfo, String tag, JSONObject extraJson, T report) {
        this.adInfo = adInfo;
        this.tag = tag;
        this.extraJson = extraJson == null ? new JSONObject() : extraJson;
        this.report = report;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public T getReport() {
        return report;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public void setPrecheck(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }
}
