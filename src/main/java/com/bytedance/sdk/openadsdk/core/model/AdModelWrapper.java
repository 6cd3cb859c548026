package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.api.slot.model.AdModel;

// An ad request made from a plugin call, its sizes fitted to the screen (AdModelConverter.fromPluginValues)
public class AdModelWrapper extends AdModel {
    public AdModelWrapper(AdModel model) {
        super(model);
    }
}
