/*
 * Confirm-button handler for the suggested-update dialog (action 2). It closes the dialog at once
 * and reads the stored value for the app name. It then applies the same retry-count rules as
 * ConfirmClickListener. A failed hand-off, or a count of 0, leads to the helper's
 * updateInstallState with the value, the action view and the progress bar.
 */
package app.update.dialog;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.util2.PrefsStore;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.guard.text.codec.StringDecoder;
import com.bellanix.device.DeviceInfo;

public class DownloadActionListener implements View.OnClickListener {
    public final UpdateDialogRunnable runnable;
    public final Dialog dialog;
    public final TextView actionView;
    public final ProgressBar progressBar;
    public final int mode;

    public DownloadActionListener(UpdateDialogRunnable runnable, Dialog dialog, TextView actionView, ProgressBar progressBar, int mode) {
        this.runnable = runnable;
        this.dialog = dialog;
        this.actionView = actionView;
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before any branch means the dialog is gone even when a hand-off succeeds or
        // an unexpected retry count returns early.
        this.dialog.dismiss();
        String appName = this.runnable.settings.getAppName();
        String value = PrefsStore.getString(Base64DecoderKt
                .decodeAndDecrypt(new byte[]{}, 249), appName, "");
        if (this.runnable.settings.getRetryCount() != 0) {
            if (this.runnable.settings.getRetryCount() == 1) {
                LogUtil.w2(Base64DecoderKt
                                .decodeAndDecrypt(new byte[]{}, 51),
                        Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{}, 52));
                String packageName = this.runnable.activity.getPackageName();
                DeviceInfo.initialize2(this.runnable.activity);
                if (DeviceInfo.openUrlWithBrowser(packageName)) {
                    return;
                }
            } else if (this.runnable.settings.getRetryCount() == 2) {
                LogUtil.w2(StringDecoder.decode(
                        new byte[]{}, 195), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224));
                if (DeviceInfo.openUri(this.runnable.settings.getAppName())) {
                    return;
                }
            } else {
                // Retry counts other than 0, 1 and 2 end here, with no install step and no
                // hand-off.
                return;
            }
        }
        this.runnable.helper.updateInstallState(this.runnable.activity,
                value,
                this.runnable.settings,
                this.actionView, this.progressBar, this.mode);
    }
}
