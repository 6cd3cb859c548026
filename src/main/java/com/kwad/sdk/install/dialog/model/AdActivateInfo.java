/*
 * A JSON model pairing a count with a long timestamp.
 */
package com.kwad.sdk.install.dialog.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdActivateInfo extends BaseJsonModel {
    public long timestamp;
    public int count;
}
