/*
 * Groups the native ad's monitor messages; NativeReportMsg is a JSON model of a container's state,
 * type and name.
 */
package com.kwad.components.ad.nativead.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class NativeAdMonitor {

    @KsJson
    public static class NativeReportMsg extends BaseJsonModel {
        public int state;
        public String containerType;
        public String containerName;
    }
}
