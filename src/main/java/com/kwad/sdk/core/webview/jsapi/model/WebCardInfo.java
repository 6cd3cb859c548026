/*
 * Card description model parsed in two stages: the base parse fills the declared fields, then a
 * follow-up step fills templateType, adSource and isMuted from a nested object and parses an ad
 * template held as a JSON string. The follow-up runs only when the base parse left both
 * templateType and adSource at 0. The outer catch swallows any error in the follow-up step, so
 * parseJson does not throw.
 */
package com.kwad.sdk.core.webview.jsapi.model;

import app.codec.Base64DecoderKt;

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
public final class WebCardInfo extends BaseJsonModel {
    public int templateType;
    public int adSource;
    /**
     * isEnabled starts true and creativeId and adStyle start at -1; these stay when nothing else
     * sets them.
     */
    public boolean isEnabled = true;
    public int pageType;
    public long creativeId = -1L;

    public int cardType;
    public int adStyle = -1;
    public String title;
    public WebCardDetailInfo cardStyle;
    public boolean isMuted = false;
    public boolean isClosable = false;

    public AdTemplate adTemplate;
    public boolean enabled;
    public int code;
    public int index;
    public int level;
    public WebCardDetailInfo detailInfo;
    public boolean visible;
    public String extraData;
    public int subCode;
    public boolean ready;
    public boolean active;

    @Deprecated
    public boolean isLegacyFlag;

    @Deprecated
    public boolean isLegacyFlagTwo;

    @Override
    public void parseJson(@Nullable JSONObject json) {
        super.parseJson(json);
        try {
            // A non-zero value for either field ends parsing here, so both the nested object and
            // the ad template string are skipped.
            if (templateType != 0 || adSource != 0) {
                return;
            }

            if (json != null && json.has(StringDecoder.decode(new byte[]{}, 186))) {
                // optJSONObject gives null when the value is not an object; the getInt call below
                // then throws and the outer catch ends parsing before the ad template step.
                JSONObject feedAdInfoJson = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166));
                // getInt throws when its key is missing or not numeric, so both ids must be
                // present, whereas isMuted uses optBoolean and falls back to false.
                templateType = feedAdInfoJson.getInt(StringDecoder.decode(new byte[]{}, 121));
                adSource = feedAdInfoJson.getInt(StringDecoder.decode(new byte[]{}, 125));
                isMuted = feedAdInfoJson.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185));
            }
            // A null json skips the block above but throws here, and the outer handler swallows
            // it, leaving adTemplate untouched.
            String adTemplate = json.optString(StringDecoder.decode(new byte[]{}, 92));
            if (!StringUtils2.isNullString(adTemplate)) {
                try {
                    JSONObject adTemplateJson = new JSONObject(adTemplate);
                    // The new template replaces any earlier one only after the string has parsed
                    // as a JSON object.
                    this.adTemplate = new AdTemplate();
                    this.adTemplate.parseJson(adTemplateJson);
                } catch (JSONException e) {
                    ServiceProvider.reportSdkCaughtException(e);
                }
            }
        } catch (Throwable th) {
            // ignore
        }
    }

    /**
     * True only when cardType equals 1; the default 0 gives false.
     */
    public final boolean isCardTypeOne() {
        return 1 == cardType;
    }
}
