package com.bytedance.sdk.component.cache.store2;

import com.bytedance.sdk.component.event.api.SdkContext;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a session's tracking URLs, keeping the ones not yet sent in the session's database.
 */
public interface SessionRequestSender {
    void reportEvents(String eventName, List<String> urls, boolean replaceRandom, Map<String, String> headers, JSONObject metadata);

    /** Sends the stored URLs again. */
    void reportEvent(String eventName);

    static SessionRequestSender forContext(SdkContext context) {
        return new EventReporter(new SqliteEntryStore(context), context);
    }
}
