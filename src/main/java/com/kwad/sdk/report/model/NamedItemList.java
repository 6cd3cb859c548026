/*
 * A JSON model that wraps a list of name and value items.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class NamedItemList extends BaseJsonModel {
    public List<NamedItem> items;
}
