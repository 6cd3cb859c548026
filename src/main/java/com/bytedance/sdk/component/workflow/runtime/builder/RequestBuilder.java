package com.bytedance.sdk.component.workflow.runtime.builder;

import com.bytedance.sdk.component.workflow.callback.ResponseListener;
import com.bytedance.sdk.component.workflow.runtime.ComponentCallback;

import org.json.JSONObject;

import java.util.Map;

// Builds one run of a workflow node: its name, the data and values it runs on, and who is told
public class RequestBuilder {
    private final String name;
    private JSONObject data;
    private Map<String, Object> params;
    private ResponseListener listener;

    public RequestBuilder(String name) {
        this.name = name;
    }

    public RequestBuilder setData(JSONObject data) {
        this.data = data;
        return this;
    }

    public RequestBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder setListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    public ComponentCallback build() {
        return new ComponentCallback(name, data, params, listener);
    }
}
