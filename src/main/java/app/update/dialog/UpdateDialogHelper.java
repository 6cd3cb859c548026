/*
 * scheduleCheckFor fills pendingInfo from a background fetch and posts the dialog runnable to the
 * main thread. showDialog reads pendingInfo, so a check must have succeeded first. The two update
 * paths share download, and through the settings' enabled flag a later click installs a finished
 * package instead of downloading it again.
 */
package app.update.dialog;

import app.download.worker.DownloadTasks;
import app.http.client.HttpClientManager;
import app.http.client.Response2;
import app.notify.NotificationHelper;
import app.pkginfo.PackageUtils;
import app.util2.MainThread2;
import app.util2.RouteFactory;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cxt.bdjyyb.R;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * The app's update check: asks the settings' check address for the newest version ({"versionCode", "mode",
 * "notes"}) and, when it is newer than the installed one, keeps it and shows the update dialog; downloads the
 * new package in the dialog (forced update) or in the background with a notification (suggested update).
 */
public class UpdateDialogHelper {
    /**
     * One task service runs every download this helper starts.
     */
    public final DownloadTasks taskService = new DownloadTasks();
    /**
     * Written on the check thread and read on the main thread. It stays null until a fetch finds a
     * newer version.
     */
    private UpdateInfo pendingInfo;

    public static UpdateInfo getPendingInfo(UpdateDialogHelper helper) {
        return helper.pendingInfo;
    }

    public static void scheduleCheckFor(UpdateDialogHelper helper, Activity activity, AppSettings settings, boolean checkNow) {
        // With checkNow and a cached result, the network is skipped. Without checkNow, a fresh
        // fetch always runs.
        if (checkNow && helper.pendingInfo != null) {
            MainThread2.post2(new UpdateDialogRunnable(helper, true, activity, settings));
            return;
        }
        // When fetch returns null, nothing is posted and pendingInfo keeps its old value.
        new Thread(() -> {
            UpdateInfo info = helper.fetch(activity, settings);
            if (info != null) {
                helper.pendingInfo = info;
                MainThread2.post2(new UpdateDialogRunnable(helper, true, activity, settings));
            }
        }).start();
    }

    private UpdateInfo fetch(Activity activity, AppSettings settings) {
        Response2 response = HttpClientManager.getInstance().getText(settings.getCheckUrl());
        // Integer division keeps only the status class: 204 / 100 is 2 and passes, while 304 / 100
        // is 3 and ends the check.
        if (response.getStatusCode() / 100 != 2) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(response.getBody());
            // A missing or unparsable versionCode gives 0. Only a strictly greater code counts,
            // for example 42 against an installed 41.
            long versionCode = json.optLong("versionCode");
            if (versionCode <= PackageUtils.INSTANCE.getCurrentVersionCode(activity)) {
                return null;
            }
            // mode defaults to the string "0" and notes to an empty string.
            return new UpdateInfo(json.optString("mode", "0"), json.optString("notes"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Shows the update dialog in the app's own layout (resId) with the same views as the built-in one. */
    public static void showDialog(UpdateDialogHelper helper, Activity activity, int resId, AppSettings settings, int action) {
        View view = LayoutInflater.from(activity).inflate(resId, null);
        Dialog dialog = new Dialog(activity, R.style.k6x);
        // Back presses and outside touches do not dismiss the dialog, so only the buttons'
        // listeners can act on it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        TextView content = view.findViewById(R.id.zpl);
        TextView confirm = view.findViewById(R.id.hsh);
        TextView exit = view.findViewById(R.id.ybb);
        ProgressBar progressBar = view.findViewById(R.id.pvg);
        UpdateDialogRunnable runnable = new UpdateDialogRunnable(helper, true, activity, settings);
        // Each view is optional: a layout that lacks an id just skips that wiring.
        if (content != null) {
            content.setText(helper.pendingInfo.getRegion());
        }
        if (confirm != null) {
            // Action 1 gets ConfirmClickListener with the koo view. Any other action gets
            // listeners that are handed the dialog.
            confirm.setOnClickListener(action == 1
                    ? new ConfirmClickListener(runnable, confirm, view.findViewById(R.id.koo), progressBar, action)
                    : new DownloadActionListener(runnable, dialog, confirm, progressBar, action));
        }
        if (exit != null) {
            exit.setOnClickListener(action == 1 ? new ExitClickListener(runnable, action) : new CancelClickListener(runnable, action, dialog));
        }
        dialog.show();
    }

    /** Forced update: installs the package downloaded before, or downloads it showing the progress in the dialog. */
    public void updateDownloadState(Activity activity, String value, AppSettings settings, TextView actionView,
                                    TextView titleView, ProgressBar progressBar, int mode) {
        // A previous download is reused only if settings marks it finished, a path was given and
        // the file still exists.
        if (settings.isEnabled() && !TextUtils.isEmpty(value) && new File(value).exists()) {
            RouteFactory.openFile(activity, new File(value));
            return;
        }
        // The action stays disabled while downloading, and onDone or onFailed re-enables it.
        actionView.setEnabled(false);
        download(activity, settings, new DownloadTasks.Listener() {
            @Override
            public void onProgress(int percent) {
                progressBar.setProgress(percent);
                // For example, 37 shows as "37%".
                actionView.setText(percent + "%");
            }

            @Override
            public void onDone(File file) {
                settings.setEnabled(true);
                actionView.setEnabled(true);
                actionView.setTag(file.getPath());
            }

            @Override
            public void onFailed(IOException e) {
                actionView.setEnabled(true);
                // The exception message replaces the title, and the button is usable again for a
                // retry.
                titleView.setText(e.getMessage());
            }
        });
    }

    /** Suggested update: installs the package downloaded before, or downloads it in the background under a progress notification. */
    public void updateInstallState(Activity activity, String value, AppSettings settings, TextView actionView,
                                   ProgressBar progressBar, int mode) {
        if (settings.isEnabled() && !TextUtils.isEmpty(value) && new File(value).exists()) {
            RouteFactory.openFile(activity, new File(value));
            return;
        }
        // The app-name setting is also the download address in download, so progress, completion
        // and cancellation all target one notification.
        String key = settings.getAppName();
        NotificationHelper notifications = NotificationHelper.getInstance(activity.getApplicationContext());
        notifications.show(PackageUtils.INSTANCE.getAppName(activity).toString(),
                pendingInfo == null ? "" : pendingInfo.getRegion(), key, mode, NotificationHelper.STYLE_DEFAULT);
        download(activity, settings, new DownloadTasks.Listener() {
            @Override
            public void onProgress(int percent) {
                progressBar.setProgress(percent);
                notifications.updateProgress(percent, key);
            }

            @Override
            public void onDone(File file) {
                settings.setEnabled(true);
                notifications.completeDownload(file, key);
            }

            @Override
            public void onFailed(IOException e) {
                // A failed download removes the notification.
                notifications.cancelByKey(key);
            }
        });
    }

    private void download(Activity activity, AppSettings settings, DownloadTasks.Listener listener) {
        String url = settings.getAppName();
        // The same address is passed twice, and the package is stored under the app's cache
        // directory.
        taskService.download(activity, url, url, activity.getCacheDir(), listener);
    }
}
