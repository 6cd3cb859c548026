/*
 * Wraps another JSON model as a reply: the result code is fixed at 1 in the constructor and the
 * wrapped model is nested under its own key when serialized, while parsing does nothing.
 */
package com.kwad.sdk.core.webview.handler;

import androidx.annotation.Nullable;

import com.textguard.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsResultWrapper implements JsonModel {
    public final int result;
    public final JsonModel payload;

    public JsResultWrapper(JsonModel payload) {
        // Every wrapper reports result 1; the only constructor takes no code.
        this.result = 1;
        this.payload = payload;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), result);
        // putModel nests the payload's own JSON output under one key rather than merging its
        // fields into this object.
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 229), payload);
        return json;
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {

    }
}
