/*
 * Thread pool settings as plain ints and longs: name, counts, sizes, times, a retry count and an
 * int strategy, with no defaults set here.
 */
package com.kwad.sdk.core.threads;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ThreadConfig extends BaseJsonModel {
    public String threadName;
    public int threadCount;
    public int queueSize;
    public int keepAliveTime;
    public int priority;
    public long timeout;
    public long delay;
    public long interval;
    public int retryCount;
    public long maxWaitTime;
    public int strategy;
}
