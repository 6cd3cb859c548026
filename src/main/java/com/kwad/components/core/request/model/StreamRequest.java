/*
 * Only holds StreamInfo, a KsJson model of a stream's type, quality, width and height.
 */
package com.kwad.components.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class StreamRequest {

    @KsJson
    public static class StreamInfo extends BaseJsonModel {
        public int streamType;
        public int quality;
        public int width;
        public int height;
    }
}
