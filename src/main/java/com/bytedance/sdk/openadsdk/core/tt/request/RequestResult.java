package com.bytedance.sdk.openadsdk.core.tt.request;

import org.json.JSONObject;

// A built report request, as the sender uploads it
public interface RequestResult {
    JSONObject toJson();
}
