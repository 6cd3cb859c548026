package com.bytedance.sdk.openadsdk.core.settings;

public class AdRequestParams {
    private com.bytedance.sdk.openadsdk.core.settings.AdInfo4 adInfo;
    private java.lang.String response;
    private java.lang.String adRequest;
    public com.bytedance.sdk.openadsdk.core.settings.AdInfo4 getAdInfo() {
        return adInfo;
    }
    public java.lang.String getResponse() {
        return response;
    }
    public java.lang.String getAdRequest() {
        return adRequest;
    }
    public void writeTo(org.json.JSONObject json) {
        try {
            json.put("response", response);
            json.put("adRequest", adRequest);
        } catch (org.json.JSONException ignored) {
        }
    }
}
