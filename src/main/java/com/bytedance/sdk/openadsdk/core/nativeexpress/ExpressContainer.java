package com.bytedance.sdk.openadsdk.core.nativeexpress;

// A view that draws an express ad and takes the values its template's style sets (the count it shows)
public interface ExpressContainer {
    void setCount(int count);
}
