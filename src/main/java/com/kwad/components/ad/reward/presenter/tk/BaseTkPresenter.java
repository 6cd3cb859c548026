package com.kwad.components.ad.reward.presenter.tk;

import android.widget.FrameLayout;

import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkRenderEngine;

/**
 * A presenter of the reward screen that shows a Tachikoma card: on bind it renders the card's template for its scene
 * into its container; a failed render is handed to {@link #onRenderFailed}.
 */
public abstract class BaseTkPresenter extends AdPresenterBase implements TkRenderEngine.RenderListener {
    protected boolean renderFailed;

    public abstract FrameLayout getTKContainer();

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    @Override
    public void onBind() {
        super.onBind();
        TkRenderEngine.render(getTKContainer(), getTkTemplateId(), getTKReaderScene(), this);
    }

    @Override
    public void onRenderSuccess() {
        renderFailed = false;
    }

    @Override
    public void onRenderFailed(TKRenderFailReason reason) {
        renderFailed = true;
    }
}
