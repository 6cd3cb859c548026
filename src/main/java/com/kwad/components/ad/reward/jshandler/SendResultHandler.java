/*
 * Pushes a TachikomaConfig to the script side: sendResult passes it unchanged to the inherited
 * send, and getKey names the channel.
 */
package com.kwad.components.ad.reward.jshandler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.TachikomaConfig;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;

public final class SendResultHandler extends TachikomaHandler {
    public final void sendResult(TachikomaConfig tachikomaConfig) {
        super.send(tachikomaConfig);
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154);
    }
}
