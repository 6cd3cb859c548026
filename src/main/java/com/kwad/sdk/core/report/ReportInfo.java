/*
 * Holds one string, reportValue, which BaseJsonModel reads from and writes to JSON.
 */
package com.kwad.sdk.core.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ReportInfo extends BaseJsonModel {
    public String reportValue;
}
