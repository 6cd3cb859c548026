/*
 * Sends a boolean status to the script side, wrapped as a numeric field in a StatusData model that
 * goes through the inherited send.
 */
package com.kwad.components.ad.reward.jshandler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public final class StatusHandler extends TachikomaHandler {

    @KsJson
    public static class StatusData extends BaseJsonModel {
        public int status;
    }

    public final void sendStatus(boolean z) {
        StatusData statusData = new StatusData();
        // Encoded as an int, true as 1 and false as 0, so the script receives a number rather than
        // a JSON boolean.
        statusData.status = z ? 1 : 0;
        send(statusData);
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43);
    }
}
