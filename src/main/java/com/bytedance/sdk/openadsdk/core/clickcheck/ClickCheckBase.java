package com.bytedance.sdk.openadsdk.core.clickcheck;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;

import java.util.Map;

// One check a click on an ad goes through: the ad, its context, the click and the view clicked; 0 lets it go on
public abstract class ClickCheckBase {
    public AdInfo4 adInfo;
    public Context context;
    public ClickRecord clickRecord;
    public View targetView;

    public abstract int check(Map<String, Object> map, AdTemplateHolder holder);
}
