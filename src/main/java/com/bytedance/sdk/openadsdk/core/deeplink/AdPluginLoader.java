package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// The ad plugin's load mode, as the host's plugin runtime sets it (0: not loaded)
public class AdPluginLoader {
    private static final AdPluginLoader INSTANCE = new AdPluginLoader();
    private volatile int mode;

    public static AdPluginLoader getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return mode;
    }

    public boolean isAvailable() {
        return mode > 0;
    }

    // Hands the ad's deep link to the loaded plugin to show; with no plugin loaded, the open fails
    public void invokeShow(AdInfo4 ad, String deepLink, String reportInfo, DeepLinkOpener.OpenCallback callback,
                           String appName, boolean needConfirm) {
        boolean opened = false;
        if (isAvailable() && !TextUtils.isEmpty(deepLink)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SdkContext.getContext().startActivity(intent);
                opened = true;
            } catch (Throwable ignored) {
            }
        }
        if (callback != null) {
            if (opened) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
