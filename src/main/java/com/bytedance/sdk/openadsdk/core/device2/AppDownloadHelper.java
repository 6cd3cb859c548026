package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// Opens an ad's pages in the browser: its information page (its privacy address) or its landing page
public class AppDownloadHelper {
    public static void open(Context context, AdInfo4 adInfo) {
        if (adInfo != null) {
            processLanding(context, adInfo.getPrivacyUrl());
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

    public interface DownloadDialogListener {
        void onDialogBtnYes();

        void onDialogBtnNo();

        void onDialogCancel();
    }

    // Asks the user to confirm an ad's app download (the ad's app information in actionData) in a dialog over the
    // activity; with no activity to show it over, the download is cancelled
    public static void download(Context context, String uniqueKey, String actionData, String extra,
                                final DownloadDialogListener listener, AdInfo4 adInfo) {
        if (!(context instanceof android.app.Activity) || ((android.app.Activity) context).isFinishing()) {
            if (listener != null) {
                listener.onDialogCancel();
            }
            return;
        }
        new android.app.AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDialogBtnYes();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDialogBtnNo();
                        }
                    }
                })
                .setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(android.content.DialogInterface dialog) {
                        if (listener != null) {
                            listener.onDialogCancel();
                        }
                    }
                })
                .show();
    }

    // The same with the ad's ugeno dialog template: no template engine renders here, so the render fails (told
    // through the callback) and the plain dialog asks
    public static void download(Context context, String uniqueKey, String actionData, String extra,
                                DownloadDialogListener listener,
                                com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateResultCallback callback, AdInfo4 adInfo) {
        if (callback != null) {
            callback.onError(-1, "no template engine");
        }
        download(context, uniqueKey, actionData, extra, listener, adInfo);
    }

    // Opens an address (an ad's landing page) in the browser
    public static void processLanding(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            LogUtils.logException(t);
        }
    }
}
