package com.kwad.sdk.report;

import org.json.JSONObject;

import java.util.Map;

/**
 * What the host tells the report module about the device and app, and where reports go.
 */
public interface DeviceInfoProvider {
    String getAppId();

    String getSdkVersion();

    String getAndroidId();

    String getDeviceId();

    String getImei();

    String getOaid();

    JSONObject getDeviceInfoJson();

    JSONObject getBaseParams();

    Map<String, String> getRequestHeader();

    String getReportUrl();

    boolean skipEncryption();
}
