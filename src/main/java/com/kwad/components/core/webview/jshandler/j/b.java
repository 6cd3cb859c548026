/*
 * A JSON model with three integer fields, Zy, Zz and Oj, and a string, ZA.
 */
package com.kwad.components.core.webview.jshandler.j;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class b extends BaseJsonModel {
    public int Zy;
    public int Zz;
    public int Oj;
    public String ZA;
}
