/*
 * Static helpers that judge an ad record and act on it. They check that its player assets carry
 * every field needed for display, pick a display name by falling back through several fields, map
 * its reward flag and play mode to a click-type code, and show a toast on the main thread.
 * getClickType calls isAdAvailable, which delegates to hasRequiredFields. The helpers keep no
 * shared state.
 */
package com.bytedance.sdk.openadsdk.core.click;

import app.codec.text.cipher.runtime.ContextDecoder;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.app.codec.strings.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdAssets;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.DownloadTask2;

public class AdActionUtils {

    /**
     * Null-safe entry point: a null ad is unavailable, and any other ad is judged only by
     * hasRequiredFields.
     */
    public static boolean isAdAvailable(AdInfo4 adInfo) {
        if (adInfo == null) {
            return false;
        }
        return hasRequiredFields(adInfo);
    }

    /**
     * Expects a non-null adInfo, since getPlayerInfo is called directly. Returns true only when
     * title, description, icon, video URL and app name are all non-empty and images is present
     * with positive length. The first failing check returns false.
     */
    public static boolean hasRequiredFields(AdInfo4 adInfo) {
        AdAssets playerInfo = adInfo.getPlayerInfo();
        if (playerInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(playerInfo.getTitle())) {
            return false;
        }
        if (TextUtils.isEmpty(playerInfo.getDescription())) {
            return false;
        }
        if (TextUtils.isEmpty(playerInfo.getIcon())) {
            return false;
        }
        if (playerInfo.getImages() == null) {
            return false;
        }
        // An images value that is present but has zero length still fails the check.
        if (playerInfo.getImages().length() <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(playerInfo.getVideoUrl())) {
            return false;
        }
        if (TextUtils.isEmpty(playerInfo.getAppName())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first non-empty value in the order media name, page URL, page title, slot id.
     * Returns "" for a null ad or when all four are empty. Example: with no media name, a page URL
     * "x" and a page title set, the result is "x".
     */
    public static String getDisplayName(AdInfo4 adInfo) {
        String name = "";
        if (adInfo == null) {
            return name;
        }
        DownloadTask2 mediaInfo = adInfo.getMediaInfo();
        if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getName())) {
            name = mediaInfo.getName();
        } else if (!TextUtils.isEmpty(adInfo.getPageUrl())) {
            name = adInfo.getPageUrl();
        } else if (!TextUtils.isEmpty(adInfo.getPageTitle())) {
            name = adInfo.getPageTitle();
        } else if (!TextUtils.isEmpty(adInfo.getSlotId())) {
            name = adInfo.getSlotId();
        }

        return name;
    }

    /**
     * A null ad, or any reward flag other than 1, gives 0. With flag 1, play mode 0 gives 1, mode
     * 1 gives 0 when all assets are present and 1 otherwise, mode 2 gives 2, and any other mode
     * gives 1.
     */
    public static int getClickType(AdInfo4 adInfo) {
        if (adInfo == null) {
            return 0;
        }
        if (adInfo.getRewardFlag() == 1) {
            if (adInfo.getPlayMode() == 0) {
                return 1;
            } else if (adInfo.getPlayMode() == 1) {
                if (isAdAvailable(adInfo)) {
                    return 0;
                }
                return 1;
            } else if (adInfo.getPlayMode() == 2) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * A null context falls back to the SDK-wide context. The toast is shown directly on the main
     * thread and is otherwise posted to the global handler.
     */
    public static void showToast(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }

        // A final copy is needed because the anonymous runnable cannot capture the reassigned
        // parameter.
        final Context toastContext = context;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.show(toastContext, StringDecoder.decode(new byte[]{}, 229), 1);
        } else {
            AdGlobalState.getHandler().post(new NamedRunnable(ContextDecoder.decode(new byte[]{}, 86)) {
                @Override
                public void run() {
                    ToastUtils.show(toastContext, ContextDecoder.decode(new byte[]{}, 0), 1);
                }
            });
        }
    }
}
