/*
 * A JSON model of the block monitor's state: enabled and active flags, a detail text and an error
 * message.
 */
package com.kwad.sdk.crash.online.monitor.block;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class BlockInfo extends BaseJsonModel {
    public String detail;
    public String errorMsg;
    public boolean enabled;
    public boolean active;
}
