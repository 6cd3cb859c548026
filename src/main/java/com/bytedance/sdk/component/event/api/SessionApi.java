/*
 * The handle callers use on a session: getters for its config and dispatcher, start and stop for
 * its lifecycle, switches that change it while it runs, and three ways to send: one stored event,
 * a list of tracking URLs, or a bare event name.
 */
package com.bytedance.sdk.component.event.api;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * An event-log session as the registry hands it out.
 */
public interface SessionApi {
    ReportConfig getReportConfig();

    SdkContext getSdkContext();

    SessionDispatcher getDispatcher();

    void setAppInfo(AppInfo appInfo);

    void setEnabled(boolean enabled);

    void start();

    void stop();

    void sendEvent(CacheItem item);

    void sendEventList(String eventName, List<String> urls, boolean singlePath, Map<String, String> headers, JSONObject extra);

    void sendEventName(String eventName);
}
