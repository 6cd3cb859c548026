package com.kwad.sdk.core.network;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A request to the SDK's server: its address, its headers and its JSON body. The base header and body are built
 * when the request is made; the subclass adds its own fields after.
 */
public abstract class BaseRequest {
    protected final Map<String, String> mHeader = new HashMap<>();
    protected final JSONObject mBodyParams = new JSONObject();

    public BaseRequest() {
        buildBaseHeader();
        buildBaseBody();
    }

    public abstract String getUrl();

    public void buildBaseHeader() {
    }

    public void buildBaseBody() {
    }

    public void addHeader(String name, String value) {
        mHeader.put(name, value);
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public JSONObject getBody() {
        return mBodyParams;
    }

    public void putBody(String key, String value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public void putBody(String key, int value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public void putBody(String key, long value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public void putBody(String key, boolean value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public void putBody(String key, JSONObject value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public void putBody(String key, JSONArray value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    protected void reportSdkCaughtException(Throwable t) {
        ServiceProvider.reportSdkCaughtException(t);
    }
}
