package com.kwad.components.core.webview.tachikoma;

import com.kwad.components.core.webview.jshandler.JsBridgeEvent;
import com.kwad.components.core.webview.jshandler.JsCommand;
import com.kwad.components.core.webview.tachikoma.action.CloseInfo;
import com.kwad.components.core.webview.tachikoma.action.DataInfo;
import com.kwad.components.core.webview.tachikoma.handler.MuteHandler;
import com.kwad.components.core.webview.tachikoma.handler.ToggleHandler;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.widget.TouchCoordsView;

/**
 * The page that hosts a Tachikoma card, as its {@link TachikomaJsHost} talks to it: the card's script events,
 * its handlers, its clicks and its close.
 */
public interface TachikomaPageListener {
    TouchCoordsView getTouchCoordsView();

    void onTemplateReady(AdTemplate adTemplate);

    void registerJsHandler(JsHandlerHolder jsHandlerHolder, JsBridgeContext jsBridgeContext);

    void onTachikomaError(CloseInfo closeInfo);

    void onWebCloseStatus(WebCloseStatus webCloseStatus);

    void onJsHandlerCallback(JsBridgeEvent jsBridgeEvent);

    void onTachikomaEvent(ToggleHandler toggleHandler);

    void onTachikomaSoundConfig(DataInfo dataInfo);

    void handleAdEvent(JsCommand.JsCommandArgs args);

    void handleWebCardClick(WebCardInfo webCardInfo);

    void applyVideoSoundConfig(MuteHandler muteHandler);

    void onPageVisible();

    void onPageInvisible();

    /** The key the card's views register under, or null. */
    String getRegisterViewKey();

    /** The card did not render. */
    void onRenderFailed(TKRenderFailReason reason);
}
