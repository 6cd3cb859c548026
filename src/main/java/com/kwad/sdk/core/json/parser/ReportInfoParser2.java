/*
 * Moves the reportValue string of a ReportInfo into and out of a JSONObject, with parseJson and
 * toJson casting the model and delegating to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.ReportInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ReportInfoParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((ReportInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((ReportInfo) jsonModel, jSONObject);
    }

    private static void readFields(ReportInfo reportInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            reportInfo.reportValue = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 206));
            // A JSON null arrives from optString as "null" and is stored as "", the same value an
            // absent key yields.
            if (JSONObject.NULL.toString().equals(reportInfo.reportValue)) {
                reportInfo.reportValue = "";
            }
        }
    }

    private static JSONObject writeFields(ReportInfo reportInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An unset reportValue, whether null or "", adds no key, so the returned object may be
        // empty.
        if (!(reportInfo.reportValue == null || reportInfo.reportValue.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 92), reportInfo.reportValue);
        }
        return jSONObject;
    }
}
