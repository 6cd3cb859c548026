/*
 * Sends a TkSceneInfo to the script side: sendPage passes it unchanged to the inherited send,
 * under the key that getKey returns.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TkSceneInfo;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;

public final class SendPageHandler extends TachikomaHandler {
    public final void sendPage(TkSceneInfo tkSceneInfo) {
        super.send(tkSceneInfo);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 165);
    }
}
