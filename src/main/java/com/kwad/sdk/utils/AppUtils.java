package com.kwad.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.service.ServiceProvider;

import app.security.env2.InstalledAppReporter;

import java.io.File;

/**
 * Questions about apps installed on the device, and the install of an apk.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Told whether the system installer took the apk. */
    public interface InstallCallback {
        void onFailed(Throwable e);

        void onSuccess();
    }

    /** Hands the apk file to the system installer. */
    public static void installApk(String path, InstallCallback callback) {
        try {
            Context context = ServiceProvider.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            callback.onSuccess();
        } catch (Throwable e) {
            callback.onFailed(e);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return InstalledAppReporter.isPackageInstalled(context, packageName);
    }

    /** An app's label is read only for an app this one can see. */
    public static boolean canLoadAppLabel(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }
}
