package com.kwad.components.core.webview.tachikoma;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Hosts a Tachikoma card for a page: attached to the page's activity and ads, it renders the card's template through
 * the Tachikoma engine and tells the page; a failed render is handed to the page's {@link TachikomaPageListener}.
 */
public class TachikomaJsHost {
    private final long templateId;
    private final Context context;
    private TachikomaPageListener listener;

    public TachikomaJsHost(long templateId, Context context) {
        this.templateId = templateId;
        this.context = context;
    }

    public void attach(Activity activity, AdResultData adResultData, TachikomaPageListener pageListener) {
        listener = pageListener;
        if (adResultData != null && !adResultData.getAdTemplateList().isEmpty()) {
            pageListener.onTemplateReady(adResultData.getAdTemplateList().get(0));
        }
        FrameLayout container = new FrameLayout(activity != null ? activity : context);
        TkRenderEngine.render(container, templateId < 0 ? null : String.valueOf(templateId), null,
                new TkRenderEngine.RenderListener() {
                    @Override
                    public void onRenderSuccess() {
                    }

                    @Override
                    public void onRenderFailed(TKRenderFailReason reason) {
                        if (listener != null) {
                            listener.onRenderFailed(reason);
                        }
                    }
                });
    }

    public void release() {
        listener = null;
    }
}
