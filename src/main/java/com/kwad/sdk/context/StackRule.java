package com.kwad.sdk.context;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class StackRule extends BaseJsonModel {
    public String className;
    public String methodName;
}
