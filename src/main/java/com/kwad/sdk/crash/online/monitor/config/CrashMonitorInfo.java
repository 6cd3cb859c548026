/*
 * A JSON model that wraps a single MonitorConfig.
 */
package com.kwad.sdk.crash.online.monitor.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CrashMonitorInfo extends BaseJsonModel {
    public MonitorConfig monitorConfig;
}
