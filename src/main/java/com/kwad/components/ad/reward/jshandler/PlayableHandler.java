/*
 * Forwards playable results to the script side. At construction it subscribes to the
 * PlayableController held by the presenter context, each onResult is sent through the inherited
 * send, and onDestroy unsubscribes. When the context has no controller, the handler never
 * registers and so never receives results.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.core.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.webview.jshandler.JsAdTemplateHandler;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;

public final class PlayableHandler extends TachikomaHandler implements JsAdTemplateHandler.ResultListener {
    @Nullable
    private PlayableController playable;

    public PlayableHandler(AdPresenterContext adPresenterContext) {
        PlayableController playableController = adPresenterContext.playable;
        this.playable = playableController;
        if (playableController != null) {
            playableController.addListener(this);
        }
    }

    @Override
    public final void onResult(JsAdTemplateHandler.PlayableResult playableResult) {
        send(playableResult);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 155);
    }

    @Override
    public final void onDestroy() {
        // Parent teardown runs first. The field is then nulled, so a second onDestroy skips
        // removeListener.
        super.onDestroy();
        PlayableController playableController = this.playable;
        if (playableController != null) {
            playableController.removeListener(this);
            this.playable = null;
        }
    }
}
