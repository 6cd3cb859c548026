/*
 * Thin wrappers that request runtime permissions from an Activity and check one permission against
 * the current process's pid and uid.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.component.utils.LogUtils;

public class PermissionUtils {

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The result comes back through the activity's onRequestPermissionsResult with the same
        // requestCode.
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 校验权限
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176));
        }
        // -1 equals PackageManager.PERMISSION_DENIED, so a check that throws is reported as
        // denied.
        int result = -1;
        try {
            int pid = android.os.Process.myPid();
            int uid = android.os.Process.myUid();
            // Yields PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this pid and uid.
            result = context.checkPermission(permission, pid, uid);
        } catch (Throwable e) {
            LogUtils.error(e);
        }
        return result;
    }

}
