package com.kwad.components.core.webview.tachikoma.action;

import com.kwad.sdk.core.response.json.BaseJsonModel;

/**
 * The page the template reports it shows.
 */
public class PageInfo extends BaseJsonModel {
    public int pageType;
}
