/*
 * Base presenter for a banner drawn by a WebBannerView page. onInit creates the view and binds it
 * to callerContext's ad result, with this presenter as page listener. Two named page events become
 * render-fail and show notifications. The template the page reports ready becomes the current one,
 * and onUnbind releases the view. Most other listener callbacks are empty, and the non-final ones
 * are left for subclasses to override.
 */
package com.kwad.components.ad.banner.web;

import guard.strings.runtime.codec.cipher.StringCipher;

import androidx.annotation.Nullable;

import com.shield.text.decode.StringDecoder;
import com.kwad.components.ad.banner.rotate.BannerBasePresenter;
import com.kwad.components.core.webview.jshandler.JsBridgeEvent;
import com.kwad.components.core.webview.jshandler.JsCommand;
import com.kwad.components.core.webview.tachikoma.TachikomaPageListener;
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

public abstract class WebBannerBase extends BannerBasePresenter implements TachikomaPageListener {
    private WebBannerView contentView;

    @Override
    public void onInit() {
        super.onInit();
        contentView = new WebBannerView(getContext(), -1, -1);
        // callerContext must already hold the ad result when onInit runs, since the page is bound
        // to it here.
        contentView.bind(null, callerContext.mAdResultData, this);
    }

    @Override
    public final void handleAdEvent(JsCommand.JsCommandArgs args) {
        // Only two event names are handled and any other is ignored; a null eventName throws
        // NullPointerException at the first equals.
        String action = args.eventName;
        if (action.equals(StringCipher.decrypt(new byte[]{}, 12))) {
            callerContext.notifyRenderFail(0, StringCipher.decrypt(new byte[]{}, 177));
        } else if (action.equals(StringDecoder.decode(new byte[]{}, 137))) {
            callerContext.notifyAdShow();
        }
    }

    @Override
    public final void onPageVisible() {

    }

    @Override
    public final void onPageInvisible() {

    }

    @Override
    public final void onTemplateReady(AdTemplate adTemplate) {
        // The template the page reports ready becomes callerContext's current template.
        callerContext.setCurrentTemplate(adTemplate);
    }

    @Override
    public final void handleWebCardClick(@Nullable WebCardInfo info) {

    }

    @Override
    public String getRegisterViewKey() {
        return null;
    }

    @Override
    public TouchCoordsView getTouchCoordsView() {
        return null;
    }

    @Override
    public void onJsHandlerCallback(JsBridgeEvent event) {

    }

    @Override
    public void applyVideoSoundConfig(MuteHandler muteHandler) {

    }

    @Override
    public final void onTachikomaEvent(ToggleHandler toggleHandler) {

    }

    @Override
    public final void onTachikomaSoundConfig(DataInfo dataInfo) {

    }

    @Override
    public final void onTachikomaError(CloseInfo closeInfo) {

    }

    @Override
    public void onWebCloseStatus(WebCloseStatus status) {

    }

    @Override
    public void registerJsHandler(JsHandlerHolder handlerHolder, JsBridgeContext jsBridgeContext) {

    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // contentView is only created in onInit, so onUnbind relies on onInit having run before
        // it.
        contentView.release();
    }
}
