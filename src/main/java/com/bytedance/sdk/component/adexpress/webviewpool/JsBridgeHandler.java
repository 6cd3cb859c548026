package com.bytedance.sdk.component.adexpress.webviewpool;

/**
 * Takes the messages a pooled web view's page sends through its script bridge.
 */
public interface JsBridgeHandler {
    void invokeMethod(String message);
}
