/*
 * A JSON model of a crash report. It holds the error and SDK type codes, the title and stack as
 * text, and the device and app it came from.
 */
package com.kwad.sdk.crash.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CrashInfo extends BaseJsonModel {
    public int errorType;
    public String title;
    public String stackTrace;
    public int sdkType;
    public String deviceModel;
    public String osVersion;
    public String version;
    public String appName;
    public String packageName;
}
