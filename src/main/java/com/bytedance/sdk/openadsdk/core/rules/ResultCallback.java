package com.bytedance.sdk.openadsdk.core.rules;

// The answer to a rule request: the rules (null when none came), the result code and the time the request took
public interface ResultCallback<T> {
    void onResult(T result, long code, long costMillis);
}
