package com.bytedance.sdk.component.event.api;

/**
 * Told of each type-1 event of an accepted upload.
 */
public interface ResponseListener {
    void onReport(String message, String value);
}
