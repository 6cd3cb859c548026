package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class AdEventParams {

    @KsJson
    public static class AdEventDetail extends BaseJsonModel {
        public int auc;
        public String templateId;
        public String aud;
        public String aue;
        public String aug;
        public int auh;
        public int aui;
        public int auj;
        public int auk;
        public int aul;
        public boolean aum;
        public String aun;
        public int aup;
        public int auq;
        public int aur;
        public long duration;
        public int adAggregateType;
        public int sourceType;
    }
}
