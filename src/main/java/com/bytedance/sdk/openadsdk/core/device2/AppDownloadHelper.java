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

    // Starts an app from its launcher entry (this app when none is named), in a task of its own when asked
    public static boolean launch(Context context, String packageName, boolean newTask, android.os.Bundle extras) {
        if (context == null) {
            return false;
        }
        String target = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(target);
            if (intent == null) {
                return false;
            }
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            LogUtils.logException(t);
            return false;
        }
    }
}
