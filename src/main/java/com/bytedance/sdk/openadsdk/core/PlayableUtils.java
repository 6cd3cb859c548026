/*
 * Builds a view intent for the URL and starts it, returning true only when an activity was
 * launched.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// Opens an ad's target address when a click has no app to open or download
public class PlayableUtils {

    public static boolean openUrl(Context context, String url, AdInfo4 ad, String slot) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        AdUtils.addLaunchFlags(intent);
        // The resolve check lets a URL that no installed app handles return false before
        // startActivity; the catch below still covers a start that fails anyway.
        if (!AdUtils.canResolve(context, intent)) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
