/*
 * A JSON model of one request's metrics. It extends NetworkInfo2's URL, host and status fields
 * with start times and costs for each stage from DNS to response, request and response sizes,
 * result and error details, retry and protocol flags, and latency figures.
 */
package com.kwad.sdk.core.network;

import com.ksad.json.annotation.KsJson;

@KsJson
public class MetricsData extends NetworkInfo2 {
    /**
     * All fields are public and set by whoever fills the model. Nothing here derives one from
     * another, so totalCost is not computed from the stage costs.
     */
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
    public int result;
    public long parseCost;
    public String errorMessage;
    public int retryCount;
    public int protocolType;
    public int connectionReused;
    public int dnsFromCache;
    public long totalTime;
    public long sendCost;
    public long waitTime;
    public long receiveTime;
    public long processTime;
    public long firstPacketTime;
    public long elapsed;
    public long duration;
    public int status;
    public int errorType;
    public int recommendLatency;
    public int backUpLatency;
    public int otherBestLatency;
    public String contentType;
    public String serverIp;
}
