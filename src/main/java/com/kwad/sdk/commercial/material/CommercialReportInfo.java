/*
 * A material report message that adds stage, status, URL, detail and extra to the common ad
 * fields.
 */
package com.kwad.sdk.commercial.material;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialReportInfo extends AdCommercialInfo {
    public int stage;
    public int status;
    public String url;
    public String detail;
    public String extra;

    public static CommercialReportInfo create() {
        return new CommercialReportInfo();
    }

    public CommercialReportInfo setStage(int stage) {
        this.stage = stage;
        return this;
    }

    public CommercialReportInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Narrows the base setters' return type so chains stay on this class. Status, detail and extra
     * have no setters and are set as fields.
     */
    public CommercialReportInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialReportInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
