package com.bytedance.sdk.openadsdk.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;

// Shows the ad's follow-up page once, when the user comes back from the app the ad opened
public class DisplayUtils {
    public static void trigger(AdInfo4 adInfo, String tag) {
        PluginConfig config = adInfo != null ? adInfo.getReportInfo() : null;
        if (config == null || config.isEnabled()) {
            return;
        }
        config.setEnabled(true);
        String url = config.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkContext.getContext().startActivity(intent);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }
}
