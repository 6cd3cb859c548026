package com.kwad.sdk.core.webview.request;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

/**
 * The server's answer to a web card's data request, handed to the page as the server sent it.
 */
public final class WebCardGetDataResponse implements JsonModel {
    private JSONObject data = new JSONObject();

    @Override
    public void parseJson(@Nullable JSONObject json) {
        data = json == null ? new JSONObject() : json;
    }

    @Override
    public JSONObject toJson() {
        return data;
    }
}
