package com.kwad.components.ad.reward.presenter.tk;

import android.widget.FrameLayout;

import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.core.webview.jshandler.JsBridgeEvent;
import com.kwad.components.core.webview.jshandler.JsScreenSizeHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkRenderEngine;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;

/**
 * A presenter of the reward screen that shows a Tachikoma card: on bind it renders the card's template for its scene
 * into its container; a failed render is handed to {@link #onRenderFailed}.
 */
public abstract class BaseTkPresenter extends AdPresenterBase implements TkRenderEngine.RenderListener {
    /** The card's container, found by {@link #getContainerId()}. */
    protected FrameLayout tkContainer;

    /** The id of the card's container in the screen; 0 when the presenter gives its container itself. */
    public int getContainerId() {
        return 0;
    }

    public FrameLayout getTKContainer() {
        return tkContainer;
    }

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    @Override
    public void onCreate() {
        super.onCreate();
        if (getContainerId() != 0) {
            tkContainer = (FrameLayout) findViewById(getContainerId());
        }
    }

    @Override
    public void onBind() {
        super.onBind();
        TkRenderEngine.render(getTKContainer(), getTkTemplateId(), getTKReaderScene(), this);
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFailed(TKRenderFailReason reason) {
    }

    /** The card's script bridge is set up: the presenter adds its handlers. */
    public void bindJsHandlers(JsHandlerHolder holder, JsBridgeContext bridgeContext) {
    }

    /** The card's script is ready to hear the page's lifecycle. */
    public void onTkBridgeReady(JsBridgeEvent bridge) {
    }

    /** The card's script asks the screen size: the presenter fills it in. */
    public void applyScreenSize(JsScreenSizeHandler.ScreenSizeParams params) {
    }

    /** The card's script has the ad it shows. */
    public void onTemplateReady(AdTemplate template) {
    }

    /** The card comes (back) on screen. */
    public void onResume() {
    }
}
