/*
 * Connects an interstitial ad presenter to a Tachikoma JS host and relays page events to the
 * shared interstitial context. The host is created in onCreate, attached in onBind with the
 * activity, the ad result data and this presenter as page listener, and released in onUnbind, so
 * onCreate must run before onBind. Page-info clicks are reported, then recorded as clicks on the
 * context; named ad events go to the context's interaction listener; and the mute state comes from
 * the video play config.
 */
package com.kwad.components.ad.interstitial.tachikoma;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.shield.text.codec.StringDecoder;
import com.kwad.components.ad.interstitial.presenter.InterstitialBasePresenter;
import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.core.webview.jshandler.JsBridgeEvent;
import com.kwad.components.core.webview.jshandler.JsCommand;
import com.kwad.components.core.webview.tachikoma.handler.MuteHandler;
import com.kwad.components.core.webview.tachikoma.handler.PageInfoHandler;
import com.kwad.components.core.webview.tachikoma.handler.ToggleHandler;
import com.kwad.components.core.webview.tachikoma.action.CloseInfo;
import com.kwad.components.core.webview.tachikoma.action.DataInfo;
import com.kwad.components.core.webview.tachikoma.TachikomaJsHost;
import com.kwad.components.core.webview.tachikoma.TachikomaPageListener;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.widget.TouchCoordsView;

public abstract class InterstitialTachikomaPresenter extends InterstitialBasePresenter
        implements TachikomaPageListener {


    /**
     * Null until onCreate; released on unbind but the reference is kept.
     */
    private TachikomaJsHost tachikomaHelper;

    @Override
    public void onBind() {
        super.onBind();
        // Relies on onCreate having set tachikomaHelper, or this call meets a null host.
        tachikomaHelper.attach(getActivity(), interstitialContext.mAdResultData, this);
    }

    @Override
    public TouchCoordsView getTouchCoordsView() {
        return interstitialContext.touchCoordsView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tachikomaHelper = new TachikomaJsHost(-1L, getContext());
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // The null check lets an unbind without a prior create pass without error.
        if (tachikomaHelper != null) {
            tachikomaHelper.release();
        }
    }

    @Override
    public final void onTemplateReady(AdTemplate adTemplate) {
        // do nothing
    }

    @Override
    public void registerJsHandler(
            JsHandlerHolder jsHandlerHolder, JsBridgeContext jsBridgeContext) {
        // Each page-info callback first reports the current template with the values 1 and 177,
        // then runs the same click path as handleWebCardClick.
        jsHandlerHolder.addHandler(new PageInfoHandler(
                webCardInfo -> {
                    InterstitialReporter.getInstance().report(
                            interstitialContext.mAdTemplate,
                            1,
                            177);
                    handleWebCardClick(webCardInfo);
                }));
    }

    @Override
    public void onTachikomaError(CloseInfo closeInfo) {
        // do nothing
    }

    @Override
    public void onWebCloseStatus(WebCloseStatus webCloseStatus) {
        // do nothing
    }

    @Override
    public void onJsHandlerCallback(JsBridgeEvent jsBridgeEvent) {
        // do nothing
    }

    @Override
    public final void onTachikomaEvent(ToggleHandler toggleHandler) {
        // do nothing
    }

    @Override
    public final void onTachikomaSoundConfig(DataInfo dataInfo) {
        // do nothing
    }

    // Forwards page events from the template to the ad interaction listener.
    @Override
    public final void handleAdEvent(JsCommand.JsCommandArgs handlerArgs) {
        // Events that arrive before the context or its listener is set are dropped without effect.
        if (interstitialContext == null || interstitialContext.adInteractionListener == null) {
            return;
        }
        String action = handlerArgs.eventName;
        // Names are compared in order against decoded constants; the first match calls exactly one
        // listener method, and a name matching none does nothing.
        if (action.equals(StringDecoder.decode(new byte[]{}, 149))) {
            interstitialContext.adInteractionListener.onAdShow();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, 22))) {
            interstitialContext.adInteractionListener.onAdClicked();
        } else if (action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103))) {
            interstitialContext.adInteractionListener.onPageDismiss();
        } else if (action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6))) {
            interstitialContext.adInteractionListener.onAdClosed();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, 181))) {
            interstitialContext.adInteractionListener.onSkippedAd();
        }
    }

    @Override
    public final void handleWebCardClick(@Nullable WebCardInfo webCardInfo) {
        // Marks the shared context as clicked, then passes the card's ad source and template type
        // on to the context's click notification.
        interstitialContext.hasClicked = true;
        interstitialContext.notifyAdClick(webCardInfo.adSource, webCardInfo.templateType);
    }

    @Override
    public final void applyVideoSoundConfig(MuteHandler muteHandler) {
        DataInfo dataInfo = new DataInfo();
        // The mute flag is the inverse of the sound setting: with video sound enabled, enabled is
        // sent as false.
        dataInfo.enabled = !interstitialContext.videoPlayConfig.isVideoSoundEnable();
        muteHandler.sendMuteState(dataInfo);
    }
}
