/*
 * A KsJson model carrying two texts about video play, infoText and extraText.
 */
package com.kwad.components.core.video.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class VideoPlayInfo extends BaseJsonModel {
    public String infoText;
    public String extraText;
}
