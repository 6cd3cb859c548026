/*
 * A holder for the nested PreLoadItem, a @KsJson-marked BaseJsonModel with four public fields and
 * no logic of its own.
 */
package com.kwad.components.ad.splashscreen;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class SplashPreloadManager {

    @KsJson
    public static class PreLoadItem extends BaseJsonModel {
        public long cacheTime;
        public long expiredTime;
        public String preloadId;
        public int materialType;
    }
}
