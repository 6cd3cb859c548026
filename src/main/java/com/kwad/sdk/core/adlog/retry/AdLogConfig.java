/*
 * Holds the ad log retry settings as a JSON model: on or off, retry limit, timeout in seconds,
 * pending limit, filter flag and types.
 */
package com.kwad.sdk.core.adlog.retry;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdLogConfig extends BaseJsonModel {
    public boolean enabled;
    public int maxRetryCount;
    public long retryTimeoutSeconds;
    public int maxPendingSize;
    public boolean filterEnabled;
    public int showType;
    public int clickType;
}
