package com.kwad.sdk.core.network;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class MetricsData extends BaseJsonModel {
    public long startTime;
    public long endTime;
    public long totalCost;
    public int networkType;
    public long dnsStartTime;
    public long dnsCost;
    public long connectStartTime;
    public long connectCost;
    public long tlsStartTime;
    public long tlsCost;
    public long requestStartTime;
    public long requestCost;
    public long waitingCost;
    public long responseStartTime;
    public long responseCost;
    public long requestSize;
    public long responseSize;
    public int httpCode;
    public String host;
    public int errorCode;
    public int result;
    public long parseCost;
    public String errorMessage;
    public int retryCount;
    public int protocolType;
    public int connectionReused;
    public int dnsFromCache;
}
