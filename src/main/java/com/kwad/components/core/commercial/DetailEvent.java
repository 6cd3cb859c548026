/*
 * A @KsJson BaseJsonModel of five public fields; it holds values only and has no logic.
 */
package com.kwad.components.core.commercial;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class DetailEvent extends BaseJsonModel {
    public String eventTag;
    public long startTime;
    public long endTime;
    public long duration;
    public String eventLabel;
}
