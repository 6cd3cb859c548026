/*
 * A JSON model with an integer action type and the fields MK, Zj and Ln.
 */
package com.kwad.components.core.webview.tachikoma.c;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class g extends BaseJsonModel {
    public String MK;
    public int actionType;
    public int Zj;
    public String Ln;
}
