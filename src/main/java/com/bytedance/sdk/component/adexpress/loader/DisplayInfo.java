package com.bytedance.sdk.component.adexpress.loader;

import android.view.View;

import com.bytedance.sdk.component.adexpress.ClickInfo;

/**
 * Hears the clicks on a rendered ad.
 */
public interface DisplayInfo {
    void onClick(View view, int clickType, ClickInfo clickInfo);

    void onClick(View view, int clickType, ClickInfo clickInfo, int subType);
}
