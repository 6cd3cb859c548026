/*
 * JSON model whose base parse is followed by a second step that reads a nested ad template stored
 * as a JSON string and parses it into an AdTemplate. Errors in that step are reported or
 * swallowed, so parseJson itself does not throw.
 */
package com.kwad.sdk.core.webview.jsapi.model;

import androidx.annotation.Nullable;

import com.textguard.strings.decode.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class WebCardExtraInfo extends BaseJsonModel {
    public String extra;
    public String extraPayload;
    public AdTemplate adTemplate;

    @Override
    public void parseJson(@Nullable JSONObject json) {
        // The base parse runs first; the step below then sets adTemplate from the string form when
        // one is present.
        super.parseJson(json);
        try {
            // With a null json this call throws, the outer Throwable handler swallows it, and
            // adTemplate is left as it was.
            String adTemplate = json.optString(StringDecoder.decode(new byte[]{}, 130));
            // A missing key gives an empty string from optString, and empty or null strings skip
            // the nested parse.
            if (!StringUtils2.isNullString(adTemplate)) {
                try {
                    JSONObject adTemplateJson = new JSONObject(adTemplate);
                    // The field is replaced only after the string parses as JSON, so invalid text
                    // leaves any earlier template in place.
                    this.adTemplate = new AdTemplate();
                    this.adTemplate.parseJson(adTemplateJson);
                } catch (JSONException e) {
                    // Invalid JSON text is reported through the service provider instead of ending
                    // the whole parse.
                    ServiceProvider.reportSdkCaughtException(e);
                }
            }
        } catch (Throwable th) {
            // ignore
        }
    }
}
