/*
 * Pushes a fixed name payload to the script side under this handler's key: sendInfo builds a
 * NameData with its default name and hands it to the inherited send.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public final class InfoHandler extends TachikomaHandler {

    @KsJson
    public static class NameData extends BaseJsonModel {
        /**
         * sendInfo never sets this field, so this initial value is what gets sent.
         */
        public String name = StringDecoder.decode(new byte[]{}, 173);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 190);
    }

    public final void sendInfo() {
        send(new NameData());
    }
}
