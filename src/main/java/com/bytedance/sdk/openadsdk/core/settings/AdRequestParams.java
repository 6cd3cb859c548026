package com.bytedance.sdk.openadsdk.core.settings;

// An ad answer handed on with the ad taken from it (and the request's extra values, when there are any)
public class AdRequestParams {
    private AdResponse3 response;
    private AdInfo4 adInfo;
    private org.json.JSONObject extra;

    public AdRequestParams(AdResponse3 response, AdInfo4 adInfo, org.json.JSONObject extra) {
        this.response = response;
        this.adInfo = adInfo;
        this.extra = extra;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public AdResponse3 getResponse() {
        return response;
    }

    public AdResponse3 getAdRequest() {
        return response;
    }

    public void writeTo(org.json.JSONObject json) {
        try {
            json.put("adRequest", extra);
        } catch (org.json.JSONException ignored) {
        }
    }
}
