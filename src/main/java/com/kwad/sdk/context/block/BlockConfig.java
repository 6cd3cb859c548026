package com.kwad.sdk.context.block;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class BlockConfig extends BaseJsonModel {
    public List<String> values;
    public List<com.kwad.sdk.context.StackRule> stackRules;
}
