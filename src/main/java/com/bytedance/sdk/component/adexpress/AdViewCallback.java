package com.bytedance.sdk.component.adexpress;

import android.app.Activity;
import android.view.View;

/**
 * Hears a rendered ad's clicks and the end of the activity it is shown in.
 */
public interface AdViewCallback {
    void onClickEvent(View view, int clickType, ClickInfo clickInfo);

    void onClickEventWithSub(View view, int clickType, ClickInfo clickInfo, int subType);

    void onActivityDestroy(Activity activity);
}
