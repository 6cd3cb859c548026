/*
 * A JSON model of the context a block report carries: app, scene, page, channel, device and
 * session identifiers.
 */
package com.kwad.sdk.crash.online.monitor.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class BlockConfig extends BaseJsonModel {
    public String appId;
    public String scene;
    public String pageUrl;
    public String pageName;
    public String channel;
    public String deviceId;
    public String sessionId;
}
