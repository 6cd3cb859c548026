package com.kwad.sdk.core.webview;

import android.view.View;
import android.webkit.WebView;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * What the page's handlers share: the ads shown, the web view, the view hosting it and the screen orientation.
 */
public class JsBridgeContext {
    public AdTemplate mAdTemplate;
    public List<AdTemplate> mAdTemplateList;
    public WebView mWebView;
    public View host;
    public int mScreenOrientation;

    public void setAdTemplate(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    public void setAdTemplateList(List<AdTemplate> adTemplateList) {
        mAdTemplateList = adTemplateList;
    }
}
