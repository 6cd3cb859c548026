/*
 * A page number and an identity string, held as public fields.
 */
package com.kwad.sdk.core.scene;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class URLPackage extends BaseJsonModel {
    public int page;
    public String identity;
}
