package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// Opens an ad's information page (its privacy address) in the browser
public class AppDownloadHelper {
    public static void open(Context context, AdInfo4 adInfo) {
        if (context == null || adInfo == null || TextUtils.isEmpty(adInfo.getPrivacyUrl())) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getPrivacyUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            LogUtils.logException(t);
        }
    }
}
