/*
 * Sends a list of ad templates to the script side by wrapping it first in an AdResultData and then
 * in a CloseJsHandler.CloseResult, which is what goes through the inherited send.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.jshandler.clipboard.CloseJsHandler;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public final class TemplateListHandler extends TachikomaHandler {
    /**
     * The list must not be null. A fresh AdResultData is built on each call, so no state is kept
     * between sends.
     */
    public final void sendTemplates(@NonNull List<AdTemplate> list) {
        AdResultData adResultData = new AdResultData();
        adResultData.setAdTemplateList(list);
        send(new CloseJsHandler.CloseResult(adResultData));
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 64);
    }
}
