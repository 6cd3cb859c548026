/*
 * Serializes a playback snapshot into a JSONObject for the JS side. Progress and count are always
 * written, while state is written only when it differs from the -1 sentinel.
 */
package com.kwad.components.core.webview.tachikoma.action;

import app.codec.Base64DecoderKt;

import com.obfuscator.strings.runtime.StringDecoder;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayStateInfo extends BaseJsonModel {
    /**
     * The value -1 marks state as unset, so toJson leaves its key out entirely rather than sending
     * -1.
     */
    public int state = -1;
    public int progress;
    public int count;

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 107), this.progress);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35), this.count);
        if (this.state != -1) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185), this.state);
        }
        return jSONObject;
    }
}
