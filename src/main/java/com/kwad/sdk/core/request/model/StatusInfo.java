/*
 * Holds a status code and sub-code with request-level settings: a splash part (a daily show count
 * and style switches), a native part that nests its own style switches, and a list of
 * AdRequestItem. Each nested part is a JSON model of its own. A section the converter does not set
 * stays null, so readers check it before going deeper.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class StatusInfo extends BaseJsonModel {
    public int code;
    public int subCode;
    public StatusInfo.SplashAdInfo splashAdInfo;
    public StatusInfo.NativeAdRequestInfo nativeAdRequestInfo;
    public List<AdRequestItem> requestItems;

    @KsJson
    public static class NativeAdRequestInfo extends BaseJsonModel {
        public StatusInfo.NativeAdStyleControl nativeAdStyleControl;
    }

    @KsJson
    public static class NativeAdStyleControl extends BaseJsonModel {
        public boolean enableShake;
        public boolean enableRotate;
    }

    @KsJson
    public static class SplashAdInfo extends BaseJsonModel {
        public int dailyShowCount;
        public StatusInfo.SplashStyleControl splashStyleControl;
    }

    @KsJson
    public static class SplashStyleControl extends BaseJsonModel {
        public boolean disableShake;
        public boolean disableRotate;
        public boolean disableSlide;
    }
}
