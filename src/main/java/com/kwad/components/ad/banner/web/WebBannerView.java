package com.kwad.components.ad.banner.web;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.components.core.webview.tachikoma.TachikomaJsHost;
import com.kwad.components.core.webview.tachikoma.TachikomaPageListener;
import com.kwad.sdk.core.response.model.AdResultData;

/**
 * The view of a banner drawn by a Tachikoma card: its host renders the card for the banner's ads.
 */
public class WebBannerView extends FrameLayout {
    private final TachikomaJsHost jsHost;

    public WebBannerView(Context context, int width, int height) {
        super(context);
        setLayoutParams(new LayoutParams(width, height));
        jsHost = new TachikomaJsHost(-1L, context);
    }

    public void bind(Activity activity, AdResultData adResultData, TachikomaPageListener listener) {
        jsHost.attach(activity, adResultData, listener);
    }

    public void release() {
        jsHost.release();
    }
}
