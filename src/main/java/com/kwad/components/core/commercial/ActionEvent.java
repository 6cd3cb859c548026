/*
 * A @KsJson BaseJsonModel of five public fields; it holds values only and has no logic.
 */
package com.kwad.components.core.commercial;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ActionEvent extends BaseJsonModel {
    public String action;
    public long eventTime;
    public long duration;
    public long reportInterval;
    public String extraData;
}
