/*
 * Page info holding a single int, pageType.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class PageInfo extends BaseJsonModel {
    public int pageType;
}
