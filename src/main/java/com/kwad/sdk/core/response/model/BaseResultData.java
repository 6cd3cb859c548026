/*
 * Reads and writes llsid, result and errorMsg, the fields every answer shares. AdResultData
 * extends both methods and calls these first.
 */
package com.kwad.sdk.core.response.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The common part of a server answer: its result code (1 is success), error message and request id.
 */
public class BaseResultData implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int RESULT_OK = 1;

    public long llsid;
    public int result;
    public String errorMsg;

    public void parseJson(@Nullable JSONObject json) {
        // A null object leaves every field as it was.
        if (json == null) {
            return;
        }
        // Missing keys give 0, 0 and an empty string, so an answer without a result is not OK.
        llsid = json.optLong("llsid");
        result = json.optInt("result");
        errorMsg = json.optString("errorMsg");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "llsid", llsid);
        JsonUtils.putValue(json, "result", result);
        JsonUtils.putValue(json, "errorMsg", errorMsg);
        return json;
    }

    public boolean isResultOk() {
        return result == RESULT_OK;
    }
}
