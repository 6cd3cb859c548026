package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.content.res.Configuration;

// The popup dialogs' style for the current screen: 1 (dark) in night mode, else 0 (light).
public class DialogStyles {

    public static int getStyle(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
    }
}
