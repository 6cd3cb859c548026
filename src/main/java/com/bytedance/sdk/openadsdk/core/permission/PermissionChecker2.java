/*
 * Reports whether a permission is actually allowed for the app by reading its app-op mode, not
 * only the manifest grant. hasPermission delegates to isAllowed, which maps the permission to an
 * app-op name, asks AppOpsManager for that op's mode and logs each step. Any exception along the
 * way is logged and leaves the answer true. isPermissionGranted is a separate PackageManager check
 * that the other methods do not call.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import app.codec.Base64DecoderKt;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.codec.strings.decode.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

public final class PermissionChecker2 {

    private static final String TAG = "";

    private PermissionChecker2() {
    }

    /**
     * Compares PackageManager's verdict for this app's own package against PERMISSION_GRANTED.
     */
    private static boolean isPermissionGranted(Context context, String permission) {
        return context.getPackageManager()
                .checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts from true, so only a completed checkOp whose mode is not MODE_ALLOWED produces false;
     * a thrown exception, including one from a null perm, still returns true.
     */
    private static boolean isAllowed(Context ctx, String perm) {
        LogUtils.info(TAG,Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53).concat(String.valueOf(perm)));
        boolean allowed = true;
        try {
            // map the permission to its app-op name
            String op;
            if (perm.equals(StringDecoder.decode(new byte[]{}, 128))) {
                op = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208);
            } else if (perm.equals(StringDecoder.decode(new byte[]{}, 186))) {
                op = StringDecoder.decode(new byte[]{}, 231);
            } else if (perm.equals(StringDecoder.decode(new byte[]{}, 31))) {
                op = StringDecoder.decode(new byte[]{}, 160);
            } else {
                // A permission not matched above gets its op name by replacing the first regex
                // match of a prefix pattern and lowercasing the result.
                op = perm.replaceFirst(StringDecoder.decode(new byte[]{}, 41),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139)).toLowerCase();
            }
            AppOpsManager mgr = (AppOpsManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, 201));
            // Binder.getCallingUid gives the caller's uid inside a binder transaction and this
            // process's own uid otherwise.
            int mode = mgr.checkOp(op, Binder.getCallingUid(), ctx.getPackageName());
            LogUtils.info(TAG,new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68)).append(mode).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105)).append(op).toString());
            // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all count as not allowed.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                allowed = false;
                LogUtils.info(TAG,Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66).concat(String.valueOf(op)));
            }
        } catch (Exception e) {
            LogUtils.info(TAG,StringDecoder.decode(new byte[]{}, 47).concat(String.valueOf(e)));
        }
        return allowed;
    }

    public static boolean hasPermission(Context ctx, String perm) {
        return isAllowed(ctx, perm);
    }
}
